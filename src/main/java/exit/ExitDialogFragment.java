/*
 * Builds a full-screen dialog around dialog_exit_banner and moves the shared exit ad view into it.
 * Yes finishes the host activity and No just dismisses the dialog.
 */
package exit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galnonia.psychologyfacts.R;

import app.config.AdsManager;

/** The exit dialog with the loaded exit ad above its yes / no buttons. */
public final class ExitDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog_exit_banner, null);
        View ad = AdsManager.exitAdView;
        // A view can have only one parent, so the shared ad is detached from its last container
        // before it is added here.
        if (ad.getParent() != null) ((ViewGroup) ad.getParent()).removeView(ad);
        // Index 0 puts the ad before the layout's other children.
        root.addView(ad, 0);
        root.findViewById(R.id.mbExitAppYes).setOnClickListener(v -> activity.finish());
        root.findViewById(R.id.mbExitAppNo).setOnClickListener(v -> dismiss());
        dialog.setContentView(root);
        return dialog;
    }
}
