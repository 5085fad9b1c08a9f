// Stand-in for AdMob's loaded interstitial (not served here): show() opens a full-screen dialog with
// the word "Ad" (a tap closes it) and reports showed / dismissed / failed to show through the
// content callback set on its binder.
package app.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.remote.ContentCallbackWrapper;
import app.remote.RemoteAdBinder;

public final class LoadedInterstitialAd extends InterstitialAd {
    public final RemoteAdBinder binder = new RemoteAdBinder();

    @Override
    public void show(Activity activity) {
        ContentCallbackWrapper callback = binder.callback;
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) callback.onAdFailedToShow();
            return;
        }
        // Shows a plain full-screen dialog with no ad content; AdMob shows the loaded ad in its
        // own activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        if (callback != null) dialog.setOnDismissListener(d -> callback.onAdDismissed());
        dialog.show();
        if (callback != null) callback.onAdShowed();
    }
}
