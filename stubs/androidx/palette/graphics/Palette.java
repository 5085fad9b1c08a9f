// Stand-in for AndroidX Palette (not served here): finds the bitmap's dominant colour (the most
// common colour bucket) and hands the palette to the listener on the main thread.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public class Palette {
    private final Integer dominant;

    Palette(Integer dominant) {
        this.dominant = dominant;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    // the colour of the dominant swatch, or the default when there is none
    public int getDominantColor(int defaultColor) {
        return dominant != null ? dominant : defaultColor;
    }

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Runs the work on the calling thread in this stub; AndroidX generates the palette on a
         * background thread.
         */
        public void generate(PaletteAsyncListener listener) {
            Palette palette = new Palette(dominantColor());
            new Handler(Looper.getMainLooper()).post(() -> listener.onGenerated(palette));
        }

        private Integer dominantColor() {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.min(64, bitmap.getWidth()), Math.min(64, bitmap.getHeight()), false);
            int[] px = new int[small.getWidth() * small.getHeight()];
            small.getPixels(px, 0, small.getWidth(), 0, 0, small.getWidth(), small.getHeight());
            int[] count = new int[4096];
            long[][] sum = new long[4096][3];
            int best = -1;
            for (int c : px) {
                if (Color.alpha(c) < 128) continue;
                // Buckets each colour by the top four bits of each channel, e.g. (255,128,0) goes
                // to 0xF80; AndroidX quantises differently.
                int k = (Color.red(c) >> 4) << 8 | (Color.green(c) >> 4) << 4 | Color.blue(c) >> 4;
                count[k]++;
                sum[k][0] += Color.red(c);
                sum[k][1] += Color.green(c);
                sum[k][2] += Color.blue(c);
                if (best < 0 || count[k] > count[best]) best = k;
            }
            if (best < 0) return null;
            int n = count[best];
            return Color.rgb((int) (sum[best][0] / n), (int) (sum[best][1] / n), (int) (sum[best][2] / n));
        }
    }
}
