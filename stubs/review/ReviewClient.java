// Stand-in for Play In-App Review ReviewManager (not served here). There is no Play Store, so the
// review flow request fails, as the real one does on a device without the store.
package review;

import android.app.Activity;

import app.results.AsyncResult;
import rating.RatingService;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class ReviewClient {
    public ReviewClient(RatingService service) {
    }

    public TaskHandle requestReviewFlow() {
        TaskSource source = new TaskSource();
        source.setException(new IllegalStateException("Review flow unavailable: Play Store not found"));
        return source.task;
    }

    /** The review sheet is the store's: with no store here, the flow completes at once without one. */
    public TaskHandle launchReviewFlow(Activity activity, AsyncResult info) {
        TaskSource source = new TaskSource();
        source.setResult(null);
        return source.task;
    }
}
