// Stand-in for the Play services Task implementation (not served here): the side that settles it.
package tasks;

public class TaskState extends TaskHandle {
    public void complete(Object value) {
        finish(value, null);
    }

    public void fail(Exception e) {
        finish(null, e);
    }

    /**
     * Does nothing, so the task stays unsettled, while a canceled Play services task reports
     * isCanceled as true.
     */
    public void cancel() {
    }
}
