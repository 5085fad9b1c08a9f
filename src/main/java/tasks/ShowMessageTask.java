/*
 * Bundles unrelated jobs into one Runnable. The kind picks the branch, and host and arg are cast
 * to the types that branch needs, so a wrong pairing fails with a ClassCastException at run time.
 * Branches 9 and 12 touch views and start activities directly. Branch 11 does its media work on
 * the thread that runs it and posts its results through a Handler. Any other kind reads a Storage
 * file, using host as the path.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import app.config.AppUtils;
import app.config.ByteArrayCallback;
import app.config.FailureCallback;
import app.config.StorageHolder;
import app.config.SuccessCallback;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * One task, switched on kind. 9: shows a message on MainActivity (run on the UI thread).
 * 11: shares MainActivity.cachedBitmap from QuotePreviewActivity, back on the given handler.
 * 12: draws a text-list card into cachedBitmap and opens it in QuotePreviewActivity.
 * 14: reads a Storage file for a ByteArrayCallback (null on failure).
 */
public final class ShowMessageTask implements Runnable {
    /** The largest Storage file kind 14 reads. */
    public static final long MAX_BYTES = 1024 * 1024;
    public final Object host;
    public final int kind;
    public final Object arg;

    public ShowMessageTask(Object host, int kind, Object arg) {
        this.host = host;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                MainActivity activity = (MainActivity) host;
                AppUtils.showSnackbar(activity.rootLayout, activity.adContainer, (String) arg, Snackbar.LENGTH_LONG);
                return;
            }
            case 11: {
                QuotePreviewActivity activity = (QuotePreviewActivity) host;
                Handler handler = (Handler) arg;
                try {
                    // insertImage copies the bitmap into the shared image store, titled with the
                    // app name, and returns a URI string. A null result makes Uri.parse throw,
                    // which ends in the catch and its snackbar.
                    String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), MainActivity.cachedBitmap, activity.getString(R.string.app_name), null);
                    Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                    handler.post(() -> activity.startActivity(Intent.createChooser(intent, null)));
                } catch (Exception e) {
                    AppUtils.logException(e);
                    handler.post(() -> AppUtils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(R.string.something_wrong), Snackbar.LENGTH_SHORT));
                }
                return;
            }
            case 12: {
                Activity activity = (Activity) host;
                View card = (View) arg;
                // The card must already be laid out, because a zero width or height makes
                // createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
                card.draw(new Canvas(bitmap));
                // The drawn card replaces the shared cached bitmap that the preview screen reads.
                MainActivity.cachedBitmap = bitmap;
                activity.startActivity(new Intent(activity, QuotePreviewActivity.class).putExtra("FROM", "TEXT_QUOTE"));
                return;
            }
            default: {
                ByteArrayCallback callback = (ByteArrayCallback) arg;
                // getBytes fails when the file is larger than MAX_BYTES (1024 × 1024 bytes). Both
                // outcomes reach the same callback, one through SuccessCallback and the other
                // through FailureCallback.
                StorageHolder.storage.child((String) host).getBytes(MAX_BYTES)
                        .addOnSuccessListener(new SuccessCallback(callback))
                        .addOnFailureListener(new FailureCallback(callback));
            }
        }
    }
}
