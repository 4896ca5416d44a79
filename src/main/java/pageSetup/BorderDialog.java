/*
 * Shows a modal two-tab Swing form for editing the left, right, top and bottom borders, in
 * millimetres, of two BorderSettings objects, and derives pixel offsets from them. showDialog
 * builds fresh components through initComponents, copies the current settings into the text
 * fields, then blocks on the modal dialog until OK, Abbrechen or the title bar closes it. Only OK
 * writes back: getValues parses every field with the locale-dependent parseValues and stores the
 * results into the same BorderSettings instances the caller passed in. getCorrection then turns
 * each current-minus-default difference into pixels through Etikette.mm2pix.
 */
package pageSetup;

import WindowUtils.WindowUtilities;

import galratro.Etikette;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * This class provides an input dialog to specify label borders.
 * The input values are stored in instances of {@link BorderSettings}.<br/><br/>
 * The tabbed dialog provides an input form for label borders
 * in two tabs. Each tab corresponds to a {@link BorderSettings}
 * object supplied to the constructor:<br/>
 * <ul>
 * <li>bordersGross: {@link BorderSettings} object to store border values to labels (GROSS). Supply label specific default values for the reset buttons.</li>
 * <li>bordersKlein: {@link BorderSettings} object to store border values to narrow labels (KLEIN). Supply label specific default values for the reset buttons.</li>
 * </ul>
 * Input and output values has unit millimeter.
 * After input they are converted to pixels (compare {@link Etikette#mm2pix(double)}).
 * 
 * @see BorderSettings
 *
 */
public class BorderDialog {

	/**
	 * Tab indexes: the Gross panel is added first in initComponents and so is tab 0, the Klein
	 * panel tab 1; showDialog passes its argument straight to setSelectedIndex when it is at most
	 * KLEIN.
	 */
	public static int GROSS = 0;
	public static int KLEIN = 1;
	
	/**
	 * References to the caller's objects, not copies: getValues writes into them, so the caller
	 * sees the OK results through its own references as well as through the getters.
	 */
	private BorderSettings bordersGross;
	private BorderSettings bordersKlein; 
	
	/**
	 * Replacing the object affects the next showDialog, which reloads the text fields from it, and
	 * the next getCorrection.
	 */
	public void setBordersGross(BorderSettings bordersGross) {
		this.bordersGross = bordersGross;
	}

	public void setBordersKlein(BorderSettings bordersKlein) {
		this.bordersKlein = bordersKlein;
	}

	/**
	 * Both come from the default locale once, in the constructor, so the "0.00" text written to
	 * the fields and the separator parseValues expects agree; for example 2.5 is shown as "2,50"
	 * under a comma locale and "2.50" under a point locale.
	 */
	private DecimalFormat format;
	private Character defaultDecimalSeparator;
	/**
	 * frame only owns the modal dialog and is not made visible here; dialog is the parent of the
	 * warning boxes, and closeFrame disposes both together.
	 */
	private JFrame frame;
	private JDialog dialog;
	
	public BorderDialog(BorderSettings borderSettingsGross,
			BorderSettings borderSettingsKlein) {
		this.bordersGross = borderSettingsGross;
		this.bordersKlein = borderSettingsKlein;
		
		this.format = new DecimalFormat("0.00");
		this.defaultDecimalSeparator  = DecimalFormatSymbols.getInstance().getDecimalSeparator();
	}
	
	/**
	 * Requires initComponents to have run, since it creates the fields. Values are shown rounded
	 * to two decimals, e.g. 3.456 appears as "3.46", and because getValues parses the text,
	 * pressing OK without editing stores 3.46.
	 */
	private void initTextfields(){
		 textLinksGross.setText(format.format(bordersGross.getLeft()) );
		 textRechtsGross.setText(format.format(bordersGross.getRight()) );
		 textObenGross.setText(format.format(bordersGross.getTop()) );
		 textUntenGross.setText(format.format(bordersGross.getBottom()) );
		 textLinksKlein.setText(format.format(bordersKlein.getLeft()) );
		 textRechtsKlein.setText(format.format(bordersKlein.getRight()) );
		 textObenKlein.setText(format.format(bordersKlein.getTop()) );
		 textUntenKlein.setText(format.format(bordersKlein.getBottom()) );
	}
	
	/**
	 * Only rewrites the Gross tab's text; the settings change only if OK is pressed afterwards,
	 * and Abbrechen keeps the old values.
	 */
	private void resetTextFieldsGross(){
		 textLinksGross.setText(format.format(bordersGross.getLeftDefault()) );
		 textRechtsGross.setText(format.format(bordersGross.getRightDefault()) );
		 textObenGross.setText(format.format(bordersGross.getTopDefault()) );
		 textUntenGross.setText(format.format(bordersGross.getBottomDefault()) );
	}
	
	/**
	 * Same as resetTextFieldsGross but for the Klein tab; the Gross fields are left as they are.
	 */
	private void resetTextFieldsKlein(){
		 textLinksKlein.setText(format.format(bordersKlein.getLeftDefault()) );
		 textRechtsKlein.setText(format.format(bordersKlein.getRightDefault()) );
		 textObenKlein.setText(format.format(bordersKlein.getTopDefault()) );
		 textUntenKlein.setText(format.format(bordersKlein.getBottomDefault()) );
	}
	
	/**
	 * Show the dialog. 
	 * If the parameter etikette is at most KLEIN the tab with that index is selected, otherwise the gross tab is selected.
	 * After confirming the dialog with OK your {@link BorderSettings} objects contain the input values in millimeter.
	 */
	public void showDialog(int etikette){
		
		WindowUtilities.setNativeLookAndFeel();
		// A new frame and new components are built on each call, so the fields always start from
		// the current settings rather than from text left by an earlier showing.
		frame = new JFrame("Seite einrichten");

		// Must precede initTextfields and setSelectedIndex, which use the fields and the tab pane
		// created here.
		JPanel glass = initComponents();

		// Shared by frame and dialog so that a window-closing event on either disposes both, with
		// no values stored.
		WindowAdapter closeListener = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				closeFrame();
			}
		};
		frame.addWindowListener(closeListener);

		frame.setResizable(false);
		initTextfields();
		
		//initialize tab
		if(etikette <= KLEIN){
			// Example: 1 selects the Klein tab and 0 the Gross tab, while 5 takes the else branch
			// and selects Gross.
			tabPane.setSelectedIndex(etikette);
		}else{
			tabPane.setSelectedIndex(GROSS);
		}
		

		// Modal, so setVisible at the end blocks until closeFrame disposes the dialog; when
		// showDialog returns, either OK has stored all parsed values or the settings are
		// unchanged.
		dialog = new JDialog(frame, "Seite einrichten", true);
		// Closing the dialog from its title bar also disposes the frame.
		dialog.addWindowListener(closeListener);
		dialog.add(glass);
		// Size, minimum and preferred size are all 365 x 335; pack sizes the window to its
		// preferred size, so it keeps these dimensions, and setResizable(false) then fixes them.
		dialog.setSize(365, 335);
		dialog.setMinimumSize(new Dimension(365, 335));
		dialog.setPreferredSize(new Dimension(365, 335));
		dialog.pack();
		dialog.setResizable(false);
		dialog.setVisible(true);
	}
	
	/**
	 * Get the BorderSettings object with updated values in millimeter.
	 */
	public BorderSettings getBordersGross() {
		// Returns the instance given to the constructor or to setBordersGross, not a copy.
		return bordersGross;
	}

	/**
	 * Get the BorderSettings object with updated values in millimeter.
	 */
	public BorderSettings getBordersKlein() {
		return bordersKlein;
	}

	/**
	 * Parse a string representation of a border setting and return
	 * the value as double. Returns 0 if the default decimal separator
	 * is neither '.' nor ','.
	 * 
	 * @param strValue the text to parse
	 * @return the parsed value
	 * @throws NumberFormatException
	 * @throws ParseException
	 */
	private double parseValues(String strValue) throws NumberFormatException, ParseException{
		// In the third separator case no text is examined, so getValues accepts every field and
		// stores 0 for each.
		double parsedValue = 0;
		
		if(defaultDecimalSeparator.equals('.')){
			// Point locale: plain Java number syntax, so "2.5" parses, while "2,5" or an empty
			// field throws NumberFormatException.
			parsedValue = Double.parseDouble(strValue);
		}else if( defaultDecimalSeparator.equals(',') ){
			// A '.' is read as decimal point too, so "1.5" gives 1.5. Parsing stops at the first
			// character it cannot use, so "2,5mm" gives 2.5. An empty field throws ParseException.
			NumberFormat df = NumberFormat.getInstance(new Locale("de", "DE"));
			
			// The German format accepts a leading minus, so "-1,5" gives -1.5; no range is
			// checked, so negative borders are stored as typed.
			parsedValue = df.parse(strValue.replace('.', ',')).doubleValue();
		}
		
		return parsedValue;
	}
	/**
	 * Update the {@link BorderSettings} values with the content of the dialog tabs.
	 * @return false if a value is invalid; then no value is changed
	 */
	private boolean getValues() {
		// Printed to standard output at the end whatever the outcome, as a trace of the last
		// parse.
		String msg = "successfully parsed";
		boolean parsed = false;
		// All fields are parsed before the first value is stored, so an invalid field leaves every
		// value as it was.
		try {
			// Validation pass: the parsed results are discarded, and only whether any field throws
			// matters.
			for (JTextField field : new JTextField[] { textUntenGross, textLinksGross, textObenGross, textRechtsGross,
					textUntenKlein, textLinksKlein, textObenKlein, textRechtsKlein }) {
				this.parseValues(field.getText());
			}
			// Each field is parsed a second time with the same text and locale, so it yields the
			// value the validation pass accepted and cannot throw here.
			bordersGross.setBottom(this.parseValues(this.textUntenGross.getText()));
			bordersGross.setLeft(  this.parseValues(this.textLinksGross.getText()));
			bordersGross.setTop(   this.parseValues(this.textObenGross.getText()));
			bordersGross.setRight( this.parseValues(this.textRechtsGross.getText()));
			
			bordersKlein.setBottom(this.parseValues(this.textUntenKlein.getText()));
			bordersKlein.setLeft(  this.parseValues(this.textLinksKlein.getText()));
			bordersKlein.setTop(   this.parseValues(this.textObenKlein.getText()));
			bordersKlein.setRight( this.parseValues(this.textRechtsKlein.getText()));
			// Reached only after all eight values are stored; the OK handler closes the windows
			// only on true.
			parsed = true;
		} catch (NumberFormatException e) {
			msg = "NumberFormatException: "+e.getMessage();
			// Both exception paths show the same warning, parented to the still-open dialog, and
			// return false.
			JOptionPane.showMessageDialog(dialog, "Ungültige Werte für die Seitenränder!", "Warnung Seitenränder", JOptionPane.WARNING_MESSAGE);
		} catch (ParseException p) {
			msg = "ParseException: "+p.getMessage();
			JOptionPane.showMessageDialog(dialog, "Ungültige Werte für die Seitenränder!", "Warnung Seitenränder", JOptionPane.WARNING_MESSAGE);
		}
		System.out.println(msg);
		return parsed;
	}

	/**
	 * Disposing the modal dialog ends the blocking setVisible call in showDialog; the frame is
	 * disposed as well because each showing creates a new one.
	 */
	private void closeFrame() {
		dialog.dispose();
		frame.dispose();
	}

	/**
	 * Obtain corrections to be applied to positions of text fields.<br/>
	 * Each correction is the difference between the current border value
	 * and its default value, converted from millimeter to pixels.<br/>
     * 
     * @return {@link BorderCorrection} object with positive and negative values for the border correction.
	 * @see BorderCorrection
	 */
	public BorderCorrection getCorrection(){
		System.out.println("get Correction");
		// A new object is built on each call from the settings' current values; no component of
		// the dialog is read, so this works before, after or without showDialog.
		BorderCorrection correction = new BorderCorrection();
		
		//Gross
		correction.setCorrGrossBottom(Etikette.mm2pix(bordersGross.getBottom()-bordersGross.getBottomDefault() ));
		// Example: a top of 12.0 mm with a default of 10.0 mm passes 2.0 to mm2pix; a border
		// smaller than its default gives a negative difference, and an unchanged border gives 0.
		correction.setCorrGrossTop(Etikette.mm2pix(bordersGross.getTop()-bordersGross.getTopDefault() ));
		correction.setCorrGrossLeft(Etikette.mm2pix(bordersGross.getLeft()-bordersGross.getLeftDefault() ));
		correction.setCorrGrossRight(Etikette.mm2pix(bordersGross.getRight()-bordersGross.getRightDefault() ));
		
		//Klein
		correction.setCorrKleinBottom(Etikette.mm2pix(bordersKlein.getBottom()-bordersKlein.getBottomDefault()));
		// Klein offsets are computed the same way from bordersKlein, each side against its own
		// default.
		correction.setCorrKleinTop(Etikette.mm2pix(bordersKlein.getTop()-bordersKlein.getTopDefault() ));
		correction.setCorrKleinLeft(Etikette.mm2pix(bordersKlein.getLeft()-bordersKlein.getLeftDefault() ));
		correction.setCorrKleinRight(Etikette.mm2pix(bordersKlein.getRight()-bordersKlein.getRightDefault() ));
		
		return correction;
	}	

	/**
	 * All components are created anew by every initComponents call; the parse and reset methods
	 * read these fields, so they always refer to the latest showing.
	 */
	private JButton buttonOK;
    private JButton buttonCancel;
    private JButton buttonResetGross;
    private JButton buttonResetKlein;
    private JLabel labelLinksGross;
    private JLabel labelRechtsGross;
    private JLabel labelObenGross;
    private JLabel labelUntenGross;
    private JLabel labelObenKlein;
    private JLabel labelUntenKlein;
    private JLabel labelLinksKlein;
    private JLabel labelRechtsKlein;
    private JPanel tabPaneGross;
    private JPanel tabPaneKlein;
    private JTabbedPane tabPane;
    /**
     * Each text field maps to one BorderSettings side, as initTextfields shows: Oben to top, Unten
     * to bottom, Links to left, Rechts to right, with Gross fields for bordersGross and Klein
     * fields for bordersKlein.
     */
    private JTextField textObenGross;
    private JTextField textUntenGross;
    private JTextField textLinksGross;
    private JTextField textRechtsGross;
    private JTextField textObenKlein;
    private JTextField textUntenKlein;
    private JTextField textLinksKlein;
    private JTextField textRechtsKlein;
	private JPanel mainPanel;
	
	/**
	 * Creates every component, connects the buttons to closeFrame, the reset methods and
	 * getValues, and lays out both tabs and the button row with GroupLayout; the returned panel
	 * becomes the dialog's content.
	 */
	private JPanel initComponents() {
    	
        mainPanel = new JPanel();
        buttonCancel = new JButton();
        tabPane = new JTabbedPane();
        tabPaneGross = new JPanel();
        labelLinksGross = new JLabel();
        labelRechtsGross = new JLabel();
        labelObenGross = new JLabel();
        labelUntenGross = new JLabel();
        textObenGross = new JTextField();
        textUntenGross = new JTextField();
        textLinksGross = new JTextField();
        textRechtsGross = new JTextField();
        buttonResetGross = new JButton();
        tabPaneKlein = new JPanel();
        labelUntenKlein = new JLabel();
        textUntenKlein = new JTextField();
        labelLinksKlein = new JLabel();
        textLinksKlein = new JTextField();
        textObenKlein = new JTextField();
        labelObenKlein = new JLabel();
        labelRechtsKlein = new JLabel();
        textRechtsKlein = new JTextField();
        buttonResetKlein = new JButton();
        buttonOK = new JButton();

        mainPanel.setName("mainPanel");

        buttonCancel.setText("Abbrechen");
        // OK and Abbrechen are both fixed at 100 x 23, so the two buttons in the bottom row match.
        buttonCancel.setMaximumSize(new Dimension(100, 23));
        buttonCancel.setMinimumSize(new Dimension(100, 23));
        buttonCancel.setPreferredSize(new Dimension(100, 23));
        // Abbrechen disposes both windows without reading the fields, so edits and resets are
        // dropped.
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	closeFrame();
            }
        });

        // Numbers are right-aligned in all eight fields.
        textLinksGross.setHorizontalAlignment(JTextField.RIGHT);

        textRechtsGross.setHorizontalAlignment(JTextField.RIGHT);

        textObenGross.setHorizontalAlignment(JTextField.RIGHT);

        textUntenGross.setHorizontalAlignment(JTextField.RIGHT);

        textLinksKlein.setHorizontalAlignment(JTextField.RIGHT);

        textRechtsKlein.setHorizontalAlignment(JTextField.RIGHT);

        textObenKlein.setHorizontalAlignment(JTextField.RIGHT);

        textUntenKlein.setHorizontalAlignment(JTextField.RIGHT);

        tabPaneGross.setBorder(BorderFactory.createTitledBorder("Ränder (mm)"));

        labelLinksGross.setText("Links:");

        labelRechtsGross.setText("Rechts:");

        labelObenGross.setText("Oben:");

        labelUntenGross.setText("Unten:");

        buttonResetGross.setText("Zurücksetzen");
        buttonResetGross.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetTextFieldsGross();
            }
        });

        // Gross tab: the labels form one column, the fields a second column 30 px to the right,
        // and the reset button sits 18 px further right on the Oben row.
        GroupLayout jPanel1Layout = new GroupLayout(tabPaneGross);
        tabPaneGross.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelObenGross)
                            .addComponent(labelUntenGross)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(labelLinksGross))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(labelRechtsGross)))
                .addGap(30, 30, 30)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(textRechtsGross)
                    .addComponent(textLinksGross)
                    .addComponent(textUntenGross)
                    .addComponent(textObenGross, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(buttonResetGross)
                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Rows run Oben, Unten, Links, Rechts from top to bottom, with each label and field on a
        // shared baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelObenGross)
                    .addComponent(textObenGross, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonResetGross))
                .addGap(11, 11, 11)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelUntenGross)
                    .addComponent(textUntenGross, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelLinksGross)
                    .addComponent(textLinksGross, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRechtsGross)
                    .addComponent(textRechtsGross, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // Added first, so this tab has index GROSS (0).
        tabPane.addTab("210 x 45", tabPaneGross);

        tabPaneKlein.setBorder(BorderFactory.createTitledBorder("Ränder (mm)"));
        tabPaneKlein.setPreferredSize(new Dimension(400, 198));

        labelObenKlein.setText("Oben:");

        labelUntenKlein.setText("Unten:");

        labelLinksKlein.setText("Links:");

        labelRechtsKlein.setText("Rechts:");

        buttonResetKlein.setText("Zurücksetzen");
        buttonResetKlein.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetTextFieldsKlein();
            }
        });

        // Klein tab: same arrangement as the Gross tab, but the Oben field is fixed at 88 px
        // instead of being allowed to grow.
        GroupLayout jPanel2Layout = new GroupLayout(tabPaneKlein);
        tabPaneKlein.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelObenKlein)
                    .addComponent(labelUntenKlein)
                    .addComponent(labelLinksKlein)
                    .addComponent(labelRechtsKlein))
                .addGap(30, 30, 30)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(textRechtsKlein)
                    .addComponent(textLinksKlein)
                    .addComponent(textUntenKlein)
                    .addComponent(textObenKlein, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(buttonResetKlein)
                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Same row order and gaps as the Gross tab's vertical group.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelObenKlein)
                    .addComponent(textObenKlein, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonResetKlein))
                .addGap(11, 11, 11)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelUntenKlein)
                    .addComponent(textUntenKlein, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelLinksKlein)
                    .addComponent(textLinksKlein, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRechtsKlein)
                    .addComponent(textRechtsKlein, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // Added second, so this tab has index KLEIN (1).
        tabPane.addTab("190 x 42", tabPaneKlein);

        buttonOK.setText("OK");
        buttonOK.setMaximumSize(new Dimension(100, 23));
        buttonOK.setMinimumSize(new Dimension(100, 23));
        buttonOK.setPreferredSize(new Dimension(100, 23));
        // getValues runs first because its warning uses the dialog as parent. After invalid
        // input the dialog stays open, so the value can be corrected or the dialog cancelled.
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (getValues()) {
                    closeFrame();
                }
            }
        });

        // Main panel: the tab pane is fixed at 331 px wide, with the OK and Abbrechen buttons side
        // by side beneath it.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabPane, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(buttonOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonCancel)))
                .addContainerGap(59, Short.MAX_VALUE))
        );
        // Vertically, 19 px above the 183 px tall tab pane, 49 px between the tabs and the
        // buttons, and at least 26 px below the buttons.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(tabPane, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
                .addGap(49, 49, 49)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCancel))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        // The same instance also stays in mainPanel.
        return mainPanel;
    }
}
