// Stand-in for the GMS measurement delayed-runnable base (not served here): due time, and the work to fire.
package measurement;

public abstract class DelayedTask {
    public long scheduledAt;

    public abstract void fire();
}
