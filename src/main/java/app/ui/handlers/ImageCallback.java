/*
 * Glide target for a picture tapped for preview. The bitmap reaches the preview screen through the
 * static MainActivity.cachedBitmap, not through the intent. The preview opens with the list's
 * screen name in FROM.
 */
package app.ui.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;
import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;
import com.google.android.material.snackbar.Snackbar;

import app.config.AppUtils;

/** Kind 1: a picture's bitmap, which opens the quote preview. */
public final class ImageCallback extends CustomTarget<Bitmap> {
    public final PictureQuotesListActivity activity;
    public final int kind;

    public ImageCallback(PictureQuotesListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Set before startActivity, so the value is in place when the preview screen reads it.
        MainActivity.cachedBitmap = resource;
        // The progress dialog is closed on both outcomes, so it never stays up after a load ends.
        AppUtils.dismissDialog(activity.progressDialog);
        Intent intent = new Intent(activity, QuotePreviewActivity.class);
        intent.putExtra("FROM", activity.screenName);
        activity.startActivity(intent);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        AppUtils.dismissDialog(activity.progressDialog);
        // On failure the user stays on the list and sees an unknown_error snackbar instead of the
        // preview.
        AppUtils.showSnackbar(activity.snackbarParent, activity.recyclerView, activity.getString(R.string.unknown_error), Snackbar.LENGTH_SHORT);
    }
}
