// Stand-in for Firebase Realtime Database Query.get() body (not served here): settles the task from the local tree.
package loading;

import com.bumptech.glide.m_2;

import events.EventRouter;
import tasks.TaskSource;

public final class LoadTask implements Runnable {
    private final m_2 query;
    private final TaskSource source;

    public LoadTask(EventRouter repo, m_2 query, TaskSource source, EventRouter repo2, int kind) {
        this.query = query;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(query.read());
    }
}
