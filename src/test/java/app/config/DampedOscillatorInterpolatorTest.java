/*
 * Checks the interpolator's endpoints with decay 0.2 and frequency 20: the output is 0 at input 0
 * and within 1e-4 of 1 by input 10.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DampedOscillatorInterpolatorTest {

    @Test
    public void startsAtZeroAndSettlesAtOne() {
        DampedOscillatorInterpolator interpolator = new DampedOscillatorInterpolator();
        interpolator.decay = 0.2d;
        interpolator.frequency = 20.0d;
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1f, interpolator.getInterpolation(10f), 1e-4f);
    }
}
