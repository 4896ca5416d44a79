package printing;

import java.awt.print.PageFormat;

/**
 * Die Klasse DinA4, welche von PageFormat abgeleitet wurde, beschreibt
 * und enthaelt die wichtigsten Attribute und Methoden
 * zur Beschreibung des DIN A4 Standard- Druckformates
 */

public class DinA4 extends PageFormat
{
	static double x0 =0;
	static double y0 =0;
	/**
	 * Sizes in points at 1/72 inch: 595 x 842 is A4's 210 x 297 mm, rounded.
	 */
	static int A4Height = 842;
	static int A4Width = 595;
	
	/**
	 * Printable area is the whole sheet from origin 0,0, and orientation never swaps these sizes.
	 */
	@Override
	public double getHeight() {
		return A4Height;
	}

	@Override
	public double getImageableHeight() {
		return A4Height;
	}

	@Override
	public double getWidth() {
		return A4Width;
	}

	@Override
	public double getImageableWidth() {
		return A4Width;
	}

	@Override
	public double getImageableX() {
		return x0;
	}

	@Override
	public double getImageableY() {
		return y0;
	}

	
}
