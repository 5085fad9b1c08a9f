// Stand-in for the GMS measurement local event store (not served here).
package measurement;

public class LocalStore extends EngineComponent {
    public LocalStore(MeasurementRuntime runtime) { }

    public void clearData() { }
}
