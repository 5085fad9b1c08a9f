// Stand-in for the GMS measurement local event store (not served here).
package measurement;

public class LocalStore extends EngineComponent {
    public LocalStore(MeasurementRuntime runtime) { super(runtime); }

    public void clearData() { getContext().deleteDatabase("google_app_measurement_local.db"); }
}
