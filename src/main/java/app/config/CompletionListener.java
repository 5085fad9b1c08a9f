package app.config;

import app.results.AsyncResult;
import app.tasks.PendingTask;
import app.tasks.TaskCompletionListener;

import java.util.Objects;

/**
 * On success, AppUtils.asyncResult is replaced; on failure, the previous value stays.
 */
public final class CompletionListener implements TaskCompletionListener {
    @Override
    public final void onComplete(final PendingTask task) {
        task.isSuccessful();
        if (task.isSuccessful()) {
            AppUtils.asyncResult = (AsyncResult) task.getResult();
            return;
        }
        Objects.toString(task.getException());
    }
}
