/*
 * Checks the main window after start: the header image, the logo and label-type lists, the preview
 * for the chosen canton, the three line modes, the font list and keyboard focus.
 * tabFolgtSetTabOrderUndMarkiertText presses real keys through a Robot, so it needs a display and
 * the frame must hold focus. Each expected component is looked up by field name through
 * reflection.
 */
package WindowUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Start, Wappen, Zeilenmodus, Schrift und Tastatur im Hauptfenster.
 */
public class OpenVDRBFrameTest extends GuiTestBasis {

	@Test
	public void startOeffnetHauptfensterMitListen() throws Exception {
		// A label carrying an icon exactly 932 px wide is expected as the header.
		assertNotNull(finde(frame, JLabel.class, l -> l.getIcon() != null && l.getIcon().getIconWidth() == 932));
		assertNotNull(frame.getIconImage());
		JComboBox<String> kanton = feld("ComboKanton");
		// 27 entries: "(kein Logo)" at index 0 and ZH last at index 26.
		assertEquals(27, kanton.getItemCount());
		assertEquals("(kein Logo)", kanton.getItemAt(0));
		assertEquals("ZH", kanton.getItemAt(26));
		JComboBox<String> schrift = feld("ComboSchriftArt");
		assertEquals("Tahoma", schrift.getSelectedItem());
		JComboBox<String> typ = feld("ComboEtiTyp");
		assertEquals(6, typ.getItemCount());
		assertEquals("207 x 45 selbstklebend (neu)", typ.getSelectedItem());
	}

	@Test
	public void kantonZeigtVorschauKeinLogoKeine() throws Exception {
		JComboBox<String> kanton = feld("ComboKanton");
		JLabel bild = feld("picture");
		aufEdt(() -> kanton.setSelectedItem("BE"));
		assertEquals(62, bild.getIcon().getIconWidth());
		assertEquals(75, bild.getIcon().getIconHeight());
		assertTrue(bild.isShowing());
		// Index 0 is "(kein Logo)", which hides the preview label; picking ZH shows it again.
		aufEdt(() -> kanton.setSelectedIndex(0));
		assertFalse(bild.isShowing());
		aufEdt(() -> kanton.setSelectedItem("ZH"));
		assertTrue(bild.isShowing());
	}

	@Test
	public void zeilenModi() throws Exception {
		JRadioButton eine = feld("RbEineZeile");
		JRadioButton zwei = feld("RbZweiZeilen");
		JRadioButton nurWappen = feld("RbNurWappen");
		JTextField honig2 = feld("TextHonig2");
		JTextField name = feld("TextName");
		// The three line modes exclude each other: two lines shows TextHonig2, and logo-only
		// disables TextName.
		aufEdt(zwei::doClick);
		assertTrue(honig2.isVisible());
		assertFalse(eine.isSelected());
		aufEdt(nurWappen::doClick);
		assertFalse(name.isEnabled());
		assertFalse(zwei.isSelected());
		aufEdt(eine::doClick);
		assertTrue(name.isEnabled());
		assertFalse(honig2.isVisible());
	}

	@Test
	public void schriftlisteSetztSchriftDerFelder() throws Exception {
		JComboBox<String> schrift = feld("ComboSchriftArt");
		JTextField honig = feld("TextHonig");
		JTextField name = feld("TextName");
		JComboBox<String> gewicht = feld("ComboGewicht");
		aufEdt(() -> {
			// Another font is set and the selection cleared first, so selecting Tahoma is a real
			// change and the fonts checked below must come from that selection.
			honig.setFont(new Font("Dialog", Font.PLAIN, 9));
			schrift.setSelectedIndex(-1);
			schrift.setSelectedItem("Tahoma");
		});
		// Expected results: TextHonig plain 15, TextName plain 11, ComboGewicht bold 11.
		assertEquals(new Font("Tahoma", Font.PLAIN, 15), honig.getFont());
		assertEquals(new Font("Tahoma", Font.PLAIN, 11), name.getFont());
		assertEquals(new Font("Tahoma", Font.BOLD, 11), gewicht.getFont());
	}

	@Test
	public void tabFolgtSetTabOrderUndMarkiertText() throws Exception {
		// The list ends with ComboLaden again: after the last button, Tab must wrap to the first
		// component, as the modulo step in VDRBFocusTraversalPolicy does.
		String[] reihenfolge = { "ComboLaden", "ComboKanton", "buttonLogoLaden", "RbEineZeile",
				"RbZweiZeilen", "RbNurWappen", "TextHonig", "TextName", "TextStrasse", "TextOrt",
				"TextTelefon", "TextLos", "TextHaltbarBis", "ComboGewicht", "ComboSchriftArt",
				"ComboEtiTyp", "ButtonSpeicherOrt", "ButtonSpeichern", "TextAnzKopien",
				"ButtonSetupSeite", "ButtonDrucken", "ButtonLoeschen", "ComboLaden" };
		JTextField honig = feld("TextHonig");
		aufEdt(() -> honig.setText("Waldhonig"));
		fokus(feld("ComboLaden"));
		Robot robot = new Robot();
		// Starts at 1 because focus is already on entry 0; each Tab must reach the next named
		// component within 2 s.
		for (int i = 1; i < reihenfolge.length; i++) {
			robot.keyPress(KeyEvent.VK_TAB);
			robot.keyRelease(KeyEvent.VK_TAB);
			warteAufFokus(feld(reihenfolge[i]));
		}
		fokus(feld("TextHonig"));
		aufEdt(() -> { });
		// Focusing TextHonig is expected to select its whole text.
		assertEquals("Waldhonig", honig.getSelectedText());
		robot.keyPress(KeyEvent.VK_SHIFT);
		robot.keyPress(KeyEvent.VK_TAB);
		robot.keyRelease(KeyEvent.VK_TAB);
		robot.keyRelease(KeyEvent.VK_SHIFT);
		// Shift+Tab from TextHonig must go back to RbNurWappen, one step earlier in the order.
		warteAufFokus(feld("RbNurWappen"));

		// "Nur Wappen / Logo": die deaktivierten Felder werden uebersprungen
		JRadioButton nurWappen = feld("RbNurWappen");
		aufEdt(nurWappen::doClick);
		// In logo-only mode, the test expects every component between RbNurWappen and ComboEtiTyp
		// to be skipped as disabled, invisible or unfocusable.
		assertSame(feld("ComboEtiTyp"), frame.getFocusTraversalPolicy().getComponentAfter(frame, nurWappen));
	}

	private void fokus(Component c) throws Exception {
		aufEdt(c::requestFocusInWindow);
		warteAufFokus(c);
	}

	private static void warteAufFokus(Component c) throws InterruptedException {
		// At most 100 x 20 ms = 2 s before the assert fails.
		for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c; i++) {
			Thread.sleep(20);
		}
		assertSame(c, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
	}
}
