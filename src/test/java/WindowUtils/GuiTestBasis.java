/*
 * Shared base of the GUI tests. Before each test it wipes and recreates the home folder and starts
 * the main window; after each test it disposes every window. Helpers read the app's private fields
 * by reflection or search the component tree. Buttons are clicked asynchronously so a modal dialog
 * cannot block the test thread. Windows and conditions are polled up to 300 times at 50 ms
 * intervals. zeichnen and logos turn the last Etikette into an image and count its logos.
 */
package WindowUtils;

import static org.junit.Assert.assertTrue;

import galratro.Etikette;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import printing.DinA4;

/**
 * Startet das Hauptfenster wie VDRBGalratro.main, mit user.home unter target/ (pom.xml), und
 * beantwortet die modalen Dialoge, die seine Knoepfe oeffnen.
 */
public abstract class GuiTestBasis {

	/**
	 * loeschen deletes HOME completely, so user.home must point to a scratch folder when the tests
	 * run.
	 */
	protected static final File HOME = new File(System.getProperty("user.home"));
	protected static final File ABLAGE = new File(HOME, "VDRB");
	protected static final File INI = new File(ABLAGE, "vdrb.ini");
	protected OpenVDRBFrame app;
	protected JFrame frame;

	@Before
	public void starten() throws Exception {
		// Deleting first means each test starts without an ini, templates or copied logos.
		loeschen(HOME);
		HOME.mkdirs();
		neuStarten();
	}

	@After
	public void schliessen() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	protected void neuStarten() throws Exception {
		// The windows of an earlier start are disposed first, so warteAufFenster cannot return the
		// old frame.
		schliessen();
		app = new OpenVDRBFrame();
		app.startApplication();
		frame = (JFrame) warteAufFenster(w -> w instanceof JFrame && "VDRB Galratro - 2.10".equals(((JFrame) w).getTitle()));
		// The empty task lets events queued during startup finish before the test touches the
		// frame.
		SwingUtilities.invokeAndWait(() -> { });
	}

	protected <T> T feld(String name) throws Exception {
		return feld(app, name);
	}

	/** Liest ein privates Feld, auch aus einer Oberklasse. */
	@SuppressWarnings("unchecked")
	protected static <T> T feld(Object o, String name) throws Exception {
		// Walks from the runtime class up toward Object; the first field with a matching name
		// wins, so a subclass field hides a same-named field in a superclass.
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return (T) f.get(o);
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

	protected static void warteBis(BooleanSupplier bedingung) throws InterruptedException {
		// At most 300 x 50 ms = 15 s; the final assert checks again, so a condition that becomes
		// true on the last try still passes.
		for (int i = 0; i < 300 && !bedingung.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(bedingung.getAsBoolean());
	}

	protected void aufEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Klickt ohne zu warten, damit ein modaler Dialog den Test nicht anhaelt. */
	protected void klicken(Container c, String text) {
		// If no button matches, b is null and the method reference throws a NullPointerException
		// right away on the test thread.
		AbstractButton b = finde(c, AbstractButton.class, k -> text.equals(k.getText()));
		// invokeLater returns at once, leaving the test thread free to find and answer a modal
		// dialog the click opens.
		SwingUtilities.invokeLater(b::doClick);
	}

	protected static Window warteAufFenster(Predicate<Window> bedingung) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				// isShowing skips windows that getWindows still lists after they were hidden or
				// disposed.
				if (w.isShowing() && bedingung.test(w)) {
					return w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Fenster erscheint nicht");
	}

	protected static JDialog dialog(String titel) throws InterruptedException {
		return (JDialog) warteAufFenster(w -> w instanceof JDialog && titel.equals(((JDialog) w).getTitle()));
	}

	/** Waehlt im naechsten Dateidialog die Datei f. */
	protected void dateiWaehlen(File f) throws Exception {
		// Waits for any showing dialog that contains a chooser; approveSelection closes it as if
		// the user had confirmed.
		Window w = warteAufFenster(d -> d instanceof JDialog && finde(d, JFileChooser.class, c -> true) != null);
		JFileChooser fc = finde(w, JFileChooser.class, c -> true);
		aufEdt(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		warteBis(() -> !w.isShowing());
		aufEdt(() -> { });
	}

	protected static <T extends Component> T finde(Container c, Class<T> typ, Predicate<T> bedingung) {
		// Depth-first in component order: a container is tested before its children, and the first
		// match wins; null if nothing matches.
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k) && bedingung.test(typ.cast(k))) {
				return typ.cast(k);
			}
			if (k instanceof Container) {
				T t = finde((Container) k, typ, bedingung);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Die Etikette, die "Drucken" zuletzt erzeugt hat (sie ist ein JFrame). */
	protected static Etikette letzteEtikette() {
		Etikette e = null;
		// Takes the last Etikette in the order getFrames lists them; null if there is none.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof Etikette) {
				e = (Etikette) f;
			}
		}
		return e;
	}

	/** "Drucken", den Druckdialog abbrechen: die Etikette ist gefuellt, gedruckt wird nichts. */
	protected Etikette druckenAbbrechen() throws Exception {
		klicken(frame, "Drucken");
		JDialog d = dialog("Drucken");
		klicken(d, "Abbrechen");
		warteBis(() -> !d.isShowing());
		aufEdt(() -> { });
		return letzteEtikette();
	}

	/** Zeichnet den Bogen der Etikette mit ihrem eigenen print auf ein weisses A4-Bild. */
	protected static BufferedImage zeichnen(Etikette e) throws Exception {
		// 595 x 842 is A4 in points at 72 dpi; the sheet is drawn at page index 0 through the
		// DinA4 format.
		BufferedImage bild = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bild.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 595, 842);
		e.print(g, new DinA4(), 0);
		return bild;
	}

	/** Zaehlt die (roten) Logos in der Spalte x = 75 des Bogens. */
	protected static int logos(BufferedImage bild) {
		int anzahl = 0;
		boolean imLogo = false;
		for (int y = 0; y < bild.getHeight(); y++) {
			Color c = new Color(bild.getRGB(75, y));
			// A pixel counts as logo red when red > 150 and green < 100. Only a change from not
			// red to red is counted, so each unbroken run of red rows counts as one logo.
			boolean rot = c.getRed() > 150 && c.getGreen() < 100;
			if (rot && !imLogo) {
				anzahl++;
			}
			imLogo = rot;
		}
		return anzahl;
	}

	/** Liest eine Properties-Datei wie vdrb.ini oder vdrbetiketten.txt. */
	protected static Properties lesen(File f) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	protected static void loeschen(File f) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion; a
		// failed delete is ignored.
		File[] kinder = f.listFiles();
		if (kinder != null) {
			for (File k : kinder) {
				loeschen(k);
			}
		}
		f.delete();
	}
}
