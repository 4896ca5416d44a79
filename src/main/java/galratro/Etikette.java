package galratro;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
* Das DIN A4-PageFormat besteht aus einer Flaeche, in der gedruckt werden darf:
* imageableX/imageableY sind die Koordinaten des schmalsten Punktes dieser
* Flaeche. dann ist die Flaeche imageableWidth breit und imageableHeight hoch.
* Ausgehend von der linken oberen Ecke liegt dann der Nullpunkt fuer alle
* Druckkommandos noch um imageableX weiter rechts und imageableY weiter unten
*/
public abstract class Etikette extends JFrame implements Printable {

	private String name, strasse, ort, los, telefon, haltbarBis, honig, honig2;
	private boolean has2Lines, onlyLogo;
	private String gewicht, kanton, schriftArt, schriftArtPlain, etiTyp;
	private int AnzKopien, adrLeft, adrTop, adrTopKorr, adrWidth,
			borderCorrTop, borderCorrBottom, borderCorrLeft, borderCorrRight,
			logoOffsetX, logoOffsetY, honigOffsetX;
	private double galratroInkrement;
	private int honigOffset, honig2Offset;
	/**
	 * These are static, so changing them changes the small fonts of every label instance.
	 */
	public static int fontSizeKlein = 7, fontSizeMittel = 8;
	private int fontSizeGross = 12;
	private PrinterJob printJob;
	/**
	 * These values are in inches, not mm or points. Callers multiply by 72 to get points. 8.26 x
	 * 11.69 in is about 210 x 297 mm.
	 */
	private double paperWidth = 8.26, paperHeight = 11.69; // default DIN A4

	/** der Pfad zum Kantonlogo */
	private String iconPath;

	/** default Wert fuer die maximal moegliche Hoehe des Iconimages */
	private int iconHeight = 45;

	/** default Wert fuer die maximal moegliche Breite des Iconimages */
	private int iconWidth = 72;

	/** die Anzahl zu druckender Galratro pro Seite */
	private int anzGalratro = 5;

	/**
	 * zu ueberschreiben: ueberprueft, ob das Druckset alle Bereiche
	 * bedrucken kann
	 */
	protected abstract boolean isPrintable(double printableY, double printableHeight);

	/**
	 * Konvertiert pixel in mm unter der Annahme, dass 72 pixel einem inch, i.e.
	 * 2.54cm entsprechen
	 * 
	 * @param pixel
	 * @return mm
	 */
	public static double pix2mm(int pixel) {
		// Example: 72 px -> 25.4 mm, and 100 px -> about 35.28 mm.
		return pixel / 72.0d * 25.4d;
	}

	/**
	 * Konvertiert mm in pixel unter der Annahme, dass 72 pixel einem inch,
	 * i.e. 2.54cm entsprechen
	 * 
	 * @param mm
	 * @return gerundetes pixel
	 */
	public static int mm2pix(double mm) {
		// Rounds to the nearest pixel: 10 mm -> 28.35 -> 28 px, and 297 mm -> 841.9 -> 842 px.
		return (int) Math.round(mm / 25.4d * 72.0d);
	}

