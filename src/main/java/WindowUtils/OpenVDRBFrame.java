/*
 * Builds a fixed-position Swing window for composing honey jar labels, saves each label as a named
 * template in a save folder and sends the current one to an Etikette subclass for printing. The
 * constructor reads the save folder from an ini properties file, and startApplication must run
 * next: it builds the controls and sets content, which the logo methods use. Each button click
 * goes through eingabe, which picks its action by the button text. Saving writes one
 * semicolon-separated record of 13 positional fields, which fillDataInForm reads back in the same
 * order. Listeners keep has2Lines, onlyLogo and iconFullFileName current for printing.
 */
package WindowUtils;

import galratro.Etikette;
import galratro.GalratroGross;
import galratro.GalratroKlein;

import fileUtils.FileCopy;
import fileUtils.FileUtil;
import fileUtils.ImageFileView;
import fileUtils.ImageFilter;
import fileUtils.ImagePreview;

import image.ImageOperator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pageSetup.BorderCorrection;
import pageSetup.BorderDialog;
import pageSetup.BorderSettings;

@SuppressWarnings("serial")
public class OpenVDRBFrame {
	
	/**
	 * Static, so every instance shares one template list; initComponents creates it, and index 0
	 * is always the placeholder that initComboLaden puts first.
	 */
	private static JComboBox<String> ComboLaden;
	private JTextField TextName;
	private JTextField TextStrasse;
	private JTextField TextOrt;
	private JLabel LabelLos;
	private JTextField TextLos;
	private JTextField TextTelefon;
	private JLabel LabelHaltbarBis1;
	private JLabel LabelHaltbarBis2;
	private JTextField TextHaltbarBis;
	private JTextField TextHonig;
	private JTextField TextHonig2;
	private JComboBox<String> ComboGewicht;
	private JComboBox<String> ComboKanton;
	private JComboBox<String> ComboSchriftArt;
	private JComboBox<String> ComboEtiTyp;
	private JButton ButtonSpeichern;
	private JButton ButtonSpeicherOrt;
	private JLabel LabelSpeicherOrt;
	private JButton ButtonDrucken;
	private JButton ButtonSetupSeite;
	private JButton ButtonLoeschen;
	private JButton buttonLogoLaden;
	private JRadioButton RbZweiZeilen;
	private JRadioButton RbEineZeile;
	private JRadioButton RbNurWappen;
	private JLabel LabelLaden;
	private JLabel LabelAnzKopien;
	private JTextField TextAnzKopien;
	private BorderCorrection borderCorrection;
	private VDRBFocusTraversalPolicy newPolicy;
	
	/**
	 * Taken from the system property, then used wherever a folder and a file name are joined into
	 * a path.
	 */
	private String fileSeparator;
	
	/**
	 * These give the thumbnail size in pixels for logos, and updateLabel gives the logo label the
	 * same size.
	 */
	public static int ICON_WIDTH = 62;
	public static int ICON_HEIGHT = 75;
	/**
	 * These three strings are stored as the last field of a template record and compared again in
	 * fillDataInForm, so changing a value makes older records load as the one-line default.
	 */
	public static String OPTION_ONELINE = "oneLine";
	public static String OPTION_TWOLINE = "twoLines";
	public static String OPTION_ONLYLOGO = "onlyLogo";
	
	/**
	 * Shows the logo thumbnail; updateLabel adds it to content, not to the panel holding the other
	 * controls.
	 */
	JLabel picture;
	BufferedImage image_2;
	/**
	 * The last logo icon that was loaded; updateLabel(String) and fillDataInForm set it before
	 * showing it.
	 */
	ImageIcon icon;
	/**
	 * Full path of the logo to print, passed on by setContents; null means no logo. Entries from
	 * the canton list point into the bundled images, and custom logos point into the save folder.
	 */
	private String iconFullFileName;
	private ImageOperator imgOperator;
	/**
	 * Folder that holds the template file and the custom logo images; changing it goes with
	 * fileUtil.setPath and writeCurrentSavePath.
	 */
	private String currentSavePath;
	/**
	 * These two flags mirror the radio buttons and are set only by their listeners and
	 * enable2ndLine; setContents hands them to the label.
	 */
	private boolean has2Lines;
	private boolean onlyLogo;
	/**
	 * Created on the first initBorderSettings call and reused afterwards, with fresh settings
	 * handed in each time.
	 */
	private BorderDialog borderDialog;
	private BorderSettings bsGross;
	private BorderSettings bsKlein;
	/**
	 * Name of the template file inside the save folder; "Pfad..." checks for it before reloading
	 * templates.
	 */
	private String galratroFilename;
	private FileUtil fileUtil;
	/**
	 * Resolves to the VDRB folder in the user's home, and holds both the save path and the border
	 * settings written by BorderSettings.saveToFile.
	 */
	private String iniFilename;
	/**
	 * The order is fixed: fillDataInForm selects cantons by their hard-coded indexes 0 to 26, and
	 * the ComboKanton listener treats any index at or beyond this array's length as a custom logo.
	 */
	private String[] kantonListe = {"(kein Logo)","AG","AI","AR","BE","BL","BS","FR"
            ,"GE","GL","GR","JU","LU","NE","NW","OW","SG","SH","SO","SZ","TG","TI","UR"
            ,"VD","VS","ZG","ZH"};
	/**
	 * File names of custom logos; updateKantonsliste sorts them and appends them after the canton
	 * entries.
	 */
	private ArrayList<String> customLogos;
	/**
	 * Set in startApplication to the frame's glass pane, so updateLabel and the dialogs need
	 * startApplication to have run first.
	 */
	Container content;
	Container c2;
	
