// Stand-in for AndroidX ContextCompat.getDrawable (renamed).
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableHelper {
    public static Drawable get(Context context, int id) {
        return context.getDrawable(id);
    }
}
