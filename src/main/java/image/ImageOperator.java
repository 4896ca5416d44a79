package image;

import java.awt.Image;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Singleton; instances come only from getInstance.
 */
public class ImageOperator {

	private static ImageOperator operatorInstance;

	/**
	 * Konstruktor, privat wg. Singelton-Pattern
	 */
	private ImageOperator() {
	}

	/**
	 * Erzeugt ein Singelton-Objekt der Klasse
	 * 
	 * @return Singelton-Objekt der Klasse
	 */
	public static synchronized ImageOperator getInstance() {
		// Synchronized so that concurrent first calls create a single instance.
		if (operatorInstance == null) {
			operatorInstance = new ImageOperator();
		}
		return operatorInstance;
	}

	/**
	 * Liest img direkt
	 * 
	 * @param path
	 *            Pfad zur Bilddatei
	 * @return Gelesenes Bild
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	public Image getIconImage(String path) throws IOException, URISyntaxException {

		ImageIcon icon = getIcon(path);
		Image img;
		if (icon != null) {
			img = icon.getImage();
		}
		else {
			img = null;
		}
		return img;
	}

	/**
	 * Liest img als ImageIcon
	 * 
	 * @param path
	 *            Pfad zur Bilddatei
	 * @return Gelesenes Bilddatei
	 */
	public ImageIcon getIcon(String path) {

		// Falls das Icon aus einem JAR-File (JAR) gelesen werden muss
		ClassLoader classloader = this.getClass().getClassLoader();
		// The classpath is looked up first so that images inside a JAR are found. Otherwise the
		// path is used as a file path.
		URL imgURL = classloader.getResource(path);

		ImageIcon img;

		System.out.println("url iconimage: " + imgURL);

		if (imgURL != null) {
			img = new ImageIcon(imgURL);
		}
		else {
			img = new ImageIcon(path);
		}
		return img;
	}

	/**
	 * Verkleinert das Logo unter Beibehaltung des Seitenverhältnisses
	 * 
	 * @param icon
	 *            Zu verkleinerndes Logo
	 * @param width
	 *            neue Breite des Logos
	 * @param height
	 *            neue Höhe des Logos
	 * @return Geänderte Größe des Logos
	 */
	public ImageIcon resizeImageIcon(ImageIcon icon, int width, int height) {

		// Prüfen, ob überhaupt ein Bild gesetzt ist
		if (icon == null) {
			return null;
		}

		// Variable mit Originalbild
		ImageIcon resizedIcon = icon;

		// Images are only shrunk, never enlarged. The larger ratio decides, and -1 keeps the
		// aspect ratio. For example, 200×100 into 100×100 gives ratios 1.0 and 2.0, so the result
		// is 100×50.
		if (icon.getIconWidth() > width || icon.getIconHeight() > height) {

			float h_ratio = (float) icon.getIconHeight() / height;
			float w_ratio = (float) icon.getIconWidth() / width;

			// width, height, hints. Ggf. -1 und Seitenverhältnis bleibt erhalten
			if (h_ratio >= w_ratio) {
				resizedIcon = new ImageIcon(icon.getImage().getScaledInstance(-1, height, Image.SCALE_DEFAULT));
			}
			else {
				resizedIcon = new ImageIcon(icon.getImage().getScaledInstance(width, -1, Image.SCALE_DEFAULT));
			}
		}

		return resizedIcon;
	}

	/**
	 * Berechnet den niedrigsten Skalierungsfaktor für das Logo, der einen Überlapp verhindert
	 * 
	 * @param width
	 *            Originalbreite Logo
	 * @param height
	 *            Originalhöhe Logo
	 * @param newWidth
	 *            Neue Breite
	 * @param newHeight
	 *            Neue Höhe
	 * @return Skalierungsfaktor (float) mit dem Breite und Höhe des Originallogos multipliziert werden müssen, um zur neuen Breite und Höhe
	 *         des Logos zu kommen.
	 */
	public float calcScaleFactor(int width, int height, int newWidth, int newHeight) {

		float w_ratio = (float) newWidth / width;
		float h_ratio = (float) newHeight / height;

		// This picks the smaller ratio. For example, 200×100 into 50×50 gives 0.25, so the result
		// is 50×25. Factors above 1 enlarge, and a zero original size gives Infinity or NaN rather
		// than an exception.
		if (1.f - h_ratio > 1.f - w_ratio) {
			return h_ratio;
		}
		else {
			return w_ratio;
		}
	}
}
