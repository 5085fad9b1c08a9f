// Stand-in for the GMS measurement ConnectivityHelper (not served here).
package measurement;

public class ConnectivityHelper {
    public ConnectivityHelper(UploadController controller) { }
}
