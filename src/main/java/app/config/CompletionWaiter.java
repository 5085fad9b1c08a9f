package app.config;

import tasks.CompleteListener;
import tasks.TaskHandle;

/**
 * Completion is ignored: neither the result nor the exception is kept.
 */
public final class CompletionWaiter implements CompleteListener {
    @Override
    public final void onComplete(TaskHandle task) {
    }
}
