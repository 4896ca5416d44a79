/*
 * Tests the shared ImageOperator. resizeImageIcon only ever shrinks, keeps the aspect ratio and
 * returns the same icon when it already fits. calcScaleFactor takes source width and height, then
 * target width and height, and returns the smaller of the two ratios.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageOperatorTest {

	private static ImageIcon bild(int breite, int hoehe) {
		return new ImageIcon(new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_RGB));
	}

	@Test
	public void resizeVerkleinertNurUndBehaeltSeitenverhaeltnis() {
		ImageOperator op = ImageOperator.getInstance();
		ImageIcon breit = op.resizeImageIcon(bild(200, 100), 100, 100);
		assertEquals(100, breit.getIconWidth());
		assertEquals(50, breit.getIconHeight());
		ImageIcon hoch = op.resizeImageIcon(bild(100, 300), 100, 100);
		// 100 x 300 into 100 x 100 gives the factor 1/3, and the width 33.3 is cut to 33.
		assertEquals(33, hoch.getIconWidth());
		assertEquals(100, hoch.getIconHeight());
		ImageIcon klein = bild(50, 40);
		assertSame(klein, op.resizeImageIcon(klein, 100, 100));
	}

	@Test
	public void calcScaleFactorNimmtDasKleinereVerhaeltnis() {
		ImageOperator op = ImageOperator.getInstance();
		assertEquals(0.25f, op.calcScaleFactor(200, 100, 50, 50), 1e-6);
		// 72 / 62 is about 1.16 and 45 / 75 is 0.6, so 0.6 is chosen.
		assertEquals(0.6f, op.calcScaleFactor(62, 75, 72, 45), 1e-6);
		// A factor above 1 is returned here, so only resizeImageIcon prevents enlarging.
		assertEquals(2f, op.calcScaleFactor(10, 10, 20, 30), 1e-6);
	}
}
