// Stand-in for Play services Tasks listener records (not served here): a lock or continuation, and a listener or result.
package tasks;

public final class TaskCallback {
    public final Object handle;
    public final Object callback;

    public TaskCallback(Object handle, Object callback) {
        this.handle = handle;
        this.callback = callback;
    }
}
