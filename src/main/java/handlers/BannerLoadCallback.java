/*
 * A Glide target for the more-apps banner. On success the bitmap is kept in a static field, shown
 * in view and its section revealed, with an analytics event naming appName. On failure the section
 * is hidden.
 */
package handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AppUtils;

/** Target of the more-apps banner (code 1): shows the bitmap and its section. */
public final class BannerLoadCallback extends CustomTarget<Bitmap> {
    public final MainActivity activity;
    public final AppCompatImageView view;
    public final String appName;
    public final int code;

    public BannerLoadCallback(MainActivity activity, AppCompatImageView view, String appName, int code) {
        this.activity = activity;
        this.view = view;
        this.appName = appName;
        this.code = code;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Kept in MainActivity's static field, beyond the life of this target.
        MainActivity.bannerBitmap = bitmap;
        view.setImageBitmap(bitmap);
        activity.moreAppsLayout.setVisibility(View.VISIBLE);
        AppUtils.logEvent(activity.analytics, activity.logTag, "MORE_APPS_BANNER", appName);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed load only hides the section; nothing is logged.
        activity.moreAppsLayout.setVisibility(View.GONE);
    }
}
