// Stand-in for the GMS measurement trigger-registration task (not served here).
package measurement;

public class TriggerTask implements Runnable {
    public TriggerTask(EventEngine engine, int kind) { }

    @Override public void run() { }
}
