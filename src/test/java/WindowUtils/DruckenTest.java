/*
 * Drives the main window through page setup and printing, then checks the printed sheet pixel by
 * pixel. The helpers write margin settings into vdrb.ini, fill the form on the event thread and
 * render the last Etikette through GuiTestBasis.zeichnen. Dark pixels mark text, and red runs in
 * column x = 75 mark logos. Every test starts from a freshly emptied home folder, so settings
 * never carry over from one test to the next.
 */
package WindowUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import galratro.Etikette;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import pageSetup.BorderCorrection;
import pageSetup.BorderSettings;

/**
 * Seite einrichten und Drucken, bis zum gezeichneten Bogen.
 */
public class DruckenTest extends GuiTestBasis {

	/** Oberer Rand: Standard (140 px) plus mm, in vdrb.ini, wie "Seite Einrichten" ihn speichert. */
	private static void obenVerschieben(String name, int links, double mm) {
		BorderSettings bs = new BorderSettings(name);
		// The top margin is the 140 px standard converted to mm, plus mm, so mm = 10 shifts the
		// labels 10 mm down and a negative mm shifts them up.
		bs.setTop(Etikette.pix2mm(140) + mm);
		bs.setLeft(Etikette.pix2mm(links));
		bs.saveToFile(INI.getPath());
	}

	private void formular(String typ, String kanton) throws Exception {
		JComboBox<String> etiTyp = feld("ComboEtiTyp");
		JComboBox<String> logo = feld("ComboKanton");
		JTextField name = feld("TextName");
		JTextField honig = feld("TextHonig");
		// All four values are set in a single event-thread task, in this order: label type, logo,
		// name, honey text.
		aufEdt(() -> {
			etiTyp.setSelectedItem(typ);
			logo.setSelectedItem(kanton);
			name.setText("Hans Muster");
			honig.setText("Waldhonig");
		});
	}

	private static boolean dunkel(BufferedImage bild, int x, int y) {
		// Red below 100 counts as ink; white paper and the red logos both have a high red channel,
		// so neither counts.
		return new Color(bild.getRGB(x, y)).getRed() < 100;
	}

	private static int ersteZeileRot(BufferedImage bild) {
		int y = 0;
		// Walks down column 75 to the first row whose green is 100 or less; in a logo column that
		// is the top edge of the first logo.
		while (new Color(bild.getRGB(75, y)).getGreen() > 100) {
			y++;
		}
		return y;
	}

	@Test
	public void seiteEinrichtenSpeichertRaenderUndKorrektur() throws Exception {
		// klicken returns at once, so dialog() can find and answer the modal dialog while it is
		// open.
		klicken(frame, "Seite Einrichten");
		JDialog d = dialog("Seite einrichten");
		Object borderDialog = feld("borderDialog");
		assertEquals(0, ((JTabbedPane) feld(borderDialog, "tabPane")).getSelectedIndex());
		JTextField oben = feld(borderDialog, "textObenGross");
		// Only the top margin of the first tab changes; the expected results are a 10 mm
		// correction for gross and 0 for klein, with klein still at the 140 px standard.
		aufEdt(() -> oben.setText(new DecimalFormat("0.00").format(Etikette.pix2mm(140) + 10)));
		klicken(d, "OK");
		warteBis(() -> !d.isShowing());
		// The empty task returns only after the events queued by the OK click have run, so the ini
		// is read after it was written.
		aufEdt(() -> { });
		Properties ini = lesen(INI);
		assertEquals(Etikette.pix2mm(140) + 10, Double.parseDouble(ini.getProperty("borderTopgross")), 0.01);
		assertEquals(Etikette.pix2mm(140), Double.parseDouble(ini.getProperty("borderTopklein")), 0.01);
		BorderCorrection korrektur = feld("borderCorrection");
		assertEquals(Etikette.mm2pix(10), korrektur.getCorrGrossTop());
		assertEquals(0, korrektur.getCorrKleinTop());

		// ungueltiger Wert: Warnung, der alte Wert bleibt
		klicken(frame, "Seite Einrichten");
		JDialog d2 = dialog("Seite einrichten");
		JTextField linksKlein = feld(feld("borderDialog"), "textLinksKlein");
		// "abc" is not a number: the test expects a warning, then Abbrechen, and the left klein
		// margin still at its 60 px default.
		aufEdt(() -> linksKlein.setText("abc"));
		klicken(d2, "OK");
		JDialog warnung = dialog("Warnung Seitenränder");
		klicken(warnung, "OK");
		warteBis(() -> !warnung.isShowing());
		klicken(d2, "Abbrechen");
		warteBis(() -> !d2.isShowing());
		aufEdt(() -> { });
		ini = lesen(INI);
		assertEquals(Etikette.pix2mm(60), Double.parseDouble(ini.getProperty("borderLeftklein")), 0.01);
	}

