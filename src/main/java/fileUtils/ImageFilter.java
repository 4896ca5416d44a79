package fileUtils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter fuer den Dateidialog: Ordner und die Bilddateien, die das Programm im Speicherordner
 * als Logos auflistet (.jpg, .JPG, .gif, .GIF).
 */
public class ImageFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        String name = f.getName();
        return f.isDirectory() || name.endsWith(".jpg") || name.endsWith(".JPG")
                || name.endsWith(".gif") || name.endsWith(".GIF");
    }

    @Override
    public String getDescription() {
        return "Bilddateien (*.jpg, *.gif)";
    }
}
