/*
 * One class serving three listener roles, chosen by kind. Each method casts the Object host to the
 * activity type that role expects: QuotePreviewActivity, VideoListActivity or WallpaperActivity.
 * An instance must therefore be built with the host that matches the role it is registered for, or
 * the cast throws ClassCastException.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;
import android.widget.Toast;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;
import com.galnonia.psychologyfacts.activities.VideoListActivity;
import com.galnonia.psychologyfacts.activities.WallpaperActivity;
import com.galnonia.psychologyfacts.adapters.OnItemClickListener;

import java.nio.charset.StandardCharsets;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.ByteArrayCallback;

/**
 * A listener switched on kind. Kind 26: the preview's wallpaper
 * menu, whose item picks where the wallpaper goes. Kind 27: the video list's JSON download (null
 * when it failed). Kind 28: the backgrounds grid, whose pick goes back to the caller.
 */
public final class WallpaperVideoListener implements PopupMenu.OnMenuItemClickListener, ByteArrayCallback, OnItemClickListener {
    public final int kind;
    public final Object host;

    public WallpaperVideoListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 26:
                int id = item.getItemId();
                // Any item that is neither the home id nor the lock id maps to BOTH.
                String action = id == R.id.wallpaper_home ? "HOME" : id == R.id.wallpaper_lock ? "LOCK" : "BOTH";
                QuotePreviewActivity.showDelayedAction((QuotePreviewActivity) host, action);
                return true;
            default:
                // Other kinds report the click as unhandled, so the menu's default handling
                // applies.
                return false;
        }
    }

    @Override
    public void onBytes(byte[] bytes) {
        VideoListActivity activity = (VideoListActivity) host;
        // All view work goes through runOnUiThread, which lets onBytes be called from any thread.
        activity.runOnUiThread(() -> {
            // null means the download failed: the dialog is closed, a long toast is shown, and
            // nothing is loaded.
            if (bytes == null) {
                AppUtils.dismissDialog(activity.dialog);
                AppUtils.showToast(activity, activity.getString(R.string.video_load_failed), Toast.LENGTH_LONG);
                return;
            }
            // The bytes are decoded as UTF-8 and kept in the static lastTitle before that same
            // text is handed to loadVideos; showVideos then runs.
            MainActivity.lastTitle = new String(bytes, StandardCharsets.UTF_8);
            activity.loadVideos(MainActivity.lastTitle);
            activity.showVideos();
        });
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        WallpaperActivity activity = (WallpaperActivity) host;
        // The ad counter is bumped on every pick.
        AdsManager.incrementAdCounter();
        // The caller receives RESULT_OK with WALLPAPER_POSITION set to the grid position; for
        // example, the third tile gives 2.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("WALLPAPER_POSITION", position));
        activity.finish();
    }
}
