// Stand-in for a GMS measurement upload component, UploadDispatcher (not served here).
package measurement;

public class UploadDispatcher extends UploadComponent {
    public UploadDispatcher(UploadController controller) { }
}
