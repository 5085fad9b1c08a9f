// Stand-in for AndroidX ViewPropertyAnimatorCompat (renamed): drives the view's
// ViewPropertyAnimator.
package animation;

import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewPropertyAnimatorCompat;

public class PropertyAnimator extends ViewPropertyAnimatorCompat {
    PropertyAnimator(ViewPropertyAnimator animator) {
        super(animator);
    }
}
