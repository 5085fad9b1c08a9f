// Stand-in for Play services Task (not served here): state, result and listener records.
package tasks;

import android.app.Activity;

import app.dispatch.DispatchTask;
import dispatch.DispatcherProvider;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class TaskHandle {
    private final ArrayList<Object[]> records = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    final void finish(Object value, Exception e) {
        ArrayList<Object[]> fire;
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            error = e;
            fire = new ArrayList<>(records);
            records.clear();
        }
        for (Object[] r : fire) fire(r);
    }

    // Kinds as in DispatchTask: 18 complete, 19 failure, 20 success.
    private void fire(Object[] r) {
        int kind = (Integer) r[1];
        if (kind == 18 || kind == 19 && error != null || kind == 20 && isSuccessful()) {
            ((Executor) r[0]).execute(new DispatchTask(this, r[2], kind));
        }
    }

    private TaskHandle add(Executor executor, int kind, Object listener) {
        Object[] r = {executor, kind, new TaskCallback(new Object(), listener)};
        synchronized (this) {
            if (!done) {
                records.add(r);
                return this;
            }
        }
        fire(r);
        return this;
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public boolean isCanceled() {
        return false;
    }

    public synchronized Object getResult() {
        // Before the task settles this returns null, while Play services throws
        // IllegalStateException.
        if (error != null) throw new TaskExecutionException(error);
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    public Exception getException() {
        return getError();
    }

    public TaskHandle addOnCompleteListener(CompleteListener listener) {
        return add(DispatcherProvider.mainScheduler, 18, listener);
    }

    public TaskHandle addOnCompleteListener(Activity activity, CompleteListener listener) {
        // The activity is ignored, so the listener is not removed when the activity stops, as it
        // is in Play services.
        return add(DispatcherProvider.mainScheduler, 18, listener);
    }

    public TaskHandle addOnFailureListener(FailureListener listener) {
        return add(DispatcherProvider.mainScheduler, 19, listener);
    }

    public TaskHandle addOnSuccessListener(SuccessListener listener) {
        return add(DispatcherProvider.mainScheduler, 20, listener);
    }

    public TaskHandle addSuccessListener(Executor executor, SuccessListener listener) {
        // Returns null without registering the listener, while Play services returns the task and
        // calls the listener.
        return null;
    }

    public TaskHandle addFailureListener(Executor executor, FailureListener listener) {
        return null;
    }

    public TaskHandle addCancelListener(Executor executor, CancelListener listener) {
        return null;
    }
}