	@Test
	public void druckenDrucktBogenMitFormularKorrekturUndKopien() throws Exception {
		// The labels move 10 mm down with the left margin at 59 px; the first logo is then
		// expected at 51 + 2 px plus 10 mm converted to pixels.
		obenVerschieben("gross", 59, 10);
		formular("207 x 45 selbstklebend (neu)", "BE");
		JTextField kopien = feld("TextAnzKopien");
		aufEdt(() -> kopien.setText("3"));
		klicken(frame, "Drucken");
		JDialog d = dialog("Drucken");
		klicken(d, "Drucken");
		warteBis(() -> !d.isShowing());
		aufEdt(() -> { });
		Etikette e = letzteEtikette();
		assertEquals(3, e.getPrintJob().getCopies());
		assertEquals("Hans Muster", e.getName());
		assertEquals("Tahoma", e.getSchriftArt());
		// No "Warnung Druckränder" dialog may still be showing after a normal print.
		for (Window w : Window.getWindows()) {
			assertFalse(w.isShowing() && w instanceof JDialog && "Warnung Druckränder".equals(((JDialog) w).getTitle()));
		}
		BufferedImage bild = zeichnen(e);
		// Six red runs in column 75 means six logos on the 207 x 45 sheet.
		assertEquals(6, logos(bild));
		// Logo des ersten Etiketts: logoOffsetY 51 + adrTopKorr 2 + Korrektur 10 mm
		assertEquals(51 + 2 + Etikette.mm2pix(10), ersteZeileRot(bild));

		// keine Zahl: eine Kopie
		aufEdt(() -> kopien.setText("zwei"));
		// A copy count that is not a number gives one copy; druckenAbbrechen cancels, so nothing
		// is printed.
		assertEquals(1, druckenAbbrechen().getPrintJob().getCopies());
	}

	/** Die Warteschlange OhneA4 (.ci/run) meldet fuer A4 keinen Druckbereich. */
	@Test
	public void druckerOhneA4DruckbereichDrucktOhnePruefung() throws Exception {
		List<Throwable> fehler = new ArrayList<Throwable>();
		// Collects uncaught exceptions from any thread, the event thread included, so a failure
		// inside the print action shows up in fehler; "[]" is the text of an empty list.
		Thread.setDefaultUncaughtExceptionHandler((t, ex) -> fehler.add(ex));
		try {
			formular("207 x 45 selbstklebend (neu)", "BE");
			klicken(frame, "Drucken");
			JDialog d = dialog("Drucken");
			// The printer combo is the one whose model contains the queue "OhneA4"; the cast
			// expects a DefaultComboBoxModel.
			JComboBox<?> drucker = finde(d, JComboBox.class, c -> ((DefaultComboBoxModel<?>) c.getModel()).getIndexOf("OhneA4") >= 0);
			aufEdt(() -> drucker.setSelectedItem("OhneA4"));
			klicken(d, "Drucken");
			warteBis(() -> !d.isShowing());
			aufEdt(() -> { });
			assertEquals("OhneA4", letzteEtikette().getPrintJob().getPrintService().getName());
			assertEquals("[]", fehler.toString());
		} finally {
			// Resetting to null restores default handling for the tests that follow.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}

	@Test
	public void warnungWennDruckbereichDasLetzteEtikettAbschneidet() throws Exception {
		// Shifting down 60 mm pushes the last label off the printable area. The test passes only
		// if the warning dialog appears, because dialog() fails after about 15 s otherwise.
		obenVerschieben("gross", 59, 60);
		formular("207 x 45 selbstklebend (neu)", "BE");
		klicken(frame, "Drucken");
		klicken(dialog("Drucken"), "Drucken");
		klicken(dialog("Warnung Druckränder"), "OK");
	}

	@Test
	public void nurWappenDrucktNurLogoKeinLogoDrucktKeins() throws Exception {
		formular("210 x 45 selbstklebend", "BE");
		JRadioButton nurWappen = feld("RbNurWappen");
		aufEdt(nurWappen::doClick);
		BufferedImage bild = zeichnen(druckenAbbrechen());
		assertEquals(6, logos(bild));
		// In logo-only mode, no dark pixel may appear from x = 200 to the right edge, so no text
		// is printed anywhere.
		for (int y = 0; y < bild.getHeight(); y++) {
			for (int x = 200; x < bild.getWidth(); x++) {
				assertFalse(dunkel(bild, x, y));
			}
		}
		formular("210 x 45 selbstklebend", "(kein Logo)");
		assertEquals(0, logos(zeichnen(druckenAbbrechen())));
	}

	@Test
	public void bogen190HaeltGenauSeineEtiketten() throws Exception {
		// The klein labels move 10 mm up (negative mm) with the left margin at 60 px, and the
		// sheet must still hold exactly seven.
		obenVerschieben("klein", 60, -10);
		formular("190 x 42 gummiert", "BE");
		BufferedImage bild = zeichnen(druckenAbbrechen());
		assertEquals(7, logos(bild));
		// unter dem siebten Etikett bleibt der Bogen leer
		for (int y = 800; y < bild.getHeight(); y++) {
			// From y = 800 down to the 842-pixel bottom edge of the sheet, no dark pixel may
			// appear.
			for (int x = 0; x < bild.getWidth(); x++) {
				assertFalse(dunkel(bild, x, y));
			}
		}
	}

	@Test
	public void leereZweiteZeileDrucktAufKleinenEtikettenEinzeilig() throws Exception {
		formular("190 x 42 selbstklebend", "(kein Logo)");
		JRadioButton zwei = feld("RbZweiZeilen");
		JRadioButton eine = feld("RbEineZeile");
		aufEdt(zwei::doClick);
		BufferedImage zweiZeilen = zeichnen(druckenAbbrechen());
		aufEdt(eine::doClick);
		BufferedImage eineZeile = zeichnen(druckenAbbrechen());
		// Both renderings are compared pixel by pixel over the whole 595 x 842 sheet; with an
		// empty second line, two-line mode must print exactly like one-line mode.
		assertTrue(Arrays.equals(zweiZeilen.getRGB(0, 0, 595, 842, null, 0, 595),
				eineZeile.getRGB(0, 0, 595, 842, null, 0, 595)));
	}
}
