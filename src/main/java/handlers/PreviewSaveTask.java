/*
 * Saves the cached preview bitmap as a JPEG in the given directory and passes the result back
 * through the handler. The activity's isSaving flag is raised for the whole job and lowered only
 * in the posted block. That block then closes the progress dialog, reports the outcome by snackbar
 * and event, and may start the review flow.
 */
package handlers;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;

import app.config.AppUtils;
import app.config.CompletionWaiter;
import app.config.MediaScanListener;

/**
 * The preview's save task, kind 6: writes MainActivity.cachedBitmap as a
 * JPEG into dir, scans it, and reports on the main thread; a successful save launches the review
 * flow that the preview requested.
 */
public final class PreviewSaveTask implements Runnable {
    public final QuotePreviewActivity activity;
    public final File dir;
    public final Handler handler;
    public final int kind;

    public PreviewSaveTask(QuotePreviewActivity activity, File dir, Handler handler, int kind) {
        this.activity = activity;
        this.dir = dir;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.isSaving = true;
        // The millisecond timestamp gives each save a new name, unless two saves start in the same
        // millisecond.
        File file = new File(dir, "fact_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Uses quality 95 of 100. A false return or an exception leaves saved false, so the
            // file is neither recorded on the activity nor scanned.
            saved = MainActivity.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        if (saved) {
            activity.savedFile = file;
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        }
        // Copied into an effectively final local so that the posted lambda can read it.
        boolean ok = saved;
        handler.post(() -> {
            activity.isSaving = false;
            AppUtils.dismissDialog(activity.progressDialog);
            AppUtils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(ok ? R.string.image_saved : R.string.something_wrong), Snackbar.LENGTH_SHORT);
            AppUtils.logEvent(activity.analytics, activity.logTag, "PREVIEW_SCREEN", ok ? "DOWNLOAD_DONE" : "DOWNLOAD_FAILED");
            // The review flow starts only after a successful save, and only when the preview asked
            // for a rating and AppUtils.asyncResult is already set.
            if (ok && activity.shouldShowRating && AppUtils.asyncResult != null) {
                AppUtils.consentClient.launchReviewFlow(activity, AppUtils.asyncResult).addOnCompleteListener(new CompletionWaiter());
            }
        });
    }
}
