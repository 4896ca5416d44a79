/*
 * Shows the image file selected in a file chooser as a scaled preview. The chooser's property
 * events set or clear the single cached icon. Each paint scales that icon to the component's
 * current size and centres it. A directory change, or a selection that is not an accepted image
 * file, leaves the area empty.
 */
package fileUtils;

import image.ImageOperator;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Vorschau im Dateidialog: zeigt die gewaehlte Bilddatei verkleinert auf die Flaeche der
 * Vorschau, und nichts, solange keine Bilddatei gewaehlt ist.
 */
@SuppressWarnings("serial")
public class ImagePreview extends JComponent implements PropertyChangeListener {

    private ImageIcon bild;

    public ImagePreview(JFileChooser fc) {
        setPreferredSize(new Dimension(120, 120));
        fc.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(e.getPropertyName())) {
            // Clearing on a directory change keeps the old folder's image from staying visible
            // while nothing in the new folder is selected.
            bild = null;
            repaint();
        } else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
            File file = (File) e.getNewValue();
            // A null new value, a directory or a name the ImageFilter rejects all clear the
            // preview.
            if (file != null && file.isFile() && new ImageFilter().accept(file)) {
                bild = new ImageIcon(file.getPath());
            } else {
                bild = null;
            }
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (bild != null) {
            ImageIcon vorschau = ImageOperator.getInstance().resizeImageIcon(bild, getWidth(), getHeight());
            // Half of the leftover width and height is the offset that centres the icon; for
            // example, a 120 x 80 result in a 120 x 120 area is drawn at x = 0, y = 20.
            vorschau.paintIcon(this, g, (getWidth() - vorschau.getIconWidth()) / 2,
                    (getHeight() - vorschau.getIconHeight()) / 2);
        }
    }
}
