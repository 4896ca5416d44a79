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
 * Instantiiere Etikettendruckobjekte, Geometrie etc. für grosse Galratro
 */

public class GalratroGross extends Etikette

{

	// ImageOperator dient zum Laden von Images, Scaling etc.
	private ImageOperator imgOperator;

	// Konstruktoren
	public GalratroGross()
	{

		// in pixels
		this.setAdrLeft(482);

		// The values are in pixels at 72 per inch. Labels are 143 px (about 50.4 mm) apart, and
		// the address column runs from x 482 to 566.
		this.setAdrWidth(84);
		this.setGalratroInkrement(143);
		this.setHonigOffset(99);
		this.setHonig2Offset(13);

		this.setHonigOffsetX(322);

		this.setLogoOffsetX(59); // offset des Kantonlogos

		imgOperator = ImageOperator.getInstance();
	}

	/********************************** Override the Printable-Interface for Printer and Graphic2D ********************************************/

	public int print(Graphics g, PageFormat pageFormat, int page) throws PrinterException {

		// Druckanweisungen auf Graphics2D casten. G2D ist eine Weiterentwicklung von Graphics
		Graphics2D g2d = (Graphics2D) g;

		g2d.setColor(Color.black);
		// Uses the imageable origin of the format passed in, before its paper is replaced below.
		// With getDIN_A4 this is 0,0.
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY()); /* translate in pt */

		// new paper with custom sizes
		Paper thePaper = new Paper();
		// setSize verwendet Punkte (1/72 inch) -> inches umrechnen
		thePaper.setSize(this.getPaperWidth() * 72d, this.getPaperHeight() * 72d);
		thePaper.setImageableArea(0, 0, this.getPaperWidth() * 72d,
				this.getPaperHeight() * 72d);

		pageFormat.setPaper(thePaper);

		// Logo als Image laden
		Image img = null;
		int iWidth = 0;
		int iHeight = 0;
		// kanton must not be null. The literal "(kein Logo)" skips both loading and drawing the
		// logo.
		if (!this.getKanton().equals("(kein Logo)"))
		{
			try
			{
				System.out.println("image path: " + this.getIconPath());
				img = this.imgOperator.getIconImage(this.getIconPath());
			}
			catch (IOException e)
			{
				System.out.println("read error: " + e.getMessage());
			}
			catch (URISyntaxException uriSyntaxEx)
			{
				uriSyntaxEx.printStackTrace();
			}
			// Ein unlesbares Logo wird nicht gedruckt, der Text schon
			if (img != null)
			{
				iWidth = img.getWidth(this);
				iHeight = img.getHeight(this);
			}
		}
		
		int galratroZaehler, yOffset = 0;

