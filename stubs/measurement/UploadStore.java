// Stand-in for the GMS measurement upload store (not served here).
package measurement;

public class UploadStore extends UploadComponent {
    public LongPref firstOpenTime;

    public UploadStore(UploadController controller) { }
}
