/*
 * Handles a tap on a trending app row: it opens the app's store page by packageName, closes the
 * dialog and logs an event naming the app.
 */
package dispatch;

import android.app.Dialog;
import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.AppItem;

import app.config.AppUtils;

/** Tap on a trending app (code 3): its store page opens and the dialog closes. */
public final class TrendingListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int code;

    public TrendingListener(MainActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    public void onItemClick(View view, int position, Object item) {
        // item must be an AppItem, or this cast throws.
        AppItem app = (AppItem) item;
        AppUtils.openAppPage(activity, app.packageName);
        AppUtils.dismissDialog(dialog);
        AppUtils.logEvent(activity.analytics, activity.logTag, "TRENDING_APP", "TAP_" + app.name);
    }
}
