// Stand-in for the GMS measurement worker scheduler (not served here).
package measurement;

public class Scheduler {
    public void post(Runnable r) { }

    public void checkOnWorkerThread() { }
}
