package fileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Kopiert eine Datei, z.B. ein eigenes Logo in den Speicherordner.
 */
public class FileCopy {

    /**
     * Kopiert den Inhalt von source nach destination. Ein Fehler wird nur ausgegeben.
     */
    public void copy(File source, File destination) {
        try {
            Files.copy(source.toPath(), destination.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
