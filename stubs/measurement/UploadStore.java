// Stand-in for the GMS measurement upload store (not served here).
package measurement;

import com.google.android.gms.internal.ads.II;

public class UploadStore extends UploadComponent {
    public II firstOpenTime;

    public UploadStore(UploadController controller) { }
}
