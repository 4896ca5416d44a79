package WindowUtils;

import javax.swing.UIManager;

/**
 * Hilfsfunktionen fuer Fenster.
 */
public class WindowUtilities {

	/**
	 * Setzt das Look and Feel des Systems. Ein Fehler wird nur ausgegeben.
	 */
	public static void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.out.println("Error setting native LAF: " + e);
		}
	}
}
