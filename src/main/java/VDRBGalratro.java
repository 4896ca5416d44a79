import WindowUtils.OpenVDRBFrame;

/**
 * Druckt selbstklebende Galratro für Honigverkäufer aus
 */
public class VDRBGalratro {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        
        // Entry point: builds the main label frame and starts it.
        OpenVDRBFrame VDRBApp = new OpenVDRBFrame();
        VDRBApp.startApplication();
    }
}
