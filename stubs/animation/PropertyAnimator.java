// Stand-in for AndroidX ViewPropertyAnimatorCompat (renamed): drives the view's
// ViewPropertyAnimator.
package animation;

import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class PropertyAnimator {
    private final ViewPropertyAnimator animator;

    PropertyAnimator(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public PropertyAnimator translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public PropertyAnimator setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public PropertyAnimator setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public void start() {
        animator.start();
    }
}
