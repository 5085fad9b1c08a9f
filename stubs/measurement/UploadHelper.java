// Stand-in for the GMS measurement UploadHelper (not served here).
package measurement;

public class UploadHelper {
    public UploadHelper(UploadController controller) { }
}
