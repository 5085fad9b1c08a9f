/*
 * Runs one start-up task chosen by kind; any kind other than 3 takes the database branch.
 */
package app.base;

import android.content.Context;

import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;

import app.config.AdsManager;

/**
 * Start-up work off the main thread. Kind 3 (AdsManager.prefetchData) marks the ads side started,
 * so later calls skip it. Kind 4 (splash, or MainActivity when not opened by it) opens the facts
 * database once, which copies it from the assets on first start.
 */
public final class PrefetchRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public PrefetchRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            AdsManager.backgroundTaskRunning = true;
        } else {
            // Opening and closing at once keeps only the side effect of opening, and no handle is
            // held.
            new FactsDatabaseLoader(context).close();
        }
    }
}
