// Stand-in for AndroidViewAnimations Techniques (not served here): the techniques the code names.
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public enum Techniques {
    Pulse;

    ObjectAnimator animator(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
    }
}
