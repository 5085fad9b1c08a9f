/*
 * When a task completes successfully, its result is stored as an AsyncResult in
 * AppUtils.asyncResult; a failed task leaves the previous value.
 */
package app.config;

import app.results.AsyncResult;
import tasks.CompleteListener;
import tasks.TaskHandle;

public final class CompletionListener implements CompleteListener {
    @Override
    public final void onComplete(final TaskHandle task) {
        if (task.isSuccessful()) {
            AppUtils.asyncResult = (AsyncResult) task.getResult();
        }
    }
}
