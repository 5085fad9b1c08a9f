// Stand-in for the GMS measurement upload database (not served here).
package measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementDatabase extends UploadComponent {
    public SQLiteDatabase db;

    public MeasurementDatabase(UploadController controller) { super(controller); }

    public void prepare() { db = controller.context.openOrCreateDatabase("google_app_measurement.db", 0, null); }
}
