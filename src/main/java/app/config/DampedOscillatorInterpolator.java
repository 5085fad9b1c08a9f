/*
 * Interpolator that starts at 0 and oscillates around 1, with swings shrinking at a rate set by
 * decay and spaced by frequency.
 */
package app.config;

import android.view.animation.Interpolator;

public final class DampedOscillatorInterpolator implements Interpolator {
    public double decay;
    public double frequency;

    // 1 - e^(-t / decay) * cos(frequency * t)
    @Override
    public final float getInterpolation(float input) {
        return (float) ((Math.pow(Math.E, (- ((double) input)) / this.decay) * -1.0d * Math.cos(this.frequency * ((double) input))) + 1.0d);
    }
}
