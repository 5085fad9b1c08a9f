// Stand-in for a GMS measurement upload component, UploadScheduler (not served here).
package measurement;

public class UploadScheduler extends UploadComponent {
    public UploadScheduler(UploadController controller) { }
}
