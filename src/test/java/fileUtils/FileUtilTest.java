/*
 * Checks FileUtil's key-value file: reading before the file exists, writing, reading and deleting
 * entries, and the null that follows the last entry in each returned array. The first test points
 * the path at a VDRB subfolder that does not exist yet.
 */
package fileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@Test
	public void schluesseldateiSchreibenLesenLoeschen() {
		FileUtil fu = new FileUtil();
		fu.setPath(new File(ordner.getRoot(), "VDRB").getPath());
		// Without a file, both reads return null, not an empty result.
		assertNull(fu.readAllKeys());
		assertNull(fu.readValue("A"));

		fu.writeValue("A", "a;b");
		fu.writeValue("B", "c");
		String[] keys = fu.readAllKeys();
		// The key order is not fixed, so the first two keys are compared as a set; index 2 must be
		// null.
		assertEquals(new HashSet<String>(Arrays.asList("A", "B")), new HashSet<String>(Arrays.asList(keys[0], keys[1])));
		assertNull(keys[2]);
		assertEquals("a;b", fu.readValue("A"));
		assertNull(fu.readValue("C"));

		// Deleting A must leave B and its value untouched.
		fu.deleteDataSet("A");
		assertNull(fu.readValue("A"));
		assertEquals("c", fu.readValue("B"));
	}

	/** Zeilen wie Schluessel: alle, und danach ein null. */
	@Test
	public void mehrAlsHundertZeilenUndSchluessel() throws Exception {
		FileUtil fu = new FileUtil();
		File datei = new File(ordner.getRoot(), fu.getFilename());
		fu.setPath(ordner.getRoot().getPath());
		List<String> zeilen = new ArrayList<String>();
		// 150 lines, more than a hundred; all of them must come back in order, followed by null at
		// index 150.
		for (int i = 0; i < 150; i++) {
			zeilen.add("Vorlage" + i + "=x");
		}
		Files.write(datei.toPath(), zeilen);
		String[] gelesen = fu.readFile();
		assertEquals(zeilen, Arrays.asList(gelesen).subList(0, 150));
		assertNull(gelesen[150]);
		String[] keys = fu.readAllKeys();
		assertEquals(150, new HashSet<String>(Arrays.asList(keys).subList(0, 150)).size());
		assertNull(keys[150]);
	}
}
