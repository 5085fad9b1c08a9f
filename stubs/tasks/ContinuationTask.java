// Stand-in for Play services continueWithTask / onSuccessTask completion listener (not served here).
package tasks;

public class ContinuationTask implements SuccessListener, FailureListener, CancelListener {
    public Object continuation;
    public TaskState result;

    public void fail(Exception e) { }

    public void cancel() { }

    @Override
    public void onSuccess(Object value) { }

    @Override
    public void onFailure(Exception e) { }
}
