// Stand-in for the GMS measurement trigger-registration task (not served here): processes queued triggers on the worker.
package measurement;

public class TriggerTask implements Runnable {
    private final EventEngine engine;

    public TriggerTask(EventEngine engine, int kind) { this.engine = engine; }

    @Override public void run() { engine.rt().scheduler.post(engine::processTriggers); }
}
