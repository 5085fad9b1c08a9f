// Stand-in for the GMS measurement upload store (not served here): first open time in the measurement prefs file.
package measurement;

import com.google.android.gms.internal.ads.II;

public class UploadStore extends UploadComponent {
    public final II firstOpenTime;

    public UploadStore(UploadController controller) {
        super(controller);
        firstOpenTime = new II(controller.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0), "first_open_time");
    }
}
