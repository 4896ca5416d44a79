/*
 * Checks the own-logo path. A file chosen through "..." is copied into the save folder, added to
 * the logo list, selected, previewed and printed, and it is still listed after a restart.
 * logoWaehlen first confirms that the chooser carries the image filter, file view and preview,
 * then hands the file over through dateiWaehlen.
 */
package WindowUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fileUtils.ImageFileView;
import fileUtils.ImageFilter;
import fileUtils.ImagePreview;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * Eigenes Logo ueber "...": Dateidialog, Kopie in den Speicherordner, Liste, Druck.
 */
public class EigenesLogoTest extends GuiTestBasis {

	private void logoWaehlen(File f) throws Exception {
		klicken(frame, "...");
		JFileChooser fc = finde(dialog("Bilddatei laden"), JFileChooser.class, c -> true);
		assertTrue(fc.getFileFilter() instanceof ImageFilter);
		assertTrue(fc.getFileView() instanceof ImageFileView);
		assertTrue(fc.getAccessory() instanceof ImagePreview);
		dateiWaehlen(f);
	}

	@Test
	public void eigenesLogoWirdKopiertGelistetGedrucktUndBleibt() throws Exception {
		File quelle = new File(HOME, "biene.jpg");
		// The BE image from the test resources serves as a real JPEG under a new name.
		Files.copy(Paths.get(getClass().getResource("/images/kantone/orginal/BE.jpg").toURI()), quelle.toPath());
		logoWaehlen(quelle);
		File kopie = new File(ABLAGE, "biene.jpg");
		assertTrue(kopie.exists());
		JComboBox<String> kanton = feld("ComboKanton");
		// 27 entries at start plus the new file, which is expected at index 27.
		assertEquals(28, kanton.getItemCount());
		assertEquals("biene.jpg", kanton.getItemAt(27));
		assertEquals("biene.jpg", kanton.getSelectedItem());
		assertEquals(62, ((JLabel) feld("picture")).getIcon().getIconWidth());
		assertEquals(6, logos(zeichnen(druckenAbbrechen())));
		// The print uses the copy in the save folder, not the source file in HOME.
		assertEquals(kopie.getPath(), letzteEtikette().getIconPath());

		neuStarten();
		kanton = feld("ComboKanton");
		assertEquals("biene.jpg", kanton.getItemAt(27));

		// gleicher Name aus einem anderen Ordner: die Datei im Speicherordner bleibt
		byte[] vorher = Files.readAllBytes(kopie.toPath());
		// The same name again, now holding three bytes: choosing it must leave the saved copy byte
		// for byte unchanged and add no list entry.
		File andere = new File(HOME, "biene.jpg");
		Files.write(andere.toPath(), new byte[] { 1, 2, 3 });
		logoWaehlen(andere);
		assertArrayEquals(vorher, Files.readAllBytes(kopie.toPath()));
		assertEquals(28, kanton.getItemCount());
	}

	@Test
	public void filterNimmtOrdnerUndJpgGifAn() {
		ImageFilter filter = new ImageFilter();
		// Directories are accepted so the chooser can navigate; HOME exists as a folder after
		// starten.
		assertTrue(filter.accept(HOME));
		for (String name : new String[] { "a.jpg", "a.JPG", "a.gif", "a.GIF" }) {
			assertTrue(name, filter.accept(new File(name)));
		}
		// The check is case sensitive and needs the dot, so ".Jpg", ".jpeg" and a bare "jpg" are
		// rejected along with other types.
		for (String name : new String[] { "a.png", "a.Jpg", "a.jpeg", "jpg", "a.txt" }) {
			assertFalse(name, filter.accept(new File(name)));
		}
	}
}
