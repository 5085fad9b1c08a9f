/*
 * Handles the outcome of a remove-ads purchase on MainActivity. It dismisses any progress dialog,
 * logs the status code as an analytics event and, for most codes, shows a message on the UI
 * thread. It then records the purchase if one is known. Status 0 (success) and 7 (already owned)
 * force isPurchased to true. Recording means saving REMOVE_ADS in prefs, setting the static
 * isAdsRemoved flag, and running MainActivityTask action 1 on the UI thread to release the
 * activity's views.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AppUtils;

public final class RemoveAdsResultHandler {
    public final MainActivity activity;

    public RemoveAdsResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleRemoveAdsResult(int status, boolean isPurchased) {
        MainActivity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        String logTag = activity.logTag;
        // Non-zero codes map to events: 1 USER_CANCELED, 4 ITEM_UNAVAILABLE, 7 ITEM_ALREADY_OWNED,
        // 98 PURCHASE_PENDING, and 99 or any unlisted code UNKNOWN_ERR.
        if (status != 0) {
            String errorCode;
            String message = "";
            if (status != 1) {
                if (status != 4) {
                    if (status == 7) {
                        message = activity.getString(2131951783);
                        AppUtils.logEvent(this.activity.analytics, logTag, "REMOVE_ADS", "ITEM_ALREADY_OWNED");
                        isPurchased = true;
                    } else if (status == 98) {
                        AppUtils.logEvent(this.activity.analytics, logTag, "REMOVE_ADS", "PURCHASE_PENDING");
                    } else if (status != 99) {
                        message = this.activity.getString(2131951787);
                        errorCode = "UNKNOWN_ERR";
                        AppUtils.logEvent(this.activity.analytics, logTag, "REMOVE_ADS", errorCode);
                    } else {
                        AppUtils.logEvent(this.activity.analytics, logTag, "REMOVE_ADS", "UNKNOWN_ERR");
                    }
                } else {
                    message = this.activity.getString(2131951786);
                    errorCode = "ITEM_UNAVAILABLE";
                    AppUtils.logEvent(this.activity.analytics, logTag, "REMOVE_ADS", errorCode);
                }
            } else {
                message = this.activity.getString(2131951788);
                errorCode = "USER_CANCELED";
                AppUtils.logEvent(this.activity.analytics, logTag, "REMOVE_ADS", errorCode);
            }
            // Codes 98 and 99 leave message empty, so they only log; every other non-zero code
            // sets a message.
            if (!message.isEmpty()) {
                this.activity.runOnUiThread(new tasks.ShowMessageTask(this.activity, 9, message));
            }
        } else {
            String message = activity.getString(2131951789);
            AppUtils.logEvent(this.activity.analytics, this.activity.logTag, "REMOVE_ADS", "SUCCESS");
            isPurchased = true;
            if (!message.isEmpty()) {
                activity.runOnUiThread(new tasks.ShowMessageTask(this.activity, 9, message));
            }
        }
        // The caller's value still counts on a failure status: for example, status 1 with
        // isPurchased passed as true still removes ads.
        if (isPurchased) {
            this.activity.prefs.putBoolean("REMOVE_ADS", true);
            MainActivity.isAdsRemoved = Boolean.TRUE;
            this.activity.runOnUiThread(new MainActivityTask(this.activity, 1));
        }
    }
}
