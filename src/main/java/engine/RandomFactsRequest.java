/*
 * A Runnable that, when run, reads count random facts through the activity's factsLoader and
 * passes them to callback.onQuotes on whatever thread runs it. Any exception is logged rather than
 * thrown.
 */
package engine;

import handlers.RandomFactsCallback;

import app.config.AppUtils;

/** Reads count random facts from the dashboard's database loader, on the loader's worker. */
public final class RandomFactsRequest implements Runnable {
    public final int count;
    public final RandomFactsCallback callback;
    public final int kind;

    public RandomFactsRequest(int count, RandomFactsCallback callback, int kind) {
        this.count = count;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            callback.onQuotes(callback.activity.factsLoader.randomQuotes(count));
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }
}
