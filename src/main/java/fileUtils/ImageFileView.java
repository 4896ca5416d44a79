package fileUtils;

import image.ImageOperator;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
 * Eigene Icons und Typbeschreibungen fuer Bilddateien im Dateidialog. Fuer alle anderen Dateien
 * entscheidet das Look and Feel (null).
 */
public class ImageFileView extends FileView {

    @Override
    public String getTypeDescription(File f) {
        if (!f.isFile() || !new ImageFilter().accept(f)) {
            return null;
        }
        String name = f.getName();
        return name.endsWith(".gif") || name.endsWith(".GIF") ? "GIF-Bild" : "JPEG-Bild";
    }

    /**
     * Das Icon ist das Bild selbst, verkleinert auf 16 x 16.
     */
    @Override
    public Icon getIcon(File f) {
        if (getTypeDescription(f) == null) {
            return null;
        }
        return ImageOperator.getInstance().resizeImageIcon(new ImageIcon(f.getPath()), 16, 16);
    }
}
