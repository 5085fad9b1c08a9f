// Stand-in for Play services SuccessContinuation (not served here).
package tasks;

public interface SuccessContinuationFn {
    TaskHandle apply(Object result) throws Exception;
}
