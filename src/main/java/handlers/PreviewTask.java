/*
 * Runnable whose only work is dismissing the quote preview's progress dialog, so any caller
 * holding a Handler can close it later.
 */
package handlers;

import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;

import app.config.AppUtils;

/** Kind 1: closes the preview's opening progress dialog. */
public final class PreviewTask implements Runnable {
    public final QuotePreviewActivity activity;
    public final int kind;

    public PreviewTask(QuotePreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils.dismissDialog(activity.progressDialog);
    }
}
