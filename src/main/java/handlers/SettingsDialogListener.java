/*
 * Serves both buttons of the notification settings dialog. The dialog always closes first, and
 * only code 0 goes on to the system settings.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AppUtils;

/** Notification settings dialog: 0 opens the app's system settings, 1 cancels. */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public SettingsDialogListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (code == 0) {
            // Marks on MainActivity that the settings screen was opened. The package-scheme URI
            // points the intent at this app's own details page.
            activity.permissionAsked = true;
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
            AppUtils.logEvent(activity.analytics, activity.logTag, "NOT_OPEN_SETTINGS_DIALOG", "OPEN_SETTINGS");
        }
    }
}
