// Stand-in for the Play services direct executor (not served here).
package support;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    /**
     * Drops the command, while the Play services direct executor runs it at once.
     */
    @Override public void execute(Runnable command) { }
}
