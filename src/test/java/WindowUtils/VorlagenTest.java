/*
 * Tests saving, loading and deleting templates, and changing the save folder. Templates are
 * properties in vdrbetiketten.txt inside the save folder, one key per name. Each value holds 13
 * fields separated by semicolons. The tests pin the order: name, street, place, phone, lot,
 * best-before, honey, second honey line, weight, logo, font, label type and line mode. vorlagen
 * writes such a file directly, and neuStarten makes the window read it.
 */
package WindowUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Vorlagen speichern, laden, loeschen und den Speicherordner wechseln.
 */
public class VorlagenTest extends GuiTestBasis {

	private static void vorlagen(File ordner, String... nameUndDatensatz) throws Exception {
		Properties p = new Properties();
		for (int i = 0; i < nameUndDatensatz.length; i += 2) {
			// Arguments come in name/value pairs; an odd count makes nameUndDatensatz[i + 1]
			// throw.
			p.setProperty(nameUndDatensatz[i], nameUndDatensatz[i + 1]);
		}
		ordner.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(ordner, "vdrbetiketten.txt"))) {
			p.store(out, null);
		}
	}

	@Test
	public void speichernSchlaegtNamenVorUndSchreibtDatensatz() throws Exception {
		JTextField name = feld("TextName");
		JTextField honig = feld("TextHonig");
		aufEdt(() -> {
			name.setText("Hans Muster");
			honig.setText("Waldhonig");
		});
		klicken(frame, "Speichern");
		JDialog d = dialog("Speichern");
		// With no template stored yet, the suggested name is "Vorlage 1".
		assertEquals("Vorlage 1", finde(d, JTextField.class, t -> true).getText());
		klicken(d, "OK");
		File datei = new File(ABLAGE, "vdrbetiketten.txt");
		warteBis(datei::exists);
		// Unfilled fields stay as empty positions between semicolons; 500g, Tahoma, the first
		// label type and oneLine come from the form's defaults.
		assertEquals("Hans Muster;;;;;;Waldhonig;;500g;(kein Logo);Tahoma;207 x 45 selbstklebend (neu);oneLine",
				lesen(datei).getProperty("Vorlage 1"));
		JComboBox<String> laden = feld("ComboLaden");
		// Polled because the save runs after the asynchronous click; afterwards the new template
		// is expected to be selected.
		warteBis(() -> "Vorlage 1".equals(laden.getSelectedItem()));
	}

	@Test
	public void vorlageLadenFuelltFormular() throws Exception {
		// eigen.jpg must be a real image in the save folder, so that the preview can show it at
		// width 62.
		Files.copy(Paths.get(getClass().getResource("/images/kantone/orginal/BE.jpg").toURI()),
				new File(ABLAGE, "eigen.jpg").toPath());
		vorlagen(ABLAGE,
				"Mit Logo", "Hans;Weg 1;Bern;031 111;L7;2028;Waldhonig;aus Bern;1000g;eigen.jpg;Tahoma;190 x 42 gummiert;twoLines",
				"Ohne Name", ";Weg 2;Thun;;L8;2029;Blütenhonig;;250g;ZH;Tahoma;210 x 45 gummiert;onlyLogo");
		// Restarting makes the window read the template file written after the first start.
		neuStarten();
		JComboBox<String> laden = feld("ComboLaden");
		JTextField name = feld("TextName");
		JTextField strasse = feld("TextStrasse");
		JTextField honig2 = feld("TextHonig2");
		JComboBox<String> gewicht = feld("ComboGewicht");
		JComboBox<String> kanton = feld("ComboKanton");
		JComboBox<String> typ = feld("ComboEtiTyp");
		JLabel bild = feld("picture");

		aufEdt(() -> laden.setSelectedItem("Mit Logo"));
		assertEquals("Hans", name.getText());
		assertEquals("031 111", ((JTextField) feld("TextTelefon")).getText());
		assertEquals("aus Bern", honig2.getText());
		assertTrue(honig2.isVisible());
		assertTrue(((JRadioButton) feld("RbZweiZeilen")).isSelected());
		assertEquals("1000g", gewicht.getSelectedItem());
		assertEquals("eigen.jpg", kanton.getSelectedItem());
		assertEquals(62, bild.getIcon().getIconWidth());
		assertEquals("Tahoma", ((JComboBox<?>) feld("ComboSchriftArt")).getSelectedItem());
		assertEquals("190 x 42 gummiert", typ.getSelectedItem());

		// leerer Name: die Felder bleiben an ihrem Platz
		aufEdt(() -> laden.setSelectedItem("Ohne Name"));
		// An empty first field still counts as a position, so Weg 2 and L8 land in their own
		// fields; onlyLogo selects RbNurWappen and disables TextName.
		assertEquals("", name.getText());
		assertEquals("Weg 2", strasse.getText());
		assertEquals("L8", ((JTextField) feld("TextLos")).getText());
		assertEquals("250g", gewicht.getSelectedItem());
		assertEquals("ZH", kanton.getSelectedItem());
		assertEquals("210 x 45 gummiert", typ.getSelectedItem());
		assertTrue(((JRadioButton) feld("RbNurWappen")).isSelected());
		assertFalse(name.isEnabled());
	}

	@Test
	public void loeschenEntferntVorlageAberNieDenPlatzhalter() throws Exception {
		vorlagen(ABLAGE, "A", "a;;;;;;;;500g;BE;Tahoma;210 x 45 gummiert;oneLine",
				"B", "b;;;;;;;;500g;BE;Tahoma;210 x 45 gummiert;oneLine");
		neuStarten();
		JComboBox<String> laden = feld("ComboLaden");
		aufEdt(() -> laden.setSelectedItem("A"));
		klicken(frame, "Datensatz löschen");
		aufEdt(() -> { });
		// After deleting A, the placeholder stays at index 0, B moves to index 1, and the file
		// keeps only key B.
		assertEquals(2, laden.getItemCount());
		assertEquals("B", laden.getItemAt(1));
		assertEquals("[B]", lesen(new File(ABLAGE, "vdrbetiketten.txt")).keySet().toString());

		// With the placeholder selected, deleting removes nothing and the list keeps both entries.
		aufEdt(() -> laden.setSelectedIndex(0));
		klicken(frame, "Datensatz löschen");
		aufEdt(() -> { });
		assertEquals(2, laden.getItemCount());
		assertEquals("- keine Vorlage gewählt -", laden.getItemAt(0));
	}

	@Test
	public void speicherordnerWechselnListetSeineVorlagen() throws Exception {
		File ordner = new File(HOME, "Vorlagen");
		vorlagen(ordner, "Sommer", "s;;;;;;;;500g;BE;Tahoma;210 x 45 gummiert;oneLine");
		klicken(frame, "Pfad...");
		// The choice is a folder, so this chooser must accept directories.
		dateiWaehlen(ordner);
		JLabel pfad = feld("LabelSpeicherOrt");
		assertEquals(ordner.getPath(), pfad.getText());
		// The new folder is shown in the label, stored in the ini and used to reload the template
		// list.
		assertEquals(ordner.getPath(), lesen(INI).getProperty("currentSavePath"));
		JComboBox<String> laden = feld("ComboLaden");
		assertEquals(2, laden.getItemCount());
		assertEquals("Sommer", laden.getItemAt(1));
	}
}
