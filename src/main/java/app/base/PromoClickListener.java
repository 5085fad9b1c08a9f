/*
 * Each banner gets its own listener, which holds the package to open and the name to log.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import app.config.AppUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/** A tap on a promoted app's banner: opens its store page and logs the tap. */
public final class PromoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String packageName;
    public final FirebaseAnalytics analytics;
    public final String appName;

    public PromoClickListener(Activity activity, String packageName, FirebaseAnalytics analytics, String appName) {
        this.activity = activity;
        this.packageName = packageName;
        this.analytics = analytics;
        this.appName = appName;
    }

    @Override
    public void onClick(View view) {
        // Tap feedback runs first, then the store page opens. The logged event's screen is the
        // hosting activity's simple class name, and its label is the promoted app's name.
        AppUtils.onUserTap(activity);
        AppUtils.openAppPage(activity, packageName);
        AppUtils.logEvent(analytics, activity.getClass().getSimpleName(), "PROMO_TAP", appName);
    }
}
