/*
 * Stores label data in one text file at path + filename in two ways. writeFile appends
 * semicolon-separated records and readFile returns them line by line. The other methods treat the
 * same file as a java.util.Properties store: each change loads the whole file, edits it in memory
 * and writes it back. The path and filename fields are the only shared state, and every method
 * joins them on each call. Read and write errors are printed or ignored rather than thrown, and
 * callers see them as null, empty or unchanged results.
 */
package fileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

public class FileUtil {

    private String path;
    private String filename;
    private String fileSeparator = System.getProperty("file.separator");

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public FileUtil() {
        // The default path is only the separator, so path + filename names a file in the root
        // directory.
        path = fileSeparator;
        filename = "vdrbetiketten.txt";
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        // The stored path always ends with the separator so that filename can be appended
        // directly; on Unix, setPath("data") gives "data/vdrbetiketten.txt".
        this.path = path + this.fileSeparator;

        // The check uses the argument without the separator, and mkdir creates only the last
        // directory level, so the parent must already exist.
        File f = new File(path);
        if (!f.isDirectory()) {
            try {
                f.mkdir();
            } catch (SecurityException e) {
                System.out.println("can't create directory");
            }
        }
    }

    public void writeFile(String TextName, String TextStrasse, String TextOrt,
            String TextLos, String TextTelefon, String TextHaltbarBis,
            String TextHonig, String TextHonig2, String TextGewicht,
            String TextKanton, String TextSchriftArt, String TextEtiTyp) {
        try {
            // Append mode creates the file if it is missing and adds one line per call.
            BufferedWriter out = new BufferedWriter(new FileWriter(path
                    + filename, true));

            // Telefon is written before Los, unlike the parameter order, so code that splits on
            // ";" must follow this field order; a value that contains ";" shifts every later
            // field.
            out.write(TextName + ";" + TextStrasse + ";" + TextOrt + ";"
                    + TextTelefon + ";" + TextLos + ";" + TextHaltbarBis + ";"
                    + TextHonig + ";" + TextHonig2 + ";" + TextGewicht + ";"
                    + TextKanton + ";" + TextSchriftArt + ";" + TextEtiTyp
                    + "\n");

            out.close();
        } catch (IOException e) {
            // Schreibfehler werden ignoriert
        }
    }

    public String[] readFile() {
        // Unused slots stay null, so the entry after the last line is null; a full array is
        // doubled. Returns null if the file cannot be read.
        String[] lines = new String[100];
        int i = 0;

        try (BufferedReader in = new BufferedReader(new FileReader(path
                    + filename))) {

            // readLine stores into lines[i] before the test, so index i must exist; growing as
            // soon as i reaches the length ensures that. With exactly 100 lines the array grows to
            // 200 and slot 100 receives the final null.
            while ((lines[i] = in.readLine()) != null) {
                i++;
                if (i == lines.length) {
                    lines = Arrays.copyOf(lines, 2 * lines.length);
                }
            }
        } catch (IOException e) {
            // An unreadable file gives null, while an empty file gives an array whose first entry
            // is null.
            return null;
        }

        return lines;
    }

    /**
     * @wbp.parser.entryPoint
     */
    public void writeValue(String key, String value) {
        // Loading the existing entries first keeps every other key when the file is rewritten.
        Properties p = new Properties();
        try {
            File f = new File(path + filename);
            if (f.exists()) {
                try (FileInputStream in = new FileInputStream(path + filename)) {
                    p.load(in);
                }
            }
            p.setProperty(key, value);
            try (FileOutputStream out = new FileOutputStream(path + filename)) {
                // Opening the output stream empties the file, and store writes all entries with
                // path + filename and a timestamp as header comments.
                p.store(out, path + filename);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String[] readAllKeys() {
        // Slots after the last key stay null: the array holds every key and one null after them.
        // The key order follows Properties and is not sorted.
        String[] keys = new String[100];
        Properties p = new Properties();
        try {

            File f = new File(path + filename);
            if (f.exists()) {
                try (FileInputStream in = new FileInputStream(path + filename)) {
                    p.load(in);
                }
            } else {
                // A missing file gives null, but a load error returns the 100-slot array of nulls
                // created above.
                return null;
            }
            // One slot more than the number of keys, so the array always ends with a null.
            keys = new String[p.size() + 1];
            // Alle Properties abrufen
            Enumeration<Object> e = p.keys();
            for (int i = 0; e.hasMoreElements(); i++) {
                keys[i] = (String) e.nextElement();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return keys;
    }

    public String readValue(String key) {
        // The result is null when the file or the key is missing; the initial "" is returned only
        // when loading fails.
        String value = "";
        Properties p = new Properties();
        try {

            File f = new File(path + filename);
            if (f.exists()) {
                try (FileInputStream in = new FileInputStream(path + filename)) {
                    p.load(in);
                }
                value = p.getProperty(key);
            } else {
                value = null;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * @wbp.parser.entryPoint
     */
    public void deleteValue(String key) {
        Properties p = new Properties();
        try {
            // There is no existence check here: a missing file raises FileNotFoundException, which
            // is printed, and nothing is created.
            try (FileInputStream in = new FileInputStream(path + filename)) {
                p.load(in);
            }
            p.remove(key);
            // The file is rewritten even when the key was absent, which refreshes only its header
            // comments.
            try (FileOutputStream out = new FileOutputStream(path + filename)) {
                p.store(out, path + filename);
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Löscht den zum Schlüssel passenden Datensatz
     * 
     * @param key
     *            Der zu löschende Schlüssel
     */
    public void deleteDataSet(String key) {
        // This behaves exactly like deleteValue.
        deleteValue(key);
    }

}
