// Stand-in for Play services Continuation (not served here).
package tasks;

public interface ContinuationFn {
    Object apply(TaskHandle task) throws Exception;
}
