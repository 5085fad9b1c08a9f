package app.config;

import app.results.AsyncResult;
import tasks.CompleteListener;
import tasks.TaskHandle;

import java.util.Objects;

/**
 * On success, AppUtils.asyncResult is replaced; on failure, the previous value stays.
 */
public final class CompletionListener implements CompleteListener {
    @Override
    public final void onComplete(final TaskHandle task) {
        task.isSuccessful();
        if (task.isSuccessful()) {
            AppUtils.asyncResult = (AsyncResult) task.getResult();
            return;
        }
        Objects.toString(task.getException());
    }
}
