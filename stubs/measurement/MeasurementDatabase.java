// Stand-in for the GMS measurement upload database (not served here).
package measurement;

public class MeasurementDatabase extends UploadComponent {
    public MeasurementDatabase(UploadController controller) { }

    public void prepare() { }
}
