/*
 * Callback that receives a decoded bitmap together with a path string.
 */
package app.config;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap, String path);
}
