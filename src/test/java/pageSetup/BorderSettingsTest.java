/*
 * Tests storing margins in a shared properties file. Each BorderSettings writes its top, bottom,
 * left and right under keys ending in its name, so several names can share one file. Reading a
 * missing file leaves the values unchanged. A missing key stops the reading and keeps every value
 * not yet read.
 */
package pageSetup;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BorderSettingsTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@Test
	public void speichernBehaeltAndereSchluesselLesenBehaeltFehlendes() throws Exception {
		// The rule gives each test a fresh folder, so the file starts out absent.
		String ini = new File(ordner.getRoot(), "vdrb.ini").getPath();
		BorderSettings gross = new BorderSettings("gross");
		gross.setTop(1.5);
		gross.setBottom(2);
		gross.setLeft(3);
		gross.setRight(4);
		gross.saveToFile(ini);
		BorderSettings klein = new BorderSettings("klein");
		klein.setTop(9);
		// This save goes to the same file, and the later reads of "gross" show that its keys
		// survive.
		klein.saveToFile(ini);

		BorderSettings gelesen = new BorderSettings("gross");
		gelesen.readFromFile(ini);
		assertEquals(1.5, gelesen.getTop(), 0);
		assertEquals(2, gelesen.getBottom(), 0);
		assertEquals(3, gelesen.getLeft(), 0);
		assertEquals(4, gelesen.getRight(), 0);
		BorderSettings kleinGelesen = new BorderSettings("klein");
		kleinGelesen.readFromFile(ini);
		assertEquals(9, kleinGelesen.getTop(), 0);

		// fehlende Datei: nichts aendert sich
		gelesen.readFromFile(ini + ".fehlt");
		assertEquals(1.5, gelesen.getTop(), 0);

		// fehlender Schluessel: was davor steht, ist gelesen, der Rest bleibt
		Properties p = new Properties();
		p.setProperty("borderTopx", "5");
		p.setProperty("borderLeftx", "6");
		// This replaces the whole file with only the top and left keys for "x".
		p.store(new FileOutputStream(ini), null);
		BorderSettings x = new BorderSettings("x");
		x.setLeft(8);
		x.readFromFile(ini);
		assertEquals(5, x.getTop(), 0);
		// Left stays 8 even though borderLeftx exists, because a key read between top and left is
		// missing and the reading stops there.
		assertEquals(8, x.getLeft(), 0);
	}
}
