/*
 * Holds eight pixel offsets, one per side for each of the two border sets, as filled by
 * BorderDialog.getCorrection from the difference between each current border and its default.
 * Every field starts at 0, so an unset side means no shift. The class only stores and returns
 * values, with no checks, so negative offsets pass through unchanged.
 */
package pageSetup;

/**
 * Class to store the results of the BorderDialog input.
 * Corrections are obtained in pixels.
 * 
 * @see BorderDialog
 *
 */
public class BorderCorrection {

	/**
	 * Gross fields belong to the bordersGross settings of BorderDialog and Klein fields to
	 * bordersKlein, one field per side.
	 */
	private int corrGrossLeft;
	private int corrGrossRight;
	private int corrGrossTop;
	private int corrGrossBottom;
	private int corrKleinLeft;
	private int corrKleinRight;
	private int corrKleinTop;
	private int corrKleinBottom;

	public int getCorrGrossLeft() {
		return corrGrossLeft;
	}
	public void setCorrGrossLeft(int corrGrossLeft) {
		this.corrGrossLeft = corrGrossLeft;
	}
	public int getCorrGrossRight() {
		return corrGrossRight;
	}
	public void setCorrGrossRight(int corrGrossRight) {
		this.corrGrossRight = corrGrossRight;
	}
	public int getCorrGrossTop() {
		return corrGrossTop;
	}
	public void setCorrGrossTop(int corrGrossTop) {
		this.corrGrossTop = corrGrossTop;
	}
	public int getCorrGrossBottom() {
		return corrGrossBottom;
	}
	public void setCorrGrossBottom(int corrGrossBottom) {
		this.corrGrossBottom = corrGrossBottom;
	}
	public int getCorrKleinLeft() {
		return corrKleinLeft;
	}
	public void setCorrKleinLeft(int corrKleinLeft) {
		this.corrKleinLeft = corrKleinLeft;
	}
	public int getCorrKleinRight() {
		return corrKleinRight;
	}
	public void setCorrKleinRight(int corrKleinRight) {
		this.corrKleinRight = corrKleinRight;
	}
	public int getCorrKleinTop() {
		return corrKleinTop;
	}
	public void setCorrKleinTop(int corrKleinTop) {
		this.corrKleinTop = corrKleinTop;
	}
	public int getCorrKleinBottom() {
		return corrKleinBottom;
	}
	public void setCorrKleinBottom(int corrKleinBottom) {
		this.corrKleinBottom = corrKleinBottom;
	}
}
