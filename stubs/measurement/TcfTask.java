// Stand-in for the GMS measurement TCF refresh task (not served here).
package measurement;

public class TcfTask implements Runnable {
    private final EventEngine engine;

    public TcfTask(EventEngine engine, MeasurementRuntime runtime, int kind) { this.engine = engine; }

    @Override public void run() { engine.refreshTcfData(); }
}
