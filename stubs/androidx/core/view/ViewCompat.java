// Stand-in for AndroidX ViewCompat (not served here).
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view.animate());
    }
}
