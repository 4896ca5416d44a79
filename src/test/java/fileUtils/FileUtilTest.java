package fileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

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
		assertNull(fu.readAllKeys());
		assertNull(fu.readValue("A"));

		fu.writeValue("A", "a;b");
		fu.writeValue("B", "c");
		String[] keys = fu.readAllKeys();
		assertEquals(new HashSet<String>(Arrays.asList("A", "B")), new HashSet<String>(Arrays.asList(keys[0], keys[1])));
		assertNull(keys[2]);
		assertEquals("a;b", fu.readValue("A"));
		assertNull(fu.readValue("C"));

		fu.deleteDataSet("A");
		assertNull(fu.readValue("A"));
		assertEquals("c", fu.readValue("B"));
	}
}
