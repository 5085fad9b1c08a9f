// Stand-in for Play services continueWithTask / onSuccessTask completion listener (not served here).
package tasks;

public class ContinuationTask implements SuccessListener, FailureListener, CancelListener {
    public Object continuation;
    public TaskState result;

    public void fail(Exception e) {
        result.fail(e);
    }

    public void cancel() {
        result.cancel();
    }

    @Override
    public void onSuccess(Object value) {
        result.complete(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.fail(e);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
