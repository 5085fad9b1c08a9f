// Stand-in for Play services RuntimeExecutionException (not served here).
package tasks;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
