/*
 * Wraps one single-thread executor, so submitted tasks run one at a time in the order they were
 * submitted.
 */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The facts database loader's single worker thread. */
public class BackgroundExecutor {
    public final ExecutorService service = Executors.newSingleThreadExecutor();

    public void submitTask(Runnable task) {
        service.execute(task);
    }
}
