// Stand-in for the GMS measurement UploadHelper (not served here).
package measurement;

public class UploadHelper {
    public final UploadController controller;

    public UploadHelper(UploadController controller) { this.controller = controller; }
}
