/*
 * Draws several small Galratro labels stacked vertically on a single page through the Printable
 * callback. The constructor fixes the horizontal layout for this size, and all other dimensions,
 * texts and options come from Etikette getters. print sets the paper size and loads the canton
 * logo once. For each label it then draws the scaled logo, an address block with separating rules
 * and a centred honey text. isPrintable repeats print's vertical formula for the lowest honey line
 * so that a caller can check that the last label fits.
 */
package galratro;

import image.ImageOperator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 
 * Erzeugt Galratro-Druck "klein" und versendet diese an den Drucker-Service.
 * 
 */
public class GalratroKlein extends Etikette
{
	//////////////////////
	// Attribute
	//////////////////////

	/**
	 * Singelton-Objekt zum Abrufen von Bildern
	 */
	private ImageOperator imgOperator;

	//////////////////////
	// Konstruktoren
	//////////////////////

	/**
	 * Standard-Konstruktor
	 */
	public GalratroKlein() {
		// With adrLeft 428 and adrWidth 84 the address column runs from x 428 to 512 in drawing
		// coordinates.
		this.setAdrLeft(428);
		this.setAdrWidth(84);
		this.setHonigOffset(92);
		this.setHonig2Offset(13);
		this.setHonigOffsetX(283);
		this.setLogoOffsetX(60);

		// The same shared ImageOperator instance is used for loading and scaling the logo.
		imgOperator = ImageOperator.getInstance();
	}

	//////////////////////
	// Methoden
	//////////////////////

