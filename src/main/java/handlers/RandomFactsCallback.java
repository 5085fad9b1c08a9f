/*
 * Turns the loader's random facts into the dashboard's first content, then runs the dashboard's
 * start-up steps in a fixed order on the main thread.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.Quote;

import java.util.ArrayList;

import app.config.AppUtils;
import app.ui.handlers.MainActivityTask;

/**
 * Receives the local database's random facts (code 1): the first is today's fact, the rest fill
 * the quote pager. Then the dashboard's first steps run once: header icons, the notification
 * intent and the default alarms.
 */
public final class RandomFactsCallback {
    public final MainActivity activity;
    public final int code;

    public RandomFactsCallback(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /** Called on the loader's worker; the rest runs on the main thread. */
    public void onQuotes(ArrayList list) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // An empty list skips today's fact and the pager fill, but the setup steps below
                // still run. With exactly one fact the pager gets nothing, because subList(1, 1)
                // is empty.
                if (list.size() > 0) {
                    activity.todayQuote = (Quote) list.get(0);
                    activity.pagerItems.addAll(list.subList(1, list.size()));
                }
                activity.setupHeaderIcons();
                activity.setupViewPager();
                activity.showTodayQuote();
                activity.handleIntentExtras();
                // MainActivityTask kind 3 runs last. An exception in any earlier step is logged
                // and skips every step after it.
                new MainActivityTask(activity, 3).run();
            } catch (Exception e) {
                AppUtils.logError(e);
            }
        });
    }
}
