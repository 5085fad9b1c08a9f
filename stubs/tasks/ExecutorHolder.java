// Stand-in for Play services TaskExecutors (not served here).
package tasks;

import support.InlineExecutor;

public final class ExecutorHolder {
    public static final InlineExecutor inline = new InlineExecutor();
}
