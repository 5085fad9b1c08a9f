// Stand-in for AndroidViewAnimations YoYo (not served here): plays a technique on a view with
// android.animation.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static final class AnimationComposer {
        private final Techniques technique;
        private long duration = 1000;
        private int repeat;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer repeat(int times) {
            repeat = times;
            return this;
        }

        /**
         * Returns the Animator; the library's playOn returns a YoYoString.
         */
        public Animator playOn(View target) {
            ObjectAnimator animator = technique.animator(target);
            animator.setDuration(duration);
            animator.setRepeatCount(repeat);
            animator.start();
            return animator;
        }
    }
}
