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
        MainActivity a = activity;
        try {
            if (code == 7) {
                a.permissionAsked = true;
                a.notSquareCard.setVisibility(View.GONE);
                a.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 111);
                AppUtils.logEvent(a.analytics, a.logTag, "NOT_SQUARE_LAYOUT", "ALLOW_TAP");
                return;
            }
            if (code == 12) {
                AppUtils.openAppPage(a, a.getPackageName());
            }
            AppUtils.dismissDialog(a.updateDialog);
            AppUtils.logEvent(a.analytics, a.logTag, "UPDATE_APP", code == 12 ? "UPDATE" : code == 13 ? "LATER" : "CLOSE");
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }
}
