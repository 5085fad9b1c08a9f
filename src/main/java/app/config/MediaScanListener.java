/*
 * Media scan completion listener that ignores both the scanned path and the URI.
 */
package app.config;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String s, final Uri uri) {
    }
}
