// Stand-in for the GMS measurement DelayedTask host interface (not served here).
package measurement;

public interface TaskHost {
    Object prepare();

    Scheduler getScheduler();
}
