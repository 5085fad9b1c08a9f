package engine;

import handlers.SdkCallback;

import app.config.AppUtils;

/** Reads count random facts from the dashboard's database loader, on the loader's worker. */
public final class ImageLoadRequest implements Runnable {
    public final int count;
    public final SdkCallback callback;
    public final int kind;

    public ImageLoadRequest(int count, SdkCallback callback, int kind) {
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
