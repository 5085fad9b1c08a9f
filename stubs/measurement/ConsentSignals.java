// Stand-in for the GMS measurement consent diagnostics signals (not served here).
package measurement;

public class ConsentSignals {
    public final MeasurementRuntime runtime;
    public boolean update, applied;

    public ConsentSignals(MeasurementRuntime runtime) { this.runtime = runtime; }

    public boolean hasUpdate() { return update; }
    public boolean isApplied() { return applied; }
}
