// Stand-in for Play services Tasks.call (not served here).
package com.google.android.gms.tasks;

import app.dispatch.DispatchTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.TaskHandle;
import tasks.TaskState;

public final class Tasks {
    /** DispatchTask kind 22 runs the callable and settles the task. */
    public static TaskHandle call(Executor executor, Callable callable) {
        TaskState task = new TaskState();
        executor.execute(new DispatchTask(task, callable, 22));
        return task;
    }
}
