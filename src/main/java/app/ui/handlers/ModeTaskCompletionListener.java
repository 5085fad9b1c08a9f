package app.ui.handlers;

import com.galnonia.psychologyfacts.activities.MainActivity;

/**
 * Mode 0 hands the loaded IdRange to loadFirstRow; any other mode hands it to loadSecondRow.
 * Both use the tag given at construction.
 */
public final class ModeTaskCompletionListener implements tasks.CompleteListener {
    public final MainActivity activity;
    public final tasks.TaskHandle task;
    public final int mode;
    public final String tag;

    public ModeTaskCompletionListener(MainActivity activity, tasks.TaskHandle task, String tag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.task = task;
        this.tag = tag;
    }

    @Override
    public void onComplete(tasks.TaskHandle task) {
        int i = this.mode;
        // the result is read from the task given at construction
        tasks.TaskHandle sourceTask = this.task;
        if (i == 0) {
            // When the task failed, returned null, or holds a null value, no row loader is
            // called at all.
            if (task.isSuccessful() && task.getResult() != null && ((com.google.firebase.database.DataSnapshot) task.getResult()).getValue() != null) {
                ((com.google.firebase.database.DataSnapshot) sourceTask.getResult()).getValue().toString();
                this.activity.loadFirstRow(this.tag, ((com.google.firebase.database.DataSnapshot) sourceTask.getResult()).getValue(com.galnonia.psychologyfacts.models.IdRange.class));
            }
        } else {
            if (task.isSuccessful() && task.getResult() != null && ((com.google.firebase.database.DataSnapshot) task.getResult()).getValue() != null) {
                ((com.google.firebase.database.DataSnapshot) sourceTask.getResult()).getValue().toString();
                this.activity.loadSecondRow(this.tag, ((com.google.firebase.database.DataSnapshot) sourceTask.getResult()).getValue(com.galnonia.psychologyfacts.models.IdRange.class));
            }
        }
    }
}
