// Stand-in for the GMS measurement consent diagnostics signals (not served here).
package measurement;

public class ConsentSignals {
    public MeasurementRuntime runtime;

    public boolean hasUpdate() { return false; }

    public boolean isApplied() { return false; }
}
