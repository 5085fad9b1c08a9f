// Stand-in for AndroidX ViewCompat (renamed).
package animation;

import android.view.View;

public class ViewAnimations {
    public static PropertyAnimator animate(View view) {
        return new PropertyAnimator(view.animate());
    }
}