	/**
	 * Works out the save folder first, because fileUtil is then pointed at the template file
	 * inside it, and initComponents later reads templates and logo files from there.
	 */
	public OpenVDRBFrame() {
		imgOperator = ImageOperator.getInstance();
        fileSeparator = System.getProperty("file.separator");
        iniFilename = System.getProperty("user.home") + 
                    fileSeparator + "VDRB" + 
                    fileSeparator + "vdrb.ini";
		currentSavePath = readCurrentSavePath();
		if (currentSavePath == null) {
			// Fallback when the ini has no usable path: the VDRB folder in the user's home, the
			// same folder as the ini file.
			currentSavePath = System.getProperty("user.home") + fileSeparator + "VDRB";
		}
		// Written back at once, so the ini holds the folder in use even if it came from the
		// fallback.
		writeCurrentSavePath(currentSavePath);
		System.out.println(currentSavePath);
		
		System.out.println(System.getProperty("os.name"));
		
		customLogos = new ArrayList<String>();
		fileUtil = new FileUtil();
		galratroFilename = "vdrbetiketten.txt";
	    fileUtil.setFilename(galratroFilename);
		fileUtil.setPath(currentSavePath);
		
	}
	/**
     * Reads current save path from ini-file
     * @return the stored save path, or null if none is stored or it does not exist
     */
    private String readCurrentSavePath() {
        Properties p = new Properties();
        String savePath = null;
        try {
            File f = new File(iniFilename);
            if (f.exists()) {
                try (FileInputStream in = new FileInputStream(iniFilename)) {
                    p.load(in);
                }
                savePath = p.getProperty("currentSavePath");
            }
            if (savePath != null) {
                File f2 = new File(savePath);
                if (!f2.exists()) {
                    savePath = null;
                }
            }
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return savePath;
    }
    
    /**
     * Writes current save path to ini-file
     */
    public void writeCurrentSavePath(String savePath) {
        Properties p = new Properties();
        try {
            File f = new File(iniFilename);
            if (f.exists()) {
                try (FileInputStream in = new FileInputStream(iniFilename)) {
                    p.load(in);
                }
            }
            p.setProperty("currentSavePath", savePath);
            try (FileOutputStream out = new FileOutputStream(iniFilename)) {
                // Properties.store writes iniFilename as the header comment line of the file.
                p.store(out, iniFilename);
            }
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
	 * Aktualisiert Bild mit Label name.jpg -> reset
	 * @param name des entsprechenden Bildes (Kantonkuerzel)
	 */
	protected void updateLabel(String name) {
		if (name == null) {
		    content.remove(picture);
		}
		if (name != null) {
			icon = imgOperator.getIcon("images/kantone/klein/" + name + ".jpg");
		}
		updateLabel(icon);
	}
	
	/**
	 * Aktualisiert Bild aufgrund des Wertes von iconFullFileName; ohne Logo (null) wird das Bild
	 * entfernt
	 */
	protected void updateLabel() {
		if (iconFullFileName == null) {
			updateLabel((ImageIcon) null);
			return;
		}
		icon = imgOperator.getIcon(iconFullFileName);
		if (icon != null) {
			updateLabel(icon);
		}
	}
	
	/**
	 * Fuegt Bild in Icon Frame ein
	 * @param icon
	 */
	protected void updateLabel(ImageIcon icon) {
		if (icon == null) {
			content.remove(picture);
		}
		if (icon != null) {
	        icon = imgOperator.resizeImageIcon(icon, ICON_WIDTH, ICON_HEIGHT);
			picture.setIcon(icon);
			
			int imageXCoord = 10;
			int imageYCoord = 92;
			  
			// Without a layout manager, the setBounds call below sets the position and size.
			content.setLayout(null); //deactivate the layout.
			picture.setBounds(imageXCoord, imageYCoord, ICON_WIDTH, ICON_HEIGHT);
			content.add(picture);

			picture.setText(null);
		}
	}
	
	/**
	 * A JButton with no explicit action command reports its text, so the button captions
	 * ("Speichern", "Drucken", "...", and so on) are the commands eingabe tests; renaming a button
	 * changes its command.
	 */
	private void addButtonListener(JButton b) {
		b.addActionListener(new ActionListener() {
			//cmd: Befehl, der ausgefuehrt werden soll
			@Override
			public void actionPerformed(ActionEvent ae) {
				eingabe(ae.getActionCommand());
			   }	
		});
	}
	
	/**
	 * Includes the placeholder at index 0, which is harmless for the name checks made by its
	 * callers.
	 */
	private ArrayList<String> getExistingTemplates() {
        ArrayList<String> existingItems = new ArrayList<String>();
        for (int i=0; i< ComboLaden.getItemCount(); i++) {
            existingItems.add(ComboLaden.getItemAt(i).toString());
        }
	    return existingItems;
	}
	
	/**
	 * Returns the first free "Vorlage n": with "Vorlage 1" and "Vorlage 2" taken, the loop stops
	 * at 3. The search stops at 100, so "Vorlage 100" is returned even if it already exists.
	 */
	private String getSuggestionName() {
	    ArrayList<String> existingTemplates = this.getExistingTemplates();
	    String suggestion = "Vorlage ";
	    int index = 1;
	    while (existingTemplates.contains(suggestion + Integer.toString(index)) &&
	            index < 100) {
	        index++;
	    }
	    suggestion += Integer.toString(index);
	    return suggestion;
	}
	
	/**
	 * Dispatches a button caption to its action. The tests are independent ifs, so one caption may
	 * match only one block.
	 */
	private void eingabe(String command) {
		if (command.equals("Speichern")) {
	          String suggestion = getSuggestionName();
	          String templateName = 
	          (String) JOptionPane.showInputDialog( content, "Bitte geben Sie einen Namen\n für die Vorlage ein!", "Speichern", 
	        		  						JOptionPane.QUESTION_MESSAGE, 
	        		  						null, null, suggestion); 
	          // Cancelling the dialog yields null and nothing is saved.
	          if (templateName == null) {
	              return;
	          } 
	          String value = "";
	          fileUtil.setPath(currentSavePath);
	          String kanton = (String) ComboKanton.getSelectedItem();
	          // Normalises the second honey line before the record is built: if it is empty or "2
	          // Zeilen" is off, it is cleared and the button deselected. That deselection fires
	          // the button's listener, which selects "1 Zeile" when nothing else is on, so
	          // getPrintOption below reports oneLine or onlyLogo.
	          if (TextHonig2.getText().isEmpty() || !RbZweiZeilen.isSelected()) {
	        	  TextHonig2.setText("");
	        	  RbZweiZeilen.setSelected(false);
	          }
	          // The field order here is the order that fillDataInForm's zaehler cases expect (0
	          // name through 12 print option); both must change together.
	          value = TextName.getText() + ";" + TextStrasse.getText() + ";" +
	                  TextOrt.getText() + ";" + TextTelefon.getText() + ";" + 
	                  TextLos.getText() + ";" + TextHaltbarBis.getText() + ";" +
	                  TextHonig.getText() + ";" + TextHonig2.getText() + ";" + 
	                  ComboGewicht.getSelectedItem() + ";" +
	                  kanton + ";" +
	                  ComboSchriftArt.getSelectedItem() + ";" +
	                  ComboEtiTyp.getSelectedItem() + ";" +
	                  getPrintOption();
	          
	          fileUtil.writeValue(templateName,  value);
	          
	          // add item to drop down
	          if (!this.getExistingTemplates().contains(templateName)) {
	              ComboLaden.addItem(templateName);
	          }
	          // Selecting the name fires the ComboLaden action listener, which clears the form and
	          // reloads it from the record just written.
	          ComboLaden.setSelectedItem(templateName);

	      }

	      if (command.equals("Drucken")) {
	    	System.out.println("drucken");  
	        System.out.println("init BorderSettings");
	        // Border settings are rebuilt from the ini for each print, so margins changed through
	        // "Seite Einrichten" apply without a restart.
	        initBorderSettings();
	        borderCorrection = borderDialog.getCorrection();
	        System.out.println("create Print Object");
	        // The label type string picks the subclass and its layout constants; setContents then
	        // copies the form into it, and layoutEtikette runs last.
	        Etikette etikette = createPrintObject((String) ComboEtiTyp.getSelectedItem());
	        System.out.println("setcontents");
	        setContents(etikette);
	        etikette.layoutEtikette();
	      }

	      if (command.equals("Datensatz löschen")) {
	          String key = "";
	          int datasetIndex = ComboLaden.getSelectedIndex();
	          // Index 0 is the placeholder and -1 means no selection; neither is a stored
	          // template.
	          if (datasetIndex <= 0 ) {
	        	  return;
	          }
	          // The key is read before the item is removed, because removing it changes the
	          // selection.
	          key = ComboLaden.getSelectedItem().toString();
	          ComboLaden.removeItemAt(datasetIndex);
	          System.out.println("Dataset deleted: " + key);
	          fileUtil.deleteDataSet(key);
	      }
		if (command.equals("...")) {
			  JFileChooser fc = new JFileChooser();

			  fc.addChoosableFileFilter(new ImageFilter());
			  fc.setAcceptAllFileFilterUsed(false);

			  //Add custom icons for file types.
			  fc.setFileView(new ImageFileView());

			  //Add the preview pane.
			  fc.setAccessory(new ImagePreview(fc));

			  int returnVal = fc.showDialog(content, "Bilddatei laden");
			  if(returnVal == JFileChooser.APPROVE_OPTION) {
			      File selectedFile = fc.getSelectedFile();
			      
			      if (selectedFile != null) {
			          iconFullFileName = selectedFile.getAbsolutePath();
			          // The image is copied into the save folder first, so the template refers to
			          // the copy by its bare file name and stays valid with that folder.
			          copyImage2WorkingDir();
			          // Reset icon
			          ImageIcon tmpIcon = new ImageIcon(currentSavePath +
			                              fileSeparator +
			                              selectedFile.getName());
			          if (tmpIcon != null) {
			              // From here on, the logo path points at the copy in the save folder
			              // rather than at the chosen original.
			              iconFullFileName = currentSavePath +
	                              fileSeparator +
	                              selectedFile.getName();
	                      ImageIcon thumbnail = imgOperator.resizeImageIcon(tmpIcon, 
	                              ICON_WIDTH, ICON_HEIGHT);
	                      updateLabel(thumbnail);
			          }
			          System.out.println("iconpath: " + iconFullFileName);
	                  if (!customLogos.contains(selectedFile.getName())) {
	                      customLogos.add(selectedFile.getName());
	                  }
	                  // The list is rebuilt and the new name selected; that selection fires the
	                  // ComboKanton listener, which rebuilds the same save-folder path because
	                  // custom logos sit past the canton entries.
	                  updateKantonsliste();
	                  ComboKanton.setSelectedItem(selectedFile.getName());
			      }
			  }
			}

		if (command.equals("Pfad...")) {
			  JFileChooser dc = new JFileChooser();
			  File path = new File(LabelSpeicherOrt.getText());
			  System.out.println("path: " + path.getPath());
			  // Falls back to the current save folder as the chooser's start folder when the label
			  // gives no path.
			  if (path.getAbsolutePath().equals("")) {
				  path = new File(currentSavePath);
				  if (path.getPath().equals("")) {
					  path = new File("");
				  }
			  }
			  dc.setCurrentDirectory(path);
			  dc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			  dc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			  int returnVal = dc.showOpenDialog(content);
			
			  if (returnVal == JFileChooser.APPROVE_OPTION) {
	        	  // The template list is cleared to the placeholder before the switch, and is
	        	  // refilled below only if the new folder holds a template file.
	        	  initComboLaden();
				  currentSavePath = dc.getSelectedFile().getPath();
				  // Choosing a file inside a folder selects that folder, e.g. picking
				  // .../Vorlagen/x.jpg makes .../Vorlagen the save path.
				  if (dc.getSelectedFile().isFile()) {
					  currentSavePath = dc.getSelectedFile().getParent();
				  }
				  else {
					  currentSavePath = dc.getSelectedFile().getPath();
				  }
				  System.out.println("-------------------------");
				  System.out.println(currentSavePath);
				  System.out.println("-------------------------");
				  LabelSpeicherOrt.setText(currentSavePath);
				  fileUtil.setPath(currentSavePath);
				  // Die Logoliste zeigt die eigenen Logos des neuen Speicherordners
				  customLogos.clear();
				  listImageFiles();
				  updateKantonsliste();
				  // Save path to ini-file
				  writeCurrentSavePath(currentSavePath);

				  File galratroFile = new File(currentSavePath +
						  fileSeparator + galratroFilename);
				  if (galratroFile.exists()) {
					  this.fillDataInCombo2();
				  }
			  }
		}
		if (command.equals("Seite Einrichten")) {
			  int etiTyp = 0;
			  // Indexes 0 to 2 are the 210 and 207 mm types, which createPrintObject builds as
			  // GalratroGross; 3 to 5 are the 190 mm types built as GalratroKlein, so the dialog
			  // opens on the matching border set.
			  if (this.ComboEtiTyp.getSelectedIndex() <= 2) {
				  etiTyp = BorderDialog.GROSS;
			  }
			  else {
				  etiTyp = BorderDialog.KLEIN;
			  }
			  initBorderSettings();
			  borderDialog.showDialog(etiTyp);
			  // Both sets are written to the ini after the dialog, and the correction is read
			  // again so the next print uses it.
			  bsGross.saveToFile(iniFilename);
			  bsKlein.saveToFile(iniFilename);
			  borderCorrection = borderDialog.getCorrection();
		}
	}
	
	/**
	 * "2 Zeilen" is checked before "Nur Wappen"; with neither on, the result is oneLine.
	 */
	private String getPrintOption() {
		String printOption;
        if (RbZweiZeilen.isSelected()) {
            printOption = OPTION_TWOLINE; 
        }
        else if (RbNurWappen.isSelected()) {
            printOption = OPTION_ONLYLOGO;
        }
        else {// Default
            printOption = OPTION_ONELINE;
        }
        return printOption;
	}
	
	/**
	 * Starts each border set at its defaults, converted from pixel values to millimetres by
	 * Etikette.pix2mm, and then reads the ini. The dialog is created once and reused with the new
	 * settings.
	 */
	private void initBorderSettings() {
        bsGross = new BorderSettings("gross");
        bsKlein = new BorderSettings("klein");
        // Werte fuer Standard initialisieren
        bsGross.setBottomDefault(Etikette.pix2mm(0));
        bsGross.setLeftDefault(Etikette.pix2mm(59));
        bsGross.setRightDefault(Etikette.pix2mm(0));
        bsGross.setTopDefault(Etikette.pix2mm(140));
        bsGross.setBottom(Etikette.pix2mm(0));
        bsGross.setLeft(Etikette.pix2mm(59));
        bsGross.setRight(Etikette.pix2mm(0));
        bsGross.setTop(Etikette.pix2mm(140));
        
        bsKlein.setBottomDefault(Etikette.pix2mm(0));
        bsKlein.setLeftDefault(Etikette.pix2mm(60));
        bsKlein.setTopDefault(Etikette.pix2mm(140));
        bsKlein.setRightDefault(Etikette.pix2mm(0));
        bsKlein.setBottom(Etikette.pix2mm(0));
        bsKlein.setLeft(Etikette.pix2mm(60));
        bsKlein.setTop(Etikette.pix2mm(140));
        bsKlein.setRight(Etikette.pix2mm(0));

        bsGross.readFromFile(iniFilename);
        bsKlein.readFromFile(iniFilename);
        
        if (borderDialog == null) {
            borderDialog = new BorderDialog(bsGross, bsKlein);
        }
        else{
            borderDialog.setBordersGross(bsGross);
            borderDialog.setBordersKlein(bsKlein);
        }
	}
	
	/**
	 * Copies the chosen image into the save folder under the same name. If a file of that name is
	 * already there, it is left in place and the copy is skipped.
	 */
	private void copyImage2WorkingDir() {
		FileCopy fileCopier = new FileCopy();
		File source = new File(iconFullFileName);
		if (source.exists()) {
			System.out.println(source.getName());
			File destination = new File(currentSavePath + fileSeparator + 
	        		source.getName());
			if (!destination.exists()) {
			    fileCopier.copy(source, destination);
			}
		}
	}
	
	/**
	 * Copies every form value into the label. The font is passed both as chosen and with any
	 * "Bold" suffix removed, so the label can draw plain and bold text.
	 */
	private void setContents(Etikette etikette) {
		System.out.println(ComboEtiTyp.getSelectedItem());
		etikette.setEtiTyp((String) ComboEtiTyp.getSelectedItem());
        etikette.setName(TextName.getText());
        etikette.setStrasse(TextStrasse.getText());
        etikette.setOrt(TextOrt.getText());
        etikette.setTelefon(TextTelefon.getText());
        etikette.setLos(TextLos.getText());				
        etikette.setGewicht((String) ComboGewicht.getSelectedItem());
        etikette.setHonig(TextHonig.getText());
        etikette.setHonig2(TextHonig2.getText());
        etikette.setHas2Lines(has2Lines);
        etikette.setOnlyLogo(onlyLogo);
        etikette.setSchriftArt((String) ComboSchriftArt.getSelectedItem());
        etikette.setSchriftArtPlain(
                                makeFontPlain(
                                        (String) ComboSchriftArt.getSelectedItem()));
        etikette.setHaltbarBis(TextHaltbarBis.getText());
        etikette.setKanton((String) ComboKanton.getSelectedItem());
        etikette.setIconPath(iconFullFileName);
        etikette.setAnzKopien(TextAnzKopien.getText());
	}

	/**
	 * Each accepted type string must match an entry in the ComboEtiTyp list exactly; any other
	 * string gives null. borderCorrection must already be set, as the first line uses it.
	 */
	private Etikette createPrintObject(String typ) {
	        Etikette etikette = null;
	        System.out.println("borderCorrection: " + borderCorrection.toString());
	        // The first three types use GalratroGross with the large border corrections, and the
	        // 190 mm types use GalratroKlein with the small ones; the numbers are per-type layout
	        // offsets handed to the label.
	        if (typ.equals("210 x 45 selbstklebend")) {
	        	etikette = new GalratroGross();
	        	etikette.setAdrWidth(90);
	        	etikette.setAdrTopKorr(-4);
	        	etikette.setGalratroInkrement(143);
				etikette.setHonigOffset(100);
	            etikette.setAnzGalratro(6);
				etikette.setLogoOffsetY(53);   //Wappen: Vertikale Verschiebung
				etikette.setFontSizeGross(12);
				setBorderCorrectionGross(etikette);
	        }
	        else if (typ.equals("210 x 45 gummiert")) {
	        	etikette = new GalratroGross();
	        	etikette.setAdrWidth(90);
				etikette.setAdrTopKorr(35);
				etikette.setHonigOffset(104);

				etikette.setGalratroInkrement(127);
	            etikette.setAnzGalratro(6);
	            
				etikette.setLogoOffsetY(55);   //Wappen: Vertikale Verschiebung
				etikette.setFontSizeGross(12);
				setBorderCorrectionGross(etikette);
	        }
	        else if (typ.equals("207 x 45 selbstklebend (neu)")) {
	        	etikette = new GalratroGross();
	        	etikette.setAdrWidth(90);

				etikette.setAdrTopKorr(2);

				etikette.setGalratroInkrement(136);
				etikette.setHonigOffset(105);

	            etikette.setAnzGalratro(6);

				etikette.setLogoOffsetX(61); //Horizontale Verschiebung
				etikette.setLogoOffsetY(51); // Vertikale Verschiebung
				etikette.setFontSizeGross(12);
				setBorderCorrectionGross(etikette);
	        }
	        else if (typ.equals("190 x 42 selbstklebend")) {
	          etikette = new GalratroKlein();

	          etikette.setAdrWidth(90);

	        etikette.setGalratroInkrement(145);
	        etikette.setHonigOffset(91);
	        etikette.setAdrTopKorr(-8);
	          etikette.setAnzGalratro(6);
	          etikette.setLogoOffsetY(43); //Wappen: Vertikale Verschiebung
	          etikette.setFontSizeGross(11);
				setBorderCorrectionKlein(etikette);
	        }
	        else if (typ.equals("190 x 42 selbstklebend (neu)")) {
	          etikette = new GalratroKlein();
	            etikette.setAdrLeft(456);
	            etikette.setAdrWidth(90);
	          etikette.setGalratroInkrement(136.3);

			etikette.setHonigOffset(102);
			etikette.setHonigOffsetX(311);

			etikette.setAdrTopKorr(6);

	          etikette.setAnzGalratro(6);

	          etikette.setLogoOffsetY(50); //Wappen: Vertikale Verschiebung
		  etikette.setLogoOffsetX(86);	
	          etikette.setFontSizeGross(11);
				setBorderCorrectionKlein(etikette);
	        }
	        else if (typ.equals("190 x 42 gummiert")) {
	          etikette = new GalratroKlein();

	        etikette.setAdrWidth(90);

	        etikette.setGalratroInkrement(119);
	        etikette.setHonigOffset(98);
	        etikette.setAdrTopKorr(-1);
	          // This type is the only one that sets seven instead of six for setAnzGalratro.
	          etikette.setAnzGalratro(7);
	          etikette.setLogoOffsetY(48); //Wappen: Vertikale Verschiebung
	          etikette.setFontSizeGross(11);
				setBorderCorrectionKlein(etikette);
	        }

	        return etikette;
	    }
	    
	    /**
	     * Copies the four small-label corrections from the current borderCorrection; that field
	     * must have been set from the dialog first.
	     */
	    protected void setBorderCorrectionKlein(Etikette etikette) {
	        etikette.setBorderCorrBottom(borderCorrection.getCorrKleinBottom());
	        etikette.setBorderCorrTop(borderCorrection.getCorrKleinTop());
	        etikette.setBorderCorrLeft(borderCorrection.getCorrKleinLeft());
	        etikette.setBorderCorrRight(borderCorrection.getCorrKleinRight());
	    }
	    
	    /**
	     * Copies the four large-label corrections from the current borderCorrection in the same
	     * way.
	     */
	    protected void setBorderCorrectionGross(Etikette etikette) {
	        etikette.setBorderCorrBottom(borderCorrection.getCorrGrossBottom());
	        etikette.setBorderCorrTop(borderCorrection.getCorrGrossTop());
	        etikette.setBorderCorrLeft(borderCorrection.getCorrGrossLeft());
	        etikette.setBorderCorrRight(borderCorrection.getCorrGrossRight());
	    }
	    
	
	/**
	 * Needs the constructor to have set the save path and fileUtil, because initComponents reads
	 * templates and logo files from there.
	 */
	public void startApplication() {
		
		WindowUtilities.setNativeLookAndFeel();
		JFrame frame = new JFrame("VDRB Galratro - 2.10");
		frame.setSize(939, 335);
		JPanel glass;
	    // The glass pane becomes content, where updateLabel places the logo thumbnail above the
	    // form.
	    content = (JPanel) frame.getGlassPane();
		frame.addWindowListener(new ExitListener());
		glass = initComponents();
		
		c2 = glass.getRootPane();
		content.add(glass);		
		
		ClassLoader classloader = getClass().getClassLoader();
		URL bgURL = classloader.getResource("images/EtiHintergrund.jpg");
		  JLabel imageLabel = new JLabel(new ImageIcon(bgURL));
		  imageLabel.setBounds(0, 50, 932, 208);
		  // Added after all the controls; in a container without a layout, later children are
		  // painted underneath, so the background image stays behind the fields.
		  glass.add(imageLabel);
		  glass.setBackground(Color.orange);
		  glass.setVisible(true);

		frame.setContentPane(glass);
		frame.getRootPane().setGlassPane(content);
		// The glass pane must be visible, or the logo thumbnail placed on it is not shown.
		frame.getRootPane().getGlassPane().setVisible(true);		  
		  		Image frameIcon = imgOperator.getIcon("images/Icon_s.png").getImage();
		  
	  	frame.setIconImage(frameIcon);
	  	// Called after the controls exist; choosing the font fires its item listener, which
	  	// updates the text field fonts. If Verdana is not installed, the combo's selection stays
	  	// as it was.
	  	setDefaultValues();
		frame.setResizable(false);
	  	frame.setVisible(true);
	}
	
	private void setDefaultValues() {
	    ComboSchriftArt.setSelectedItem("Verdana");
	    ComboEtiTyp.setSelectedItem("207 x 45 selbstklebend (neu)");
	}

	/**
	 * Compares face names case-insensitively; the face name includes the style, as in "Arial
	 * Bold".
	 */
	private boolean isFontAvailable(String font, Font[] allFonts) {
		for (int i=0;i<allFonts.length;i++) {
			if (font.equalsIgnoreCase(allFonts[i].getFontName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates and places every control with fixed bounds on a panel without a layout, wires the
	 * listeners, and returns that panel. Since ComboLaden is filled here through fileUtil, the
	 * constructor must have run first.
	 */
	private JPanel initComponents() {

		ToolTipManager.sharedInstance().setDismissDelay(12000);
		ToolTipManager.sharedInstance().setInitialDelay(0);

		GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font[] fonts = e.getAllFonts();
		//Systemausgabe fuer gefundene Fonts
		for (int i = 0; i< fonts.length; i++) {
			System.out.println(fonts[i]);
		}
		
        JPanel mainPanel = new javax.swing.JPanel();
        JPanel glass = new JPanel();
        ComboLaden = new javax.swing.JComboBox<String>();
        ButtonLoeschen = new javax.swing.JButton();
        LabelLaden = new javax.swing.JLabel();
        ComboGewicht = new javax.swing.JComboBox<String>();
        ButtonDrucken = new javax.swing.JButton();
        ButtonSetupSeite = new javax.swing.JButton();
        TextName = new javax.swing.JTextField();
        TextStrasse = new javax.swing.JTextField();
        TextOrt = new javax.swing.JTextField();
        TextTelefon = new javax.swing.JTextField();
        LabelLos = new javax.swing.JLabel();
        TextLos = new javax.swing.JTextField();
        LabelHaltbarBis1 = new javax.swing.JLabel();
        LabelHaltbarBis2 = new javax.swing.JLabel();
        TextHaltbarBis = new javax.swing.JTextField();
        TextHonig = new javax.swing.JTextField();
        TextHonig2 = new javax.swing.JTextField();
        ComboKanton = new javax.swing.JComboBox<String>();
		buttonLogoLaden = new JButton();
        ComboSchriftArt = new javax.swing.JComboBox<String>();
        ComboEtiTyp = new javax.swing.JComboBox<String>();
        ButtonSpeicherOrt = new javax.swing.JButton();
        LabelSpeicherOrt = new javax.swing.JLabel();
        TextAnzKopien = new javax.swing.JTextField();
        LabelAnzKopien = new javax.swing.JLabel();
        ButtonSpeichern = new javax.swing.JButton();        
        RbZweiZeilen = new JRadioButton();
        RbNurWappen = new JRadioButton();
        RbEineZeile = new JRadioButton();
        
        mainPanel.setAlignmentX(0.0F);
        mainPanel.setAlignmentY(0.0F);
        mainPanel.setMaximumSize(new java.awt.Dimension(939, 353));
        mainPanel.setMinimumSize(new java.awt.Dimension(939, 353));
        mainPanel.setName("mainPanel");
        mainPanel.setPreferredSize(new java.awt.Dimension(939, 353));
        
        glass.setBackground(Color.orange);
        glass.setMaximumSize(new java.awt.Dimension(939, 353));
        glass.setMinimumSize(new java.awt.Dimension(939, 353));
        glass.setName("frame");
        glass.setLayout(null);
        
        ComboLaden = new javax.swing.JComboBox<String>();
        // Reads the stored keys, so fileUtil must already point at the save folder.
        fillDataInCombo2();
        ComboLaden.setMaximumSize(new java.awt.Dimension(500, 17));
        ComboLaden.setMinimumSize(new java.awt.Dimension(500, 17));
        ComboLaden.setPreferredSize(new java.awt.Dimension(500, 17));
        ComboLaden.setToolTipText("Gespeicherte Vorlage wählen");
        ToolTipManager.sharedInstance().registerComponent(ComboLaden);
		glass.add(ComboLaden);
        ComboLaden.setBounds(100, 10, 500, 17);
        
		ComboLaden.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                JComboBox<?> comboBox = (JComboBox<?>) e.getSource();
                // The form is cleared before each load, so fields a record does not supply do not
                // keep values from the previous template.
                resetFields();
                int selectedIndex = comboBox.getSelectedIndex();
                System.out.println("selected Index: " + selectedIndex);
                if (selectedIndex <= 0) {
                    resetFields();
                }
                else {
                    // The selected name is the key under which eingabe wrote the record.
                    String dataSet = fileUtil.readValue(ComboLaden.getSelectedItem().toString());
                    fillDataInForm(dataSet);
                }
            }
        });

        ButtonLoeschen.setText("Datensatz löschen");
        ButtonLoeschen.setPreferredSize(new java.awt.Dimension(140, 17));
		addButtonListener(ButtonLoeschen);
        ButtonLoeschen.setToolTipText("gespeicherte Vorlage löschen");
        ToolTipManager.sharedInstance().registerComponent(ButtonLoeschen);
		glass.add(ButtonLoeschen);
        ButtonLoeschen.setBounds(619, 10, 140, 17);

        LabelLaden.setText("gehe zu Produkt:");
        LabelLaden.setMaximumSize(new java.awt.Dimension(100, 17));
        LabelLaden.setMinimumSize(new java.awt.Dimension(100, 17));
        LabelLaden.setPreferredSize(new java.awt.Dimension(100, 17));
		glass.add(LabelLaden);
        LabelLaden.setBounds(10, 10, 100, 17);

        ComboGewicht.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "250g", "500g", "1000g", "(ohne)" }));
        ComboGewicht.setMaximumSize(new java.awt.Dimension(70, 17));
        ComboGewicht.setMinimumSize(new java.awt.Dimension(70, 17));
        ComboGewicht.setPreferredSize(new java.awt.Dimension(70, 17));
	    ComboGewicht.setSelectedItem("500g");
		glass.add(ComboGewicht);
        ComboGewicht.setBounds(790, 226, 110, 17);

        ButtonDrucken.setText("Drucken");
		addButtonListener(ButtonDrucken);
        ButtonDrucken.setToolTipText("Druckt die aktuelle Etikette");
        ToolTipManager.sharedInstance().registerComponent(ButtonDrucken);
		glass.add(ButtonDrucken);
        ButtonDrucken.setBounds(790, 280, 110, 17);

        ButtonSetupSeite.setText("Seite Einrichten");
        ButtonSetupSeite.setToolTipText("Einstellen der Seitenränder");
        ToolTipManager.sharedInstance().registerComponent(ButtonSetupSeite);
		addButtonListener(ButtonSetupSeite);
		glass.add(ButtonSetupSeite);
        ButtonSetupSeite.setBounds(790, 262, 110, 17);
		
		glass.add(TextName);
        TextName.setBounds(790, 54, 130, 17);
	    
		glass.add(TextStrasse);
        TextStrasse.setBounds(790, 74, 130, 17);

		glass.add(TextOrt);
        TextOrt.setBounds(790, 94, 130, 17);
		
		glass.add(TextTelefon);
        TextTelefon.setBounds(790, 114, 130, 17);
		
        LabelLos.setText("Los Nr.");
        LabelLos.setMaximumSize(new java.awt.Dimension(34, 17));
        LabelLos.setPreferredSize(new java.awt.Dimension(34, 17));
		glass.add(LabelLos);
        LabelLos.setBounds(790, 144, 50, 17);
		
        TextLos.setPreferredSize(new java.awt.Dimension(59, 17));
		glass.add(TextLos);
        TextLos.setBounds(850, 142, 70, 17);
		
        LabelHaltbarBis1.setText("mindestens haltbar");
        LabelHaltbarBis1.setMaximumSize(new java.awt.Dimension(107, 17));
        LabelHaltbarBis1.setName("LabelHaltbarBis1"); // NOI18N
        LabelHaltbarBis1.setPreferredSize(new java.awt.Dimension(107, 17));
		glass.add(LabelHaltbarBis1);
        LabelHaltbarBis1.setBounds(790, 174, 120, 17);

        LabelHaltbarBis2.setText("bis Ende");
        LabelHaltbarBis2.setPreferredSize(new java.awt.Dimension(24, 17));
		glass.add(LabelHaltbarBis2);
        LabelHaltbarBis2.setBounds(790, 192, 50, 17);

        TextHaltbarBis.setMinimumSize(new java.awt.Dimension(6, 14));
        TextHaltbarBis.setPreferredSize(new java.awt.Dimension(80, 17));
		glass.add(TextHaltbarBis);
        TextHaltbarBis.setBounds(850, 191, 70, 17);
		
        TextHonig.setHorizontalAlignment(JTextField.CENTER);
        TextHonig.setPreferredSize(new java.awt.Dimension(270, 20));
		glass.add(TextHonig);
        TextHonig.setBounds(380, 195, 270, 23);
		
        TextHonig2.setHorizontalAlignment(JTextField.CENTER);
        TextHonig2.setPreferredSize(new java.awt.Dimension(6, 23));
        TextHonig2.setVisible(false);
		glass.add(TextHonig2);
        TextHonig2.setBounds(380, 219, 270, 23);
        
		// Created before the logo list is built, because updateKantonsliste fires the ComboKanton
		// listener, which may reach updateLabel.
		picture = new JLabel(icon);

		listImageFiles();
		updateKantonsliste();
		ComboKanton.setMaximumRowCount(10);
        ComboKanton.setPreferredSize(new java.awt.Dimension(120, 17));
		glass.add(ComboKanton);
        ComboKanton.setBounds(10, 228, 160, 17);
        
		ComboKanton.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
                    JComboBox<?> selectedChoice = (JComboBox<?>) e.getSource();
                    String SelectedKanton = (String) selectedChoice.getSelectedItem();
                    // Index 0 is "(kein Logo)", so the path is cleared and updateLabel removes the
                    // thumbnail.
                    if (selectedChoice.getSelectedIndex() == 0) {
                        iconFullFileName = null;
                    }
                    // Eintraege ab Index 27 sind eigene Logos im Speicherordner
                    else if (selectedChoice.getSelectedIndex() >= kantonListe.length) {
                        iconFullFileName = currentSavePath +
                                       	   fileSeparator + SelectedKanton;
                    }
                    else {
                        // Canton entries refer to the bundled large images, e.g. "ZH" gives
                        // images/kantone/orginal/ZH.jpg, while the thumbnail comes from the small
                        // set.
                        iconFullFileName = "images/kantone/orginal/"  + SelectedKanton + ".jpg";
                    }
                    System.out.println("ComboKanton: " + iconFullFileName);
                    updateLabel();
                    content.repaint();
            }
		});
        
		buttonLogoLaden.setText("...");
		buttonLogoLaden.setMinimumSize(new java.awt.Dimension(20, 17));
		buttonLogoLaden.setPreferredSize(new java.awt.Dimension(20, 17));
		addButtonListener(buttonLogoLaden);
	    buttonLogoLaden.setToolTipText("Eigenes Logo hinzufügen");
	    ToolTipManager.sharedInstance().registerComponent(buttonLogoLaden);
		glass.add(buttonLogoLaden);
        buttonLogoLaden.setBounds(180, 228, 20, 17);
		
		ComboSchriftArt = new JComboBox<String>();
		ArrayList<String> chosenFonts = new ArrayList<String>();
		for (Font f : fonts) {
			// Only these installed faces are offered. chosenFonts records every face name seen, so
			// a name reported twice is added once.
			if ((f.getFontName().equals("Verdana") ||
					f.getFontName().equals("Verdana Bold") ||
			        f.getFontName().equals("Arial Narrow") ||
			        f.getFontName().equals("Arial Narrow Bold") ||
					f.getFontName().equals("Arial") ||
					f.getFontName().equals("Arial Bold") ||
					f.getFontName().equals("Tahoma") ||
					f.getFontName().equals("Helvetica")) &&
					!chosenFonts.contains(f.getFontName())) {
				ComboSchriftArt.addItem(f.getFontName());
			}
			chosenFonts.add(f.getFontName());
		}
		ComboSchriftArt.setMinimumSize(new java.awt.Dimension(25, 15));
		ComboSchriftArt.setPreferredSize(new java.awt.Dimension(160, 17));
		ComboSchriftArt.setBounds(10, 262, 160, 17);
        ComboSchriftArt.setMaximumRowCount(12);
        ComboSchriftArt.setToolTipText("Textschriftart wählen");
        ToolTipManager.sharedInstance().registerComponent(ComboSchriftArt);
		glass.add(ComboSchriftArt);
		ComboSchriftArt.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The listener fires for both the deselected and the selected item, in that order,
				// so the fonts end on the new choice.
				setTextFieldFont(e.getItem().toString());
			}
		});
		// Applies the first available font at once, since no item event fires for the initial
		// selection.
		setTextFieldFont(ComboSchriftArt.getSelectedItem().toString());
		// Liste: Etikettentypen
		String[] etikettentypen = {"210 x 45 selbstklebend", "210 x 45 gummiert", "207 x 45 selbstklebend (neu)",
								   "190 x 42 selbstklebend", "190 x 42 selbstklebend (neu)", "190 x 42 gummiert"};
        ComboEtiTyp = new JComboBox<String>();
        for (String s: etikettentypen) {
        	ComboEtiTyp.addItem(s);
        }
		ComboEtiTyp.setMinimumSize(new java.awt.Dimension(55, 15));
		ComboEtiTyp.setPreferredSize(new java.awt.Dimension(160, 17));
		glass.add(ComboEtiTyp);
        ComboEtiTyp.setBounds(10, 280, 160, 17);
        
		ButtonSpeicherOrt.setText("Pfad...");
		ButtonSpeicherOrt.setMinimumSize(new java.awt.Dimension(75, 15));
		ButtonSpeicherOrt.setPreferredSize(new java.awt.Dimension(75, 17));
		addButtonListener(ButtonSpeicherOrt);
	    ButtonSpeicherOrt.setToolTipText("Ändern des Speicherortes der Vorlagen");
	    ToolTipManager.sharedInstance().registerComponent(ButtonSpeicherOrt);
		glass.add(ButtonSpeicherOrt);
        ButtonSpeicherOrt.setBounds(180, 262, 90, 17);

		LabelSpeicherOrt.setText(currentSavePath);
		LabelSpeicherOrt.setMaximumSize(new java.awt.Dimension(500, 500));
		LabelSpeicherOrt.setPreferredSize(new java.awt.Dimension(300, 17));
	    LabelSpeicherOrt.setToolTipText("Aktueller Pfad zum Speicherort der Vorlagen");
	    ToolTipManager.sharedInstance().registerComponent(ButtonSpeicherOrt);
		glass.add(LabelSpeicherOrt);
        LabelSpeicherOrt.setBounds(280, 262, 300, 17);
		
		System.out.println("Fontsize " + LabelSpeicherOrt.getFont().getSize());
		
		TextAnzKopien.setHorizontalAlignment(JTextField.RIGHT);
		TextAnzKopien.setText("1");
		TextAnzKopien.setMinimumSize(new java.awt.Dimension(6, 15));
		TextAnzKopien.setPreferredSize(new java.awt.Dimension(30, 17));
		glass.add(TextAnzKopien);
 
		TextAnzKopien.setBounds(760, 280, 25, 17);

		LabelAnzKopien.setText("Kopien");
		LabelAnzKopien.setMaximumSize(new java.awt.Dimension(500, 500));
		LabelAnzKopien.setMinimumSize(new java.awt.Dimension(3, 14));
		LabelAnzKopien.setPreferredSize(new java.awt.Dimension(30, 17));
		glass.add(LabelAnzKopien);
        LabelAnzKopien.setBounds(720, 280, 80, 17);

        ButtonSpeichern.setText("Speichern");
		ButtonSpeichern.setMaximumSize(new java.awt.Dimension(500, 23));
		ButtonSpeichern.setMinimumSize(new java.awt.Dimension(10, 10));
		addButtonListener(ButtonSpeichern);
		glass.add(ButtonSpeichern);
	    ButtonSpeichern.setToolTipText("Speichern der aktuellen Etikette als Vorlage");
	    ToolTipManager.sharedInstance().registerComponent(ButtonSpeichern);
        ButtonSpeichern.setBounds(180, 280, 90, 17);

		// SetFont für Radiobuttons
		Font rbFont = new Font(RbEineZeile.getFont().getName(), RbEineZeile.getFont().getStyle(), 11);
		RbEineZeile.setBackground(Color.yellow);
		RbEineZeile.setText("1 Zeile");
	    RbEineZeile.setToolTipText("Einzeiliger Honigtext");
	    ToolTipManager.sharedInstance().registerComponent(RbEineZeile);
		glass.add(RbEineZeile);
	    RbEineZeile.setBounds(245, 190, 75, 23);
	    // The radio buttons are not in a ButtonGroup. Each listener deselects the other two and
	    // sets has2Lines and onlyLogo, which setContents passes to the label. Unchecking "2 Zeilen"
	    // or "Nur Wappen / Logo" with none left selected falls back to "1 Zeile", the option that
	    // getPrintOption saves in that case.
	    RbEineZeile.addChangeListener(new ChangeListener() {
	        @Override
	        public void stateChanged(ChangeEvent e) {
	        	if (RbEineZeile.isSelected()) {
	        	    has2Lines = false;
	        	    onlyLogo = false;
	        	    TextHonig2.setVisible(false);
	        	    RbZweiZeilen.setSelected(false);
	        	    RbNurWappen.setSelected(false);
	        	    enableAllFields(true);
	        	}
	        }
	      });
	    // Set after the listener is attached so that it runs once and sets the flags, hides the
	    // second line and enables the fields.
	    RbEineZeile.setSelected(true);
		RbEineZeile.setFont(rbFont);
        
		RbZweiZeilen.setBackground(Color.yellow);
		RbZweiZeilen.setText("2 Zeilen");
	    RbZweiZeilen.setToolTipText("Zweizeiliger Honigtext");
	    ToolTipManager.sharedInstance().registerComponent(RbZweiZeilen);
		glass.add(RbZweiZeilen);
	    RbZweiZeilen.setBounds(245, 210, 75, 23);
        RbZweiZeilen.setFont(rbFont);
	    RbZweiZeilen.addChangeListener(new ChangeListener() {
	        @Override
	        public void stateChanged(ChangeEvent e) {
	        	if (RbZweiZeilen.isSelected()) {
	        	    has2Lines = true;
	        	    onlyLogo = false;
	        	    TextHonig2.setVisible(true);
	        	    RbEineZeile.setSelected(false);
		    		RbNurWappen.setSelected(false);
		    		enableAllFields(true);
	        	}	        		
	        	else if (!RbEineZeile.isSelected() && !RbNurWappen.isSelected()) {
	        	    RbEineZeile.setSelected(true);
	        	}
	        }
	      });

		RbNurWappen.setBackground(Color.yellow);
		RbNurWappen.setText("Nur Wappen / Logo");
		RbNurWappen.setToolTipText("Nur Wappen- bzw. Logodruck, ohne Text");
		ToolTipManager.sharedInstance().registerComponent(RbNurWappen);
		glass.add(RbNurWappen);
		RbNurWappen.setBounds(245, 230, 130, 23);
		RbNurWappen.setFont(rbFont);
		RbNurWappen.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (RbNurWappen.isSelected()) {
				    has2Lines = false;
				    onlyLogo = true;
				    RbEineZeile.setSelected(false);
				    RbZweiZeilen.setSelected(false);
				    // Logo-only printing disables the text inputs; ComboKanton and ComboEtiTyp
				    // stay enabled to choose logo and label type.
				    enableAllFields(false);
				}
				else if (!RbEineZeile.isSelected() && !RbZweiZeilen.isSelected()) {
				    RbEineZeile.setSelected(true);
				}
			}
		});
	  	
	  	GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(glass, GroupLayout.PREFERRED_SIZE, 939, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(glass, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            );
        setTabOrder(glass);
        selectAllOnFocus();

        final int fontSize = 11;
        if (isFontAvailable("Tahoma", fonts)) {
             UIManager.put("Label.font", new Font("Tahoma", Font.PLAIN, fontSize));
             UIManager.put("ComboBox.font", new Font("Tahoma", Font.PLAIN, fontSize));
             UIManager.put("Button.font", new Font("Tahoma", Font.PLAIN, fontSize));
             UIManager.put("CheckBox.font", new Font("Tahoma", Font.PLAIN, fontSize)); 
        }
        else {
            UIManager.put("Label.font", new Font("Helvetica", Font.PLAIN, fontSize));
            UIManager.put("ComboBox.font", new Font("Helvetica", Font.PLAIN, fontSize));
            UIManager.put("Button.font", new Font("Helvetica", Font.PLAIN, fontSize));
            UIManager.put("CheckBox.font", new Font("Helvetica", Font.PLAIN, fontSize)); 
        }
        // The UIManager defaults above only reach components that already exist after this
        // refresh.
        SwingUtilities.updateComponentTreeUI(glass);
		return glass;
	}
	
    /**
     * Adds the .jpg/.JPG/.gif/.GIF files of the save folder to customLogos. It does not clear the
     * list, so callers clear it first when switching folders.
     */
    private void listImageFiles() {
    	File dir = new File(currentSavePath);

    	FilenameFilter filter = new FilenameFilter() {
    	    public boolean accept(File dir, String name) {
    	        boolean isImage = name.endsWith(".jpg");
    	        if (!isImage) {
    	        	isImage = name.endsWith(".JPG");
    	        }
    	        if (!isImage) {
    	        	isImage = name.endsWith(".gif");
    	        }
    	        if (!isImage) {
    	        	isImage = name.endsWith(".GIF");
    	        }
    	        return isImage;
    	    }
    	};

    	String[] children = dir.list(filter);
    	// dir.list returns null when the path is not a readable directory, and no logos are added
    	// then.
    	if (children == null) {
    	    // Either dir does not exist or is not a directory
    		return;
    	} else {
    	    for (int i=0; i<children.length; i++) {
    	        // Get filename of file or directory
	        	customLogos.add(children[i]);
    	    }
    	}
    }
    
    /**
     * Canton entries are added first so that their indexes match kantonListe; custom logos follow
     * in case-insensitive order. The removals and additions fire the ComboKanton item listener.
     */
    private void updateKantonsliste() {
	    Collections.sort(customLogos, String.CASE_INSENSITIVE_ORDER);
    	ComboKanton.removeAllItems();
    	for (String s: kantonListe) {
        	ComboKanton.addItem(s);
    	}
	    for (int k=0; k < customLogos.size(); k++) {
	    	System.out.println(customLogos.get(k));
	    	ComboKanton.addItem(customLogos.get(k));
	    }
    }
    
	/*
	 * Methode erwirkt, dass der Text im Textfield markiert ist und mit einem
	 * Tastendruck ueberschrieben wird.
	 */
	protected void selectAllOnFocus() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
			    "permanentFocusOwner", new PropertyChangeListener() {
			        @Override
					public void propertyChange(final PropertyChangeEvent e) {
			            if (e.getNewValue() instanceof JTextField) {
			                SwingUtilities.invokeLater(new Runnable() {
			                	@Override
			                    public void run() {
			                        JTextField textField = 
			                        		(JTextField) e.getNewValue();
			                        textField.selectAll();
			                    }
			                });
			            }
			        }
			    });
	}
	
	/**
	 * The policy receives the components in this order, which follows the screen areas rather than
	 * the order the components were added.
	 */
	private void setTabOrder(JPanel glass) {
			Vector<Component> tabOrder = new Vector<Component>(20);
		    tabOrder.add(ComboLaden);
		    tabOrder.add(ComboKanton);
		    tabOrder.add(buttonLogoLaden);
		    tabOrder.add(RbEineZeile);
		    tabOrder.add(RbZweiZeilen);
		    tabOrder.add(RbNurWappen);
		    tabOrder.add(TextHonig);
		    tabOrder.add(TextHonig2);
		    tabOrder.add(TextName);
		    tabOrder.add(TextStrasse);
		    tabOrder.add(TextOrt);
		    tabOrder.add(TextTelefon);
		    tabOrder.add(TextLos);
		    tabOrder.add(TextHaltbarBis);
		    tabOrder.add(ComboGewicht);
		    tabOrder.add(ComboSchriftArt);
		    tabOrder.add(ComboEtiTyp);
		    tabOrder.add(ButtonSpeicherOrt);
		    tabOrder.add(ButtonSpeichern);
		    tabOrder.add(TextAnzKopien);
		    tabOrder.add(ButtonSetupSeite);
		    tabOrder.add(ButtonDrucken);
		    tabOrder.add(ButtonLoeschen);
			newPolicy = new VDRBFocusTraversalPolicy(tabOrder);
			glass.setFocusTraversalPolicy(newPolicy);
			glass.setFocusTraversalPolicyProvider(true);
	}
	
	/**
	 * Fills the first drop down list with data sets.
	 */
	protected void fillDataInCombo2() {
        String[] keys = fileUtil.readAllKeys();
        initComboLaden();
        if (keys != null) {
            for (int zeile = 0; keys[zeile] != null; zeile++) {
                ComboLaden.addItem(keys[zeile]);
            }
        }
    }

	/**
	 * Parses each record with a counter that wraps at 12, skips fields 1 and 3 (street and phone),
	 * and adds a comma-joined summary to ComboLaden. The array is read up to its first null entry.
	 */
	protected void fillDataInCombo(String[] dataSet) {
		if (dataSet == null) {
			return;
		}
		int zaehler = 0;
		for (int zeile = 0; dataSet[zeile] != null; zeile++) {
			Scanner Scan = new Scanner(dataSet[zeile]).useDelimiter(";");
			String LadePunktTextName ="";
			String LadePunktTextOrt ="";
			String LadePunktTextLos ="";
			String LadePunktTextHaltbarBis ="";
			String LadePunktTextHonig ="";
			String LadePunktTextHonig2 ="";
			String LadePunktTextGewicht ="";
			String LadePunktTextKanton ="";
			String LadePunktTextSchriftArt ="";
	        String LadePunktTextEtiTyp ="";
			while (Scan.hasNext()) {
				if (zaehler == 12) {
					zaehler = 0;
				}
				
 				if (zaehler == 0) {
					LadePunktTextName = Scan.next();
				} else if (zaehler == 1) {
					Scan.next();
				} else if (zaehler == 2) {
					LadePunktTextOrt = Scan.next();
				} else if (zaehler == 3) {
					Scan.next();
				} else if (zaehler == 4) {
					LadePunktTextLos = Scan.next();
				} else if (zaehler == 5) {
					LadePunktTextHaltbarBis = Scan.next();
				} else if (zaehler == 6) {
					LadePunktTextHonig = Scan.next();
				} else if (zaehler == 7) {
					LadePunktTextHonig2 = Scan.next();
				} else if (zaehler == 8) {
					LadePunktTextGewicht = Scan.next();
				} else if (zaehler == 9) {
					LadePunktTextKanton = Scan.next();
				} else if (zaehler == 10) {
					LadePunktTextSchriftArt = Scan.next();
				} else if (zaehler == 11) {
		            LadePunktTextEtiTyp = Scan.next();
				}		
				zaehler++;
			}

				//first drop down list
				ComboLaden.addItem(LadePunktTextName + ", " + LadePunktTextOrt + ", " + LadePunktTextLos + ", " + LadePunktTextHaltbarBis + ", " + LadePunktTextHonig 
				+ ", " + LadePunktTextHonig2 + ", " + LadePunktTextGewicht + ", " + LadePunktTextSchriftArt + ", " + LadePunktTextEtiTyp + ", " + LadePunktTextKanton);
			 	Scan = null;
		}
	}
	
	/**
	 * The placeholder at index 0 is what eingabe and the ComboLaden listener treat as "no
	 * template" (index <= 0).
	 */
	private void initComboLaden() {
        ComboLaden.removeAllItems();
        ComboLaden.addItem("- keine Vorlage gewählt -");	    	
	}
	
	/**
	 * The honey lines get the chosen font at 15 points; the address and date fields use the plain
	 * version at 11, and the weight combo uses bold at 11.
	 */
	private void setTextFieldFont(String fontAsString){
	      int fontGross = 15;
	      int fontKlein = 11;
		
		String nonBoldFont = makeFontPlain(fontAsString);
		Font kleinPlain = new Font(nonBoldFont, Font.PLAIN, fontKlein);
		Font kleinBold = new Font(fontAsString, Font.BOLD, fontKlein);
		TextHonig.setFont(new Font(fontAsString, Font.PLAIN, fontGross));
		TextHonig2.setFont(new Font(fontAsString, Font.PLAIN, fontGross));
		ComboGewicht.setFont(kleinBold);
		TextName.setFont(kleinPlain);
		TextStrasse.setFont(kleinPlain);
		TextOrt.setFont(kleinPlain);
		TextTelefon.setFont(kleinPlain);
		TextHaltbarBis.setFont(kleinPlain);
		LabelLos.setFont(kleinPlain);
		TextLos.setFont(kleinPlain);
		LabelHaltbarBis1.setFont(kleinPlain);
		LabelHaltbarBis2.setFont(kleinPlain);
	}
	
	/**
	 * Cuts the name before the space that precedes "Bold": "Arial Narrow Bold" has "Bold" at 13
	 * and gives substring(0, 12), "Arial Narrow". Names without "Bold", such as "Tahoma", are
	 * returned unchanged.
	 */
	private String makeFontPlain(String fontAsString) {
		String nonBoldFont;
		if (fontAsString.contains("Bold")) {
			int index = fontAsString.indexOf("Bold");
			nonBoldFont = fontAsString.substring(0, index - 1);
			System.out.println("nonBold: " + nonBoldFont);
		}
		else { // cover 'tahoma'
			nonBoldFont = fontAsString;
		}
		return nonBoldFont;
	}
	
	/**
	 * Fills label text fields and combo field values with entries read from file.
	 * @param dataSet
	 */
	private void fillDataInForm(String dataSet) {
		if (dataSet == null) {
			return;
		}
		
		Scanner Scan = new Scanner(dataSet).useDelimiter(";");
		int zaehler;
		// A record beginning with ';' has an empty name, so counting starts at the street field.
		if (dataSet.startsWith(";")) {
			zaehler = 1;
		}
		else {
			zaehler = 0;		
		}
		
		while (Scan.hasNext() && zaehler != 13){
			if (zaehler == 0) {
				
				TextName.setText(Scan.next()); 
			} else if (zaehler == 1) {
				TextStrasse.setText(Scan.next());
			} else if (zaehler == 2) {
				TextOrt.setText(Scan.next()); 
			} else if (zaehler == 3) {
				TextTelefon.setText(Scan.next()); 
			} else if (zaehler == 4) {
				TextLos.setText(Scan.next()); 
			} else if (zaehler == 5) {
				TextHaltbarBis.setText(Scan.next());	
			} else if (zaehler == 6) {
				TextHonig.setText(Scan.next());
			} else if (zaehler == 7) {
				String honig2 = Scan.next();
				if (! honig2.equals("")) {
					TextHonig2.setText(honig2);
					enable2ndLine(true);
				}
				else {
					enable2ndLine(false);
				}
			} else if (zaehler == 8) {
			 	String ComboGewichtText ="";
				ComboGewichtText = Scan.next();
				// A weight not in the list leaves the combo's current selection as it is.
				if (ComboGewichtText.equals("250g")) {
					ComboGewicht.setSelectedIndex(0); 

				}
				else if (ComboGewichtText.equals("500g")) { 
					ComboGewicht.setSelectedIndex(1);
				}
				else if (ComboGewichtText.equals("1000g")) { 
					ComboGewicht.setSelectedIndex(2);
				}
				else if (ComboGewichtText.equals("(ohne)")) { 
					ComboGewicht.setSelectedIndex(3);	
				}		
		    } else if (zaehler == 9) {
				String ComboKantonText ="";
				ComboKantonText = Scan.next();
				if (ComboKantonText.equals("(kein Logo)")) { 
					ComboKanton.setSelectedIndex(0);

				}
				else if (ComboKantonText.equals("AG")) { 
					ComboKanton.setSelectedIndex(1);

				}
				else if (ComboKantonText.equals("AI")) {  
					ComboKanton.setSelectedIndex(2);
				}
				else if (ComboKantonText.equals("AR")) {  
					ComboKanton.setSelectedIndex(3);
				}
				else if (ComboKantonText.equals("BE")) {   
					ComboKanton.setSelectedIndex(4);
				}		
				else if (ComboKantonText.equals("BL")) {  
					ComboKanton.setSelectedIndex(5);
				}
				else if (ComboKantonText.equals("BS")) {  
					ComboKanton.setSelectedIndex(6);
				}
				else if (ComboKantonText.equals("FR")) { 
					ComboKanton.setSelectedIndex(7);
				}
				else if (ComboKantonText.equals("GE")) { 
					ComboKanton.setSelectedIndex(8);
				}
				else if (ComboKantonText.equals("GL")) { 
					ComboKanton.setSelectedIndex(9);
				}
				else if (ComboKantonText.equals("GR")) { 
					ComboKanton.setSelectedIndex(10);
				}
				else if (ComboKantonText.equals("JU")) {   
					ComboKanton.setSelectedIndex(11);
				}
				else if (ComboKantonText.equals("LU")) {   
					ComboKanton.setSelectedIndex(12);
				}
				else if (ComboKantonText.equals("NE")) { 
					ComboKanton.setSelectedIndex(13);
				}
				else if (ComboKantonText.equals("NW")) {  
					ComboKanton.setSelectedIndex(14);
				}
				else if (ComboKantonText.equals("OW")) {   
					ComboKanton.setSelectedIndex(15);
				}
				else if (ComboKantonText.equals("SG")) {    
					ComboKanton.setSelectedIndex(16);
				}
				else if (ComboKantonText.equals("SH")) {    
					ComboKanton.setSelectedIndex(17);
				}
				else if (ComboKantonText.equals("SO")) {    
					ComboKanton.setSelectedIndex(18);
				}
				else if (ComboKantonText.equals("SZ")) {    
					ComboKanton.setSelectedIndex(19);
				}
				else if (ComboKantonText.equals("TG")) { 
					ComboKanton.setSelectedIndex(20);
				}
				else if (ComboKantonText.equals("TI")) { 
					ComboKanton.setSelectedIndex(21);
				}
				else if (ComboKantonText.equals("UR")) { 
					ComboKanton.setSelectedIndex(22);
				}
				else if (ComboKantonText.equals("VD")) { 
					ComboKanton.setSelectedIndex(23);
				}
				else if (ComboKantonText.equals("VS")) { 
					ComboKanton.setSelectedIndex(24);
				}
				else if (ComboKantonText.equals("ZG")) { 
					ComboKanton.setSelectedIndex(25);
				}
				else if (ComboKantonText.equals("ZH")) {
					ComboKanton.setSelectedIndex(26);
				}
				
				else if (! ComboKantonText.equals("")) {
					// eigene Datei, komplettes Path auslesen		  
					  ComboKanton.setSelectedItem(ComboKantonText);
					  System.out.println(ComboKantonText);
					  iconFullFileName =  currentSavePath +
							  			  fileSeparator + 
							  			  ComboKantonText;

					  icon = imgOperator.getIcon(iconFullFileName);	  
					  updateLabel(icon);
				}
				
			} else if (zaehler == 10) {
			 	String ComboSchriftArtText ="";
			 	// hier nur Fontbezeichnung, nicht Dateiname
			 	ComboSchriftArtText = Scan.next(); 
				// Stored as the font face name; if that font is not offered on this machine, the
				// selection stays unchanged.
				ComboSchriftArt.setSelectedItem(ComboSchriftArtText);
				
			} else if (zaehler == 11) {
			 	String ComboEtiTypText ="";
			 	ComboEtiTypText = Scan.next(); 
				ComboEtiTyp.setSelectedItem(ComboEtiTypText);

			} else if (zaehler == 12) {
			 	String printOption = Scan.next();
			 	if (printOption.equals(OPTION_TWOLINE)) {
					RbZweiZeilen.setSelected(true);
					enable2ndLine(true);
			        enableAllFields(true);
			 	} else if (printOption.equals(OPTION_ONLYLOGO)) {
					RbNurWappen.setSelected(true);
			 	    enableAllFields(false);
			 	} else {	// Default
			 		RbEineZeile.setSelected(true);
		 	        enable2ndLine(false);
			        enableAllFields(true);
			 	}
			}
			zaehler++;
		}
	}
	
	/**
	 * Selecting "2 Zeilen" fires its listener, which shows the second field and deselects the
	 * other buttons. Deselecting clears has2Lines, and selects "1 Zeile" if no option is left.
	 */
	private void enable2ndLine(boolean enable) {
		if (enable) {
		    has2Lines = true;
			RbZweiZeilen.setSelected(true);
		}
		else {
		    has2Lines = false;
			RbZweiZeilen.setSelected(false);
		}
	}
	
	/**
	 * Setting the logo index to 0 fires the ComboKanton listener, which clears iconFullFileName
	 * and removes the thumbnail. The radio buttons are left as they are.
	 */
	protected void resetFields() {
		TextName.setText("");
		TextStrasse.setText("");
		TextOrt.setText("");
		TextTelefon.setText("");
		TextLos.setText("");
	    ComboGewicht.setSelectedItem("500g");
		TextHaltbarBis.setText("");
		TextHonig.setText("");
		TextHonig2.setText("");
		ComboKanton.setSelectedIndex(0);
		ComboSchriftArt.setSelectedIndex(0);
		ComboEtiTyp.setSelectedIndex(0);
	}
	
	/**
	 * Enable/disable all functional fields (text fields, combo fields) except search and printing,
	 *    i.e. the fields holding the data required for printing.
	 * @param enable
	 */
	private void enableAllFields(boolean enable) {
		TextName.setEnabled(enable);
		TextStrasse.setEnabled(enable);
		TextOrt.setEnabled(enable);
		TextTelefon.setEnabled(enable);
		TextLos.setEnabled(enable);
	    ComboGewicht.setEnabled(enable);
		TextHaltbarBis.setEnabled(enable);
		TextHonig.setEnabled(enable);
		TextHonig2.setEnabled(enable);
		ComboSchriftArt.setEnabled(enable);
	}

}
