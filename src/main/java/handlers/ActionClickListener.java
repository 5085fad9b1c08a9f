/*
 * Runs the action that its code selects and logs an analytics event for it; any exception is
 * logged rather than thrown.
 */
package handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AppUtils;

/** Code 7: "Allow" of the notification card; 12/13/14: update dialog yes / no / close. */
public final class ActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public ActionClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        try {
            if (code == 7) {
                // Records that the permission was asked and hides the card before the system
                // prompt appears.
                activity.permissionAsked = true;
                activity.notSquareCard.setVisibility(View.GONE);
                // 111 is the request code that the permission result will carry.
                activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 111);
                AppUtils.logEvent(activity.analytics, activity.logTag, "NOT_SQUARE_LAYOUT", "ALLOW_TAP");
                return;
            }
            if (code == 12) {
                AppUtils.openAppPage(activity, activity.getPackageName());
            }
            AppUtils.dismissDialog(activity.updateDialog);
            // Every code other than 7 reaches this line. 12 logs UPDATE, 13 logs LATER, and any
            // other code logs CLOSE.
            AppUtils.logEvent(activity.analytics, activity.logTag, "UPDATE_APP", code == 12 ? "UPDATE" : code == 13 ? "LATER" : "CLOSE");
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }
}
