/*
 * On failure, passes a null range to the row loader chosen by mode, with the tag given at
 * construction: loadFirstRow for mode 0, loadSecondRow otherwise. The exception is not read.
 */
package app.ui.handlers;

import com.galnonia.psychologyfacts.activities.MainActivity;

public final class TaskFailureHandler implements tasks.FailureListener {
    public final MainActivity activity;
    public final String tag;
    public final int mode;

    public TaskFailureHandler(MainActivity activity, String tag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onFailure(Exception error) {
        if (this.mode == 0) {
            this.activity.loadFirstRow(this.tag, null);
        } else {
            this.activity.loadSecondRow(this.tag, null);
        }
    }
}
