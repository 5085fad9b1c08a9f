/*
 * Click listener that routes a toolbar navigation tap into the activity's onBackPressed, the same
 * path the system back button takes; every kind behaves alike.
 */
package base;

import android.app.Activity;
import android.view.View;

/** The toolbar's navigation icon (kinds 12 videos, 13 backgrounds): goes back. */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public NavigationClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
