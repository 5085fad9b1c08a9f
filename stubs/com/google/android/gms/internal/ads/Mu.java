// Stand-in for Play services Tasks.call (not served here; the code names it Mu.f).
package com.google.android.gms.internal.ads;

import app.dispatch.DispatchTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.TaskState;

public final class Mu {
    /** Tasks.call(executor, callable): DispatchTask kind 22 runs the callable and settles the task. */
    public static TaskState f(Callable callable, Executor executor) {
        TaskState task = new TaskState();
        executor.execute(new DispatchTask(task, callable, 22));
        return task;
    }
}
