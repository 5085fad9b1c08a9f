package app.config;

import app.tasks.PendingTask;
import app.tasks.TaskCompletionListener;

/**
 * Completion is observed without storing the result or the exception.
 */
public final class CompletionWaiter implements TaskCompletionListener {
    @Override
    public final void onComplete(PendingTask task) {
        task.isSuccessful();
    }
}
