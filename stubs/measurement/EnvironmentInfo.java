// Stand-in for the GMS measurement environment info component (not served here).
package measurement;

public class EnvironmentInfo extends EngineComponent {
    public EnvironmentInfo(MeasurementRuntime runtime) { }

    public void initialize() { }
}
