/*
 * Runnable that, when run, dismisses the dialog it was built with through AppUtils.dismissDialog;
 * every kind does the same.
 */
package app.runners;

import android.app.Dialog;

import app.config.AppUtils;

/** Kind 19: closes the rating dialog once the store page has opened. */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Dialog dialog;

    public TaggedRunnable(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AppUtils.dismissDialog(dialog);
    }
}
