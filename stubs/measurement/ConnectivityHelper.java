// Stand-in for the GMS measurement ConnectivityHelper (not served here).
package measurement;

public class ConnectivityHelper {
    public final UploadController controller;

    public ConnectivityHelper(UploadController controller) { this.controller = controller; }
}
