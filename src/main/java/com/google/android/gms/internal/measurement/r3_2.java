package com.google.android.gms.internal.measurement;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;

/**
 * The app's own kind-switched listener under an obfuscated name. Kind 26: the preview's wallpaper
 * menu, whose item picks where the wallpaper goes.
 */
public final class r3_2 implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object host;

    public r3_2(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 26:
                int id = item.getItemId();
                String action = id == R.id.wallpaper_home ? "HOME" : id == R.id.wallpaper_lock ? "LOCK" : "BOTH";
                QuotePreviewActivity.showDelayedAction((QuotePreviewActivity) host, action);
                return true;
            default:
                return false;
        }
    }
}
