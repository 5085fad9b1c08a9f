// Stand-in for Play services TaskCompletionSource (not served here).
package tasks;

public class TaskSource {
    public final TaskState task = new TaskState();

    /**
     * Settling twice is silently ignored, unlike Play services, which throws
     * IllegalStateException.
     */
    public void setResult(Object value) {
        task.complete(value);
    }

    public void setException(Exception e) {
        task.fail(e);
    }
}