	/**
	 * Ruft mit den entsprechenden Galratro-Parametern den Drucker auf.
	 */
	@Override
	public int print(Graphics g, PageFormat pageFormat, int page) throws PrinterException {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(Color.black);

		// After this translation, every coordinate below is relative to the top-left corner of the
		// imageable area.
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		// Eigene PageSize definieren
		Paper a4Paper = new Paper();
		// Paper measures in 1/72 inch, so multiplying by 72 treats the paper width and height
		// getters as inches.
		a4Paper.setSize(this.getPaperWidth() * 72.0, this.getPaperHeight() * 72.0);
		a4Paper.setImageableArea(0.0, 0.0, this.getPaperWidth() * 72.0, this.getPaperHeight() * 72.0);
		pageFormat.setPaper(a4Paper);

		// Kanton-Logo einlesen
		Image icon = null;
		int imageWidth = 0;
		int imageHeight = 0;

		// The comparison is with the exact text "(kein Logo)", and the loop repeats the same test
		// before drawing.
		if (!this.getKanton().equals("(kein Logo)")) {
			try {
				icon = imgOperator.getIconImage(this.getIconPath());
			}
			catch (IOException e) {
				System.out.println("read error: " + e.getMessage());
			}
			catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// Ein unlesbares Logo wird nicht gedruckt, der Text schon
			if (icon != null) {
				imageWidth = icon.getWidth(this);
				imageHeight = icon.getHeight(this);
			}
		}

		// Schleife um einzelne Galratro zu drucken
		int offsetY = 0;
		for (int galratroZaehler = 0; galratroZaehler < this.getAnzGalratro(); galratroZaehler++) {

			// Y-Versatz innerhalb der Seite
			offsetY = (int) Math.round(this.getGalratroInkrement() * galratroZaehler);

			// Logo drucken, wenn nicht kein Logo gewünscht
			if (!this.getKanton().equals("(kein Logo)")) {

				// Logo ggf. skalieren
				float scaleFactor = imgOperator.calcScaleFactor(imageWidth, imageHeight, this.getIconWidth(),
						this.getIconHeight());

				// calcScaleFactor returns the smaller of the width and height ratios so the logo
				// fits both limits; a 200x100 image in a 50x40 box gives 0.25 and is drawn at
				// 50x25.
				float newHeight = imageHeight * scaleFactor;
				float newWidth = imageWidth * scaleFactor;

				g2d.drawImage(icon, this.getLogoOffsetX() + this.getBorderCorrLeft(),
						this.getLogoOffsetY() + offsetY + this.getBorderCorrTop(), (int) newWidth, (int) newHeight,
						this);
			}

			// Etiketteninhalt nur drucken, wenn nicht nur Logo gewünscht
			if (!this.isOnlyLogo()) {

				Font fontKlein = new Font(this.getSchriftArtPlain(), Font.PLAIN, fontSizeKlein);
				Font fontKleinBold = new Font(this.getSchriftArtPlain(), Font.BOLD, fontSizeKlein);

				int left;
				int right;

				left = this.getAdrLeft();
				right = left + this.getAdrWidth();

				// Every address-block y value below is measured from this base, so one label's
				// block moves as a unit.
				int offset = offsetY + this.getAdrTopKorr() + this.getBorderCorrTop();

				g2d.setStroke(new BasicStroke(0.25f));

				g2d.setFont(fontKlein);
				// The rules at 21, 57, 69, 90 and 102 divide the address, batch, date and weight
				// sections, and each text baseline sits just above the next rule.
				g2d.drawLine(left, 0 + 21 + offset, right, 0 + 21 + offset);

				// Ggf. Länge des Namens abschneiden, wenn er über die Zeile hinausgeht

				String sCropped = cropString2Length(g2d, this.getName(), this.getAdrWidth());
				// Only the four address lines are cut to the column width; the batch and date
				// lines are drawn at full length.
				g2d.drawString(sCropped, left, 0 + 28 + offset);
				sCropped = cropString2Length(g2d, this.getStrasse(), this.getAdrWidth());
				g2d.drawString(sCropped, left, 0 + 37 + offset);
				sCropped = cropString2Length(g2d, this.getOrt(), this.getAdrWidth());
				g2d.drawString(sCropped, left, 0 + 46 + offset);
				sCropped = cropString2Length(g2d, this.getTelefon(), this.getAdrWidth());
				g2d.drawString(sCropped, left, 0 + 55 + offset);
				g2d.drawLine(left, 0 + 57 + offset, right, 0 + 57 + offset);
				g2d.drawString("Los Nr. " + this.getLos(), left, 0 + 67 + offset);
				g2d.drawLine(left, 0 + 69 + offset, right, 0 + 69 + offset);
				g2d.drawString("mindestens haltbar bis", left, 0 + 79 + offset);
				g2d.drawString("Ende " + this.getHaltbarBis(), left, 0 + 88 + offset);
				g2d.drawLine(left, 0 + 90 + offset, right, 0 + 90 + offset);
				g2d.setFont(fontKleinBold);

				int textWidth;
				if (!this.getGewicht().equals("(ohne)")) {
					g2d.drawString(this.getGewicht(), left, 0 + 100 + offset);
					textWidth = g2d.getFontMetrics().stringWidth(this.getGewicht());
				}
				else {
					// A fixed width of 30 stands in for the missing weight, so "netto" stays at
					// left + 35.
					textWidth = 30;
				}
				g2d.drawString("netto", left + textWidth + 5, 0 + 100 + offset);
				g2d.drawLine(left, 0 + 102 + offset, right, 0 + 102 + offset);

				g2d.setFont(new Font(this.getSchriftArt(), Font.PLAIN, this.getFontSizeGross()));

				// The width is measured in the large font so each line can be centred on
				// honigOffsetX: a 100-wide text at offset 283 starts at 233 plus borderCorrLeft.
				FontMetrics fm = g.getFontMetrics(new Font(this.getSchriftArt(), Font.PLAIN, this.getFontSizeGross()));
				int widthText = fm.stringWidth(this.getHonigText());

				// Two lines are drawn only when has2Lines is set and the second text is not empty;
				// in every other case only the first text is drawn.
				if (this.has2Lines() && !"".equals(this.getHonig2())) {
					g2d.drawString(this.getHonigText(), this.getHonigOffsetX() + this.getBorderCorrLeft() - widthText / 2,
							this.getHonigOffset() + offsetY + this.getBorderCorrTop());
					widthText = fm.stringWidth(this.getHonig2());
					g2d.drawString(this.getHonig2(), this.getHonigOffsetX() + this.getBorderCorrLeft() - widthText / 2,
							this.getHonigOffset() + this.getHonig2Offset() + offsetY + this.getBorderCorrTop());
				}
				else {
					// A single line sits halfway between the two line positions: honig2Offset 13
					// adds 13 / 2 = 6 through integer division.
					g2d.drawString(this.getHonigText(), this.getHonigOffsetX() + this.getBorderCorrLeft() - widthText / 2,
							this.getHonigOffset() + offsetY + this.getHonig2Offset() / 2 + this.getBorderCorrTop());
				}
			}
		}

		/* tell the caller that this page is part of the printed document */
		if (page == 0) {
			return PAGE_EXISTS;
		}
		else {
			return NO_SUCH_PAGE;
		}
	}

	/**
	 * Hilfsfunktion, um zu überprüfen, ob die angegebenen Parameter innerhalb des druckbaren Bereiches liegen.
	 * 
	 * @param topMargin
	 *            Oberer Rand in mm
	 * @param printableHeight
	 *            Druckbare Höhe in mm
	 * @return true wenn druckbarer Bereich, sonst false
	 */
	@Override
	protected boolean isPrintable(double topMargin, double printableHeight) {

		int lastLineYPos;

		if (this.has2Lines() && !"".equals(this.getHonig2())) {
			// This is the baseline of the second honey line on the last label: with offsets 92 and
			// 13, no border correction, an increment of 100 and 3 labels it is 92 + 13 + 200 =
			// 305.
			lastLineYPos = (int) (getHonigOffset() + getHonig2Offset() + getBorderCorrTop() + getGalratroInkrement()
					* (getAnzGalratro() - 1));
		}
		else {
			lastLineYPos = (int) (getHonigOffset() + getHonig2Offset() / 2 + getBorderCorrTop() + getGalratroInkrement()
					* (getAnzGalratro() - 1));
		}

		// The bottom of the printable area is converted from millimetres with mm2pix, and a line
		// that lies exactly on it still counts as printable.
		int maxPrintableY = mm2pix(topMargin + printableHeight);
		if (lastLineYPos <= maxPrintableY) {
			return true;
		}
		else {
			return false;
		}
	}
}
