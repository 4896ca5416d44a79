/*
 * Ends the whole program when a window it listens to starts closing.
 */
package WindowUtils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ExitListener extends WindowAdapter {
	  public void windowClosing(WindowEvent e) {
	    // Status 0 reports a normal exit to the calling process.
	    System.exit(0);
	  }
	}
