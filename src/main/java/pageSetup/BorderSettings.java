package pageSetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A border defined by left, top, right and bottom border width.
 * Fields has unit millimeter.
 * This class can also write and read its contents 
 * from a properties file.
 */
public class BorderSettings {

	/**
	 * Current borders in millimeters. The defaults below are never read from or written to a file;
	 * they are set only through their setters.
	 */
	private double left = 0;
	private double top = 0;
	private double right = 0;
	private double bottom = 0;
	private double leftDefault = 0;
	private double topDefault = 0;
	private double rightDefault = 0;
	private double bottomDefault = 0;
	/**
	 * Appended to every property key, e.g. name "GROSS" gives "borderTopGROSS", so several
	 * instances can share one file.
	 */
	private String name;
	
	/**
	 * Construct an instance of BorderSettings with 
	 * the specified name (e.g. GROSS/KLEIN)
	 * @param name the name of the border to identify its properties in a configuration file
	 */
	public BorderSettings(String name){
		this.name = name;

	}

	public double getLeft() {
		return left;
	}

	public void setLeft(double left) {
		this.left = left;
	}

	public double getTop() {
		return top;
	}

	public void setTop(double top) {
		this.top = top;
	}

	public double getRight() {
		return right;
	}

	public void setRight(double right) {
		this.right = right;
	}

	public double getBottom() {
		return bottom;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	public double getLeftDefault() {
		return leftDefault;
	}

	public void setLeftDefault(double leftDefault) {
		this.leftDefault = leftDefault;
	}

	public double getTopDefault() {
		return topDefault;
	}

	public void setTopDefault(double topDefault) {
		this.topDefault = topDefault;
	}

	public double getRightDefault() {
		return rightDefault;
	}

	public void setRightDefault(double rightDefault) {
		this.rightDefault = rightDefault;
	}

	public double getBottomDefault() {
		return bottomDefault;
	}

	public void setBottomDefault(double bottomDefault) {
		this.bottomDefault = bottomDefault;
	}

	/**
	 * Write this border settings to the specified property file,
	 * keeping the other properties already stored there.
	 * The filename is written as the file header comment.
	 * 
	 * @param filename the name of the property file
	 */
	public void saveToFile(String filename){
		Properties p = new Properties();
		
		try {
			File f = new java.io.File(filename);
			// Existing entries are loaded first so that store keeps the keys of other instances;
			// otherwise it would rewrite the file with only this object's four keys.
			if(f.exists()){
				try (FileInputStream in = new FileInputStream(filename)) {
					p.load(in);
				}
			}
						
			// String.valueOf always writes '.' as separator, e.g. "2.5", so readFromFile can use
			// Double.parseDouble whatever the locale.
			p.setProperty("borderTop"+name, String.valueOf( this.getTop() ) );
			p.setProperty("borderBottom"+name, String.valueOf( this.getBottom() ) );
			p.setProperty("borderLeft"+name, String.valueOf( this.getLeft() ) );
			p.setProperty("borderRight"+name, String.valueOf( this.getRight() ) );
			try (FileOutputStream out = new FileOutputStream(filename)) {
				p.store(out, filename);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Read contents of a specified properties file and store the
	 * values to this border settings object.
	 * 
	 * @param filename name of the property file
	 */
	public void readFromFile(String filename){
		
		Properties p = new Properties();
		
		try {
			File f = new java.io.File(filename);
			// A missing file leaves all current values unchanged.
			if(f.exists()){
				try (FileInputStream in = new FileInputStream(filename)) {
					p.load(in);
				}
								
				// Keys are read in this order. A missing key makes Double.parseDouble fail, and
				// the generic catch keeps the values already set before it.
				this.setTop(    Double.parseDouble( p.getProperty("borderTop"+name) ) );
				this.setBottom( Double.parseDouble( p.getProperty("borderBottom"+name) ) );
				this.setLeft(   Double.parseDouble( p.getProperty("borderLeft"+name) ) );
				this.setRight(  Double.parseDouble( p.getProperty("borderRight"+name) ) );
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception e){
			System.out.println("parse exception");
		}
	}

}
