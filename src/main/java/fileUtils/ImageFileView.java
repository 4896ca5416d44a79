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
        String name = f.getName();
        if (!f.isFile()) {
            return null;
        }
        if (name.endsWith(".jpg") || name.endsWith(".JPG")) {
            return "JPEG-Bild";
        }
        if (name.endsWith(".gif") || name.endsWith(".GIF")) {
            return "GIF-Bild";
        }
        return null;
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
