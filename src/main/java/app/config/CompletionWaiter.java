package app.config;

import tasks.CompleteListener;
import tasks.TaskHandle;

/**
 * Completion is observed without storing the result or the exception.
 */
public final class CompletionWaiter implements CompleteListener {
    @Override
    public final void onComplete(TaskHandle task) {
        task.isSuccessful();
    }
}