	/**
	 * Requests A4 portrait, shows the printer dialog and warns if the chosen printer cannot reach
	 * the last label. It then prints. Cancelling the dialog prints nothing. Copies, label count
	 * and offsets must be set before the call, since they are read here.
	 */
	public void layoutEtikette() {

		System.out.println("layoutEtikette");

		// Create a hash map to store the attributes for the print
		HashPrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

		// Specify the paper size: DIN A4
		attributes.add(MediaName.ISO_A4_WHITE);
		attributes.add(MediaSizeName.ISO_A4);
		// Specify that it should be printed in portrait orientation
		attributes.add(OrientationRequested.PORTRAIT);

		// A4 is 210 x 297 mm. The requested printable area covers the whole sheet with no margin,
		// matching the zero-margin PageFormat from getDIN_A4.
		MediaSize mediaSize = MediaSize.ISO.A4;
		// Get the dimensions of the page in mm
		float mediaWidth = mediaSize.getX(MediaSize.MM);
		float mediaHeight = mediaSize.getY(MediaSize.MM);

		// Create a print area manually
		MediaPrintableArea printableArea = new MediaPrintableArea(0, 0, // x, y
				mediaWidth, mediaHeight, // in mm
				MediaPrintableArea.MM);

		// Add our created print area to the attributes
		attributes.add(printableArea);

		// get printJob
		printJob = PrinterJob.getPrinterJob();

		System.out.println("printJob: " + printJob.toString());
		System.out.println("attributes: " + attributes.toString());

		// getAnzKopien() must be at least 1, because Copies throws IllegalArgumentException below
		// 1. The count goes both into the request set and onto the job.
		attributes.add(new Copies(getAnzKopien())); // number of copies
		printJob.setCopies(getAnzKopien());

		// select paper and print areas
		PageFormat pf = this.getDIN_A4();
		// Set before printDialog and print, so the job renders this object's print method on the
		// margin-free format.
		printJob.setPrintable(this, pf);

		// select printer
		System.out.println("show printDialog");
		// Returns false when the user cancels. In that case no check and no printing take place.
		if (printJob.printDialog()) {

			// Create a print request attribute set for the printer
			PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();

			// get the print service of the selected printer
			PrintService psPrinter = printJob.getPrintService();

			// get printable area from selected printer
			aset.add(MediaSizeName.ISO_A4);

			// get supported print areas
			Object attr = psPrinter.getSupportedAttributeValues(MediaPrintableArea.class, null, aset);

			// Only the first area the service reports for A4 is checked against the label layout. A
			// service that reports none for A4 is printed without the check.
			MediaPrintableArea[] areas = (MediaPrintableArea[]) attr;

			// y ist bei MediaPrintableArea oben
			if (areas != null && areas.length > 0 && !isPrintable(areas[0].getY(MediaPrintableArea.MM),
					areas[0].getHeight(MediaPrintableArea.MM))) {
				// This is only a warning. Printing still continues when the last label may be cut
				// off.
				JOptionPane
						.showMessageDialog(
								null,
								"Die minimalen Druckränder ihres Druckers sind zu gross. Das unterste Etikett wird eventuell nicht vollständig gedruckt",
								"Warnung Druckränder", JOptionPane.WARNING_MESSAGE);

			}

			// print with our PrintRequestAttributeSet
			try {

				// The job is printed with the first attribute set, not with aset. A print error is
				// shown to the user.
				printJob.print(attributes);
			}
			catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Die Etiketten konnten nicht gedruckt werden.", "Fehler Drucken",
						JOptionPane.ERROR_MESSAGE);
			}

		}
	}

	/**
	 * DIN A4 ohne Raender
	 * 
	 * @return
	 */
	private PageFormat getDIN_A4() {

		double leftMargin, rightMargin, topMargin, bottomMargin;

		// new paper with custom sizes
		Paper A4Paper = new Paper();

		// Paper uses points (1/72 in). 8.26 in -> 594.72 pt and 11.69 in -> 841.68 pt.
		A4Paper.setSize(this.getPaperWidth() * 72d, this.getPaperHeight() * 72d);

		// set margins = 0, all in points
		leftMargin = rightMargin = topMargin = bottomMargin = 0d;

		// The imageable area is the whole sheet, so all label coordinates are measured from the
		// paper's top-left corner, not from a printer margin.
		A4Paper.setImageableArea(leftMargin * 72d, topMargin * 72d,
				(this.getPaperWidth() - leftMargin - rightMargin) * 72.0,
				(this.getPaperHeight() - topMargin - bottomMargin) * 72.0);

		// new pageformat
		PageFormat pageFormat = new PageFormat();

		// set paper for pageformat
		pageFormat.setPaper(A4Paper);

		return pageFormat;

	}

	/**
	 * schneidet den String-s nach rechts und liefert die Substring zurück, die
	 * max. nPixels-Pixel lang ist
	 * 
	 * @param s
	 * @param nPixels
	 * @return
	 */

	public String cropString2Length(Graphics2D g2, String s, int nPixels) {

		// Removes one trailing character per pass until the width fits. The loop stops at length
		// 1, so one character is returned even if it is still wider than nPixels. An empty string
		// comes back unchanged, and s must not be null.
		String sCopy = s;
		int i, max, actL;

		// Laenge des strings ohne letzte pos
		i = s.length() - 1;

		// freie Breite max. jetzt.
		max = nPixels;

		// Width is measured with the font currently set on g2, so the caller must set the font
		// before cropping.
		actL = g2.getFontMetrics().stringWidth(sCopy);

		// String so lange kuerzen bis er nicht mehr ueber die Adressbreite
		// hinaus geht
		while (actL > max && i > 0) {

			// Zeichen ab Position i wegschneiden
			sCopy = s.substring(0, i);

			actL = g2.getFontMetrics().stringWidth(sCopy);

			i--;
		}

		return sCopy;

	}

	/**
	 * Converts a size meant for 72 dpi to the screen resolution. At 96 dpi, 12 -> 16.
	 */
	public int scaleFontSizes(int size2scale) {

		int screenRes, newSize;

		// get actual screen resolution
		screenRes = Toolkit.getDefaultToolkit().getScreenResolution();

		newSize = (int) Math.round(size2scale * screenRes / 72D);

		return newSize;
	}

	/**
	 * die oberste Korrektur fuer das Logo in Pixels
	 * 
	 * @return
	 */

	public int getLogoOffsetY() {
		return logoOffsetY;
	}

	/**
	 * die oberste Korrektur fuer das Logo in Pixels
	 * 
	 * @param logoOffsetY
	 *            to set
	 */
	public void setLogoOffsetY(int logoOffsetY) {
		this.logoOffsetY = logoOffsetY;
	}

	/**
	 * die linke Korrektur fuer das Logo in Pixels
	 * 
	 * @return
	 */

	public int getLogoOffsetX() {
		return logoOffsetX;
	}

	/**
	 * die linke Korrektur fuer das Logo in Pixels
	 * 
	 * @param logoOffsetX
	 *            to set
	 */
	public void setLogoOffsetX(int logoOffsetX) {
		this.logoOffsetX = logoOffsetX;
	}

	/**
	 * @return printJob
	 */
	public PrinterJob getPrintJob() {
		return printJob;
	}

	/**
	 * @param printJob
	 *            to set
	 */
	public void setPrintJob(PrinterJob printJob) {
		this.printJob = printJob;
	}

	/**
	 * @return the adrWidth
	 */
	public int getAdrWidth() {
		return adrWidth;
	}

	/**
	 * @param adrWidth
	 *            to set
	 */
	public void setAdrWidth(int adrWidth) {
		this.adrWidth = adrWidth;
	}

	/**
	 * @return adrLeft
	 */
	public int getAdrLeft() {
		return adrLeft;
	}

	/**
	 * @param adrLeft
	 *            to set
	 */
	public void setAdrLeft(int adrLeft) {
		this.adrLeft = adrLeft;
	}

	/**
	 * @return adrTop
	 */
	public int getAdrTop() {
		return adrTop;
	}

	/**
	 * @param adrTop
	 *            to set
	 */
	public void setAdrTop(int adrTop) {
		this.adrTop = adrTop;
	}

	/**
	 * @return die vertikale Korrektur des Adresstextes in Pixels
	 */
	public int getAdrTopKorr() {
		return adrTopKorr;
	}

	/**
	 * die vertikale Korrektur des Adresstextes in Pixels
	 * 
	 * @param textAdrTopKorr
	 *            to set
	 */
	public void setAdrTopKorr(int textAdrTopKorr) {
		this.adrTopKorr = textAdrTopKorr;
	}

	/**
	 * die Schriftgroesse fuer den Honigtext
	 * 
	 * @return fontSizeGross
	 */
	public int getFontSizeGross() {
		return fontSizeGross;
	}

	/**
	 * die Schriftgroesse fuer den Honigtext, fontSizeGross to set
	 */
	public void setFontSizeGross(int fontSizeGross) {
		this.fontSizeGross = fontSizeGross;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param textName
	 *            the name to set
	 */
	public void setName(String textName) {
		this.name = textName;
	}

	/**
	 * @return the strasse
	 */
	public String getStrasse() {
		return strasse;
	}

	/**
	 * @param textStrasse
	 *            the strasse to set
	 */
	public void setStrasse(String textStrasse) {
		this.strasse = textStrasse;
	}

	/**
	 * @return the ort
	 */
	public String getOrt() {
		return ort;
	}

	/**
	 * @param textOrt
	 *            the ort to set
	 */
	public void setOrt(String textOrt) {
		this.ort = textOrt;
	}

	/**
	 * @return the los
	 */
	public String getLos() {
		return this.los;
	}

	/**
	 * @param textLos
	 *            the los to set
	 */
	public void setLos(String textLos) {
		this.los = textLos;
	}

	/**
	 * @return the telefon
	 */
	public String getTelefon() {
		return this.telefon;
	}

	/**
	 * @param textTelefon
	 *            the telefon to set
	 */
	public void setTelefon(String textTelefon) {
		this.telefon = textTelefon;
	}

	/**
	 * @return the haltbarBis
	 */
	public String getHaltbarBis() {
		return this.haltbarBis;
	}

	/**
	 * @param textHaltbarBis
	 *            the textHaltbarBis to set
	 */
	public void setHaltbarBis(String textHaltbarBis) {
		this.haltbarBis = textHaltbarBis;
	}

	/**
	 * @return the honig
	 */
	public String getHonigText() {
		return this.honig;
	}

	/**
	 * @param textHonig
	 *            the honig to set
	 */
	public void setHonig(String textHonig) {
		this.honig = textHonig;
	}

	/**
	 * @return honig2
	 */
	public String getHonig2() {
		return honig2;
	}

	/**
	 * @param honig2
	 *            to set
	 */
	public void setHonig2(String honig2) {
		this.honig2 = honig2;
	}

	/**
	 * @return the textGewicht
	 */
	public String getGewicht() {
		return this.gewicht;
	}

	/**
	 * @param textGewicht
	 *            the gewicht to set
	 */
	public void setGewicht(String textGewicht) {
		this.gewicht = textGewicht;
	}

	/**
	 * @return the textKanton
	 */
	public String getKanton() {
		return this.kanton;
	}

	/**
	 * @param textKanton
	 *            the kanton to set
	 */
	public void setKanton(String textKanton) {
		this.kanton = textKanton;
	}

	/**
	 * @return the schriftArt
	 */
	public String getSchriftArt() {
		return this.schriftArt;
	}

	/**
	 * @param textSchriftArt
	 *            the schriftArt to set
	 */
	public void setSchriftArt(String textSchriftArt) {
		this.schriftArt = textSchriftArt;
	}

	/**
	 * @return the schriftArtPlain
	 */
	public String getSchriftArtPlain() {
		return this.schriftArtPlain;
	}

	/**
	 * @param textSchriftArtPlain
	 *            the schriftArtPlain to set
	 */
	public void setSchriftArtPlain(String textSchriftArtPlain) {
		this.schriftArtPlain = textSchriftArtPlain;
	}

	/**
	 * @return the etiTyp
	 */
	public String getEtiTyp() {
		return this.etiTyp;
	}

	/**
	 * @param textEtiTyp
	 *            the etiTyp to set
	 */
	public void setEtiTyp(String textEtiTyp) {
		this.etiTyp = textEtiTyp;
	}

	/**
	 * @return the anzKopien
	 */
	public int getAnzKopien() {
		return this.AnzKopien;
	}

	/**
	 * @param str_anzKopien
	 *            the anzKopien to set
	 */
	public void setAnzKopien(String str_anzKopien) {

		try {
			// Non-numeric or null input falls back to 1 copy, since parseInt(null) also throws
			// NumberFormatException. Zero and negative numbers give 1 copy as well.
			this.AnzKopien = Integer.parseInt(str_anzKopien);
		}
		catch (NumberFormatException e) {
			this.AnzKopien = 1; // bei inkorrektem input
		}
		if (this.AnzKopien < 1) {
			this.AnzKopien = 1;
		}

		System.out.println("anz. Kopien: " + this.AnzKopien);

	}

	/**
	 * @param paperWidth
	 *            to set
	 */
	public void setPaperWidth(double paperWidth) {
		this.paperWidth = paperWidth;
	}

	/**
	 * @return paperWidth
	 */
	public double getPaperWidth() {
		return paperWidth;
	}

	/**
	 * @param paperHeight
	 *            to set
	 */
	public void setPaperHeight(double paperHeight) {
		this.paperHeight = paperHeight;
	}

	/**
	 * @return paperHeight
	 */
	public double getPaperHeight() {
		return paperHeight;
	}

	/**
	 * @param iconPath
	 *            the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	/**
	 * @return iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}

	/**
	 * @return iconHeight
	 */
	public int getIconHeight() {
		return iconHeight;
	}

	/**
	 * @param iconHeight
	 *            to set
	 */
	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}

	/**
	 * @return iconWidth
	 */
	public int getIconWidth() {
		return iconWidth;
	}

	/**
	 * @param iconWidth
	 *            to set
	 */
	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	/**
	 * die Anzahl zu druckender Galratro pro Seite
	 * 
	 * @return
	 */

	public int getAnzGalratro() {
		return anzGalratro;
	}

	/**
	 * die Anzahl zu druckender Galratro pro Seite
	 * 
	 * @param anzGalratro
	 *            to set
	 */
	public void setAnzGalratro(int anzGalratro) {
		// isPrintable also uses this count to locate the last label, so it must be set before
		// layoutEtikette.
		this.anzGalratro = anzGalratro;
	}

	/**
	 * Inkrement in pixels, vertikale Uebereinanderreihung der Galratro auf dem
	 * Papier
	 * 
	 * @return
	 */

	public double getGalratroInkrement() {
		return galratroInkrement;
	}

	/**
	 * Inkrement in pixels, vertikale Uebereinanderreihung der Galratro auf dem
	 * Papier
	 * 
	 * @param inkrement
	 *            to set
	 */
	public void setGalratroInkrement(double inkrement) {
		// print multiplies this by the label index and rounds per label, so a fractional increment
		// does not add up rounding errors.
		this.galratroInkrement = inkrement;
	}

	/**
	 * @return honigOffset
	 */
	public int getHonigOffset() {
		return honigOffset;
	}

	/**
	 * @param honigOffset
	 *            to set
	 */
	public void setHonigOffset(int honigOffset) {
		this.honigOffset = honigOffset;
	}

	/**
	 * has 2 lines of text
	 * 
	 * @return has2Lines
	 */
	public boolean has2Lines() {
		return has2Lines;
	}

	/**
	 * @param has2Lines
	 *            to set
	 */
	public void setHas2Lines(boolean has2Lines) {
		this.has2Lines = has2Lines;
	}

	/**
	 * @return honig2Offset
	 */
	public int getHonig2Offset() {
		return honig2Offset;
	}

	/**
	 * @param honig2Offset
	 *            to set
	 */
	public void setHonig2Offset(int honig2Offset) {
		this.honig2Offset = honig2Offset;
	}

	/**
	 * @param honigOffsetX
	 *            to set
	 */
	public void setHonigOffsetX(int honigOffsetX) {
		this.honigOffsetX = honigOffsetX;

	}

	/**
	 * @return the honigOffsetX
	 */
	public int getHonigOffsetX() {
		return honigOffsetX;
	}

	/**
	 * @return the borderCorrTop
	 */
	public int getBorderCorrTop() {
		return borderCorrTop;
	}

	/**
	 * @param borderCorrTop
	 *            the borderCorrTop to set
	 */
	public void setBorderCorrTop(int borderCorrTop) {
		this.borderCorrTop = borderCorrTop;
	}

	/**
	 * @return the borderCorrBottom
	 */
	public int getBorderCorrBottom() {
		return borderCorrBottom;
	}

	/**
	 * @param borderCorrBottom
	 *            the borderCorrBottom to set
	 */
	public void setBorderCorrBottom(int borderCorrBottom) {
		this.borderCorrBottom = borderCorrBottom;
	}

	/**
	 * @return the borderCorrLeft
	 */
	public int getBorderCorrLeft() {
		return borderCorrLeft;
	}

	/**
	 * @param borderCorrLeft
	 *            the borderCorrLeft to set
	 */
	public void setBorderCorrLeft(int borderCorrLeft) {
		this.borderCorrLeft = borderCorrLeft;
	}

	/**
	 * @return the borderCorrRight
	 */
	public int getBorderCorrRight() {
		return borderCorrRight;
	}

	/**
	 * @param borderCorrRight
	 *            the borderCorrRight to set
	 */
	public void setBorderCorrRight(int borderCorrRight) {
		this.borderCorrRight = borderCorrRight;
	}

	/**
	 * @param onlyLogo
	 *            the onlyLogo to set
	 */
	public void setOnlyLogo(boolean onlyLogo) {
		this.onlyLogo = onlyLogo;
	}

	/**
	 * @return the onlyLogo
	 */
	public boolean isOnlyLogo() {
		return onlyLogo;
	}


}
