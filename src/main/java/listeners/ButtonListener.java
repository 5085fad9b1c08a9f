/*
 * Opens the picture list for "See all" on the dashboard's second row and logs the tap. The
 * randomSetId given at construction decides which list opens.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;

import app.config.AppUtils;

/** "See all" of the second picture row (code 1): its set, or the random pictures. */
public final class ButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int code;
    public final String randomSetId;

    public ButtonListener(MainActivity activity, int code, String randomSetId) {
        this.activity = activity;
        this.code = code;
        this.randomSetId = randomSetId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PictureQuotesListActivity.class);
        // An empty id sends the "Facts" category with secondSetInfo as the selected tag. Any other
        // id opens the "Random" list, and the id itself is not passed on. A null id throws here.
        if (randomSetId.isEmpty()) {
            intent.putExtra("MAIN_CATEGORY_NAME", "Facts");
            intent.putExtra("SELECTED_TAG", activity.secondSetInfo);
        } else {
            intent.putExtra("MAIN_CATEGORY_NAME", "Random");
        }
        activity.startActivity(intent);
        AppUtils.logEvent(activity.analytics, activity.logTag, "DASHBOARD", "PIC_SEE_ALL2");
    }
}
