// Stand-in for Play In-App Review ReviewManager (not served here). There is no Play Store, so the
// review flow request fails, as the real one does on a device without the store.
package review;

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
}
