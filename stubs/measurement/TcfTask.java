// Stand-in for the GMS measurement TCF refresh task (not served here).
package measurement;

public class TcfTask {
    public TcfTask(EventEngine engine, MeasurementRuntime runtime, int kind) { }
}
