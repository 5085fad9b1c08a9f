// Stand-in for the Play services direct executor (not served here): runs the command on the calling thread.
package support;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    @Override public void execute(Runnable command) { command.run(); }
}
