/*
 * Tests two label behaviours: cropping an address line to a pixel width with the font metrics of a
 * Graphics2D, and the printable-area check, which compares the last address baseline with a page
 * height given in millimetres via pix2mm. The printable-area tests set offset, increment and label
 * count, then change one setting so the result flips.
 */
package galratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Kuerzen der Adresszeilen und die Pruefung des Druckbereichs beider Etikettenfamilien.
 */
public class EtiketteTest {

	@Test
	public void cropString2LengthKuerztAufBreite() {
		// The 10 x 10 image only supplies a Graphics2D whose font metrics measure the text widths.
		Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
		g.setFont(new Font("Tahoma", Font.PLAIN, 7));
		Etikette e = new GalratroGross();
		String lang = "Bienenzüchterverein Oberemmental";
		String kurz = e.cropString2Length(g, lang, 60);
		assertTrue(lang.startsWith(kurz));
		assertTrue(g.getFontMetrics().stringWidth(kurz) <= 60);
		// One more character must exceed 60 pixels, so the result is the longest prefix that fits,
		// not just any shorter one.
		assertTrue(g.getFontMetrics().stringWidth(lang.substring(0, kurz.length() + 1)) > 60);
		assertEquals("Bern", e.cropString2Length(g, "Bern", 60));
		// Not even one character fits in 1 pixel, yet the first character is expected to stay.
		assertEquals("W", e.cropString2Length(g, "Waldhonig", 1));
	}

	/** Werte von "207 x 45 selbstklebend (neu)": letzte Grundlinie 105 + 6 + 2 + 5 x 136 = 793. */
	@Test
	public void isPrintableGrossZaehltAdrTopKorrUndZweiteZeile() {
		GalratroGross e = new GalratroGross();
		e.setHonigOffset(105);
		e.setAdrTopKorr(2);
		e.setGalratroInkrement(136);
		e.setAnzGalratro(6);
		double hoehe = Etikette.pix2mm(795);
		assertTrue(e.isPrintable(0, hoehe));
		// A non-empty second line moves the last baseline past 795, so the same height no longer
		// fits.
		e.setHas2Lines(true);
		e.setHonig2("Bern");
		assertFalse(e.isPrintable(0, hoehe));
		e.setHas2Lines(false);
		// With a correction of 5, the last baseline is 105 + 6 + 5 + 5 x 136 = 796, which is over
		// 795.
		e.setAdrTopKorr(5);
		assertFalse(e.isPrintable(0, hoehe));
	}

	/** Werte von "190 x 42 gummiert": letzte Grundlinie einzeilig 98 + 6 + 6 x 119 = 818. */
	@Test
	public void isPrintableKleinLeereZweiteZeileZaehltEinzeilig() {
		GalratroKlein e = new GalratroKlein();
		e.setHonigOffset(98);
		e.setGalratroInkrement(119);
		// Seven labels give six increments, so 818 fits under 820 only while the layout counts as
		// single-line.
		e.setAnzGalratro(7);
		e.setHas2Lines(true);
		e.setHonig2("Bern");
		double hoehe = Etikette.pix2mm(820);
		assertFalse(e.isPrintable(0, hoehe));
		// The empty second line is a distinct object, so the expected single-line result depends
		// on its content being empty, not on it being the same constant.
		e.setHonig2(new String(""));
		assertTrue(e.isPrintable(0, hoehe));
	}
}