		// Image bleibt unveraendert, muss nur fuer jedes Etikett neu gedruckt
		// werden
		for (galratroZaehler = 0; galratroZaehler < this.getAnzGalratro(); galratroZaehler++)
		{

			// Rounding index times increment avoids drift. With 143.4, index 3 gives 430, whereas
			// 3 x 143 would give 429.
			yOffset = (int) Math.round(galratroZaehler * this.getGalratroInkrement());

			// Every line and string of one label is placed relative to this offset. adrTopKorr and
			// borderCorrTop shift all labels equally.
			int offset = yOffset + this.getAdrTopKorr() + this.getBorderCorrTop();

			float factorResize = .0f;
			if (!this.getKanton().equals("(kein Logo)"))
			{

				// image mit uebergeordneter Methode passend skalieren
				factorResize = this.imgOperator.calcScaleFactor(iWidth, iHeight,
						this.getIconWidth(), this.getIconHeight());
				// image skaliert zeichnen
				float newHeight = iHeight * factorResize;
				float newWidth = iWidth * factorResize;

				g2d.drawImage(img, this.getLogoOffsetX() + this.getBorderCorrLeft(), this.getLogoOffsetY()
						+ offset, (int) newWidth, (int) newHeight, this);
			}

			// onlyLogo suppresses all text and lines, leaving only the logo.
			if (!this.isOnlyLogo())
			{

				// gleicher Font in verschiedenen Styles
				Font schriftartKlein = new Font(this.getSchriftArtPlain(), Font.PLAIN, fontSizeKlein);
				Font schriftartKleinFett = new Font(this.getSchriftArtPlain(), Font.BOLD,
						fontSizeKlein);

				System.out.println("fontsize: " + fontSizeKlein);

				// neue Linien mit 0.25p dicke fuer den Output
				g2d.setStroke(new BasicStroke(0.25f));
				int linksX = this.getAdrLeft();
				int rechtsX = this.getAdrLeft() + this.getAdrWidth();

				/*** links Adresse ***/
				// horizontale Trennlinie
				g2d.drawLine(linksX, 25 + offset, rechtsX, 25 + offset);

				// Adresse Zeile 1
				g2d.setFont(schriftartKlein);

				// einkuerzen auf Liniengrenze
				String adrZ1 = this.cropString2Length(g2d, this.getName(), this.getAdrWidth());
				g2d.drawString(adrZ1, linksX, 32 + offset);

				// Adresse Zeile 2
				// einkuerzen auf Liniengrenze
				String adrZ2 = this.cropString2Length(g2d, this.getStrasse(), this.getAdrWidth());
				g2d.drawString(adrZ2, linksX, 41 + offset);

				// Adresse Zeile 3
				// einkuerzen auf Liniengrenze
				String adrZ3 = this.cropString2Length(g2d, this.getOrt(), this.getAdrWidth());
				g2d.drawString(adrZ3, linksX, 50 + offset);

				// Adresse Zeile 4
				// einkuerzen auf Liniengrenze
				String adrZ4 = this.cropString2Length(g2d, this.getTelefon(), this.getAdrWidth());
				g2d.drawString(adrZ4, linksX, 59 + offset);

				// horizontale Trennlinie
				g2d.drawLine(linksX, 61 + offset, rechtsX, 61 + offset);

				// Los-Nummer
				String losNummer = "Los Nr. " + this.getLos();
				g2d.drawString(losNummer, linksX, 71 + offset);

				// horizontale Trennlinie
				g2d.drawLine(linksX, 73 + offset, rechtsX, 73 + offset);

				// mindestens haltbar bis
				String minDatum = "mindestens haltbar bis";
				g2d.drawString(minDatum, linksX, 83 + offset);

				// Enddatum
				String endDatum = "Ende " + this.getHaltbarBis();
				g2d.drawString(endDatum, linksX, 92 + offset);

				// horizontale Trennlinie
				g2d.drawLine(linksX, 94 + offset, rechtsX, 94 + offset);

				// Gewicht in fett drucken
				g2d.setFont(schriftartKleinFett);
				// With "(ohne)" no weight is drawn and "netto" starts 35 px into the column.
				// Otherwise it starts 5 px after the weight text.
				int breiteGewichtText = 30; // 30 fuer gar keinen Gewichtstext
				if (!this.getGewicht().equals("(ohne)"))
				{
					g2d.drawString(this.getGewicht(), linksX, 104 + offset);
					breiteGewichtText = g2d.getFontMetrics().stringWidth(this.getGewicht());
				}

				// netto
				g2d.drawString("netto", linksX + breiteGewichtText + 5, 104 + offset);

				// horizontale Trennlinie
				g2d.drawLine(linksX, 106 + offset, rechtsX, 106 + offset);

				// Honig rechts

				// Zeichne den Honigtext zentriert im grossen Font
				g2d.setFont(new Font(this.getSchriftArt(), Font.PLAIN, this.getFontSizeGross()));

				int breiteHonigTxt, breite2ZeiligenHonigTxt;

				// get the Graphics font metrics
				FontMetrics fontMetrics = g.getFontMetrics(new Font(this.getSchriftArt(),
						Font.PLAIN, this.getFontSizeGross()));

				// Breite des Honigtexts
				breiteHonigTxt = fontMetrics.stringWidth(this.getHonigText());

				// Two-line mode needs has2Lines and a non-empty honig2. An empty honig2 falls back
				// to one line.
				if (this.has2Lines() == true && !"".equals(this.getHonig2()))
				{
					// erste Zeile
					g2d.drawString(this.getHonigText(), this.getHonigOffsetX()
							+ this.getBorderCorrLeft() - breiteHonigTxt / 2, this.getHonigOffset()
							+ offset);
					// zweite Zeile
					breite2ZeiligenHonigTxt = fontMetrics.stringWidth(this.getHonig2());
					// Subtracting half the width centres each line on honigOffsetX (322) plus
					// borderCorrLeft.
					g2d.drawString(this.getHonig2(), this.getHonigOffsetX() + this.getBorderCorrLeft()
							- breite2ZeiligenHonigTxt / 2, this.getHonigOffset() + this.getHonig2Offset()
							+ offset);
				}
				else
				{
					// A single line sits between the two-line baselines: 99 + 13/2 = 105 with
					// integer division, plus offset.
					g2d.drawString(this.getHonigText(), this.getHonigOffsetX()
							+ this.getBorderCorrLeft() - breiteHonigTxt / 2, this.getHonigOffset() + offset
							+ this.getHonig2Offset() / 2);
				}
			}

		}

		// nur eine Seite
		if (page == 0)
		{
			// Only page 0 exists. The label drawing above runs before this check, also for later
			// page indices.
			return PAGE_EXISTS;
		}
		else
		{
			return NO_SUCH_PAGE;
		}
	}

	/**
	 * This must use the same baselines as print, or the warning misjudges. Single-line defaults
	 * with no corrections: 99 + 13/2 + 4 x 143 = 677 px, about 238.8 mm.
	 */
	protected boolean isPrintable(double printableY, double printableHeight)
	{

		int lastLineYPos;

		// pos der untersten Textzeile
		if (this.has2Lines() == true && !"".equals(this.getHonig2()))
		{
			lastLineYPos = (int) (this.getHonigOffset() + this.getHonig2Offset() + this.getAdrTopKorr()
					+ this.getBorderCorrTop() + (this.getGalratroInkrement() * (this.getAnzGalratro() - 1)));
		}
		else
		{
			lastLineYPos = (int) (this.getHonigOffset() + this.getHonig2Offset() / 2
					+ this.getAdrTopKorr() + this.getBorderCorrTop() + (this.getGalratroInkrement() * (this.getAnzGalratro() - 1)));
		}

		// Bottom edge of the printer's area in 72-dpi pixels. For example, 5 + 287 mm -> 828 px.
		int maxPrintableY = Etikette.mm2pix(printableY + printableHeight);

		if (lastLineYPos <= maxPrintableY)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
