/*
 * Animation easing that swings around 1 while the swing decays, driven by two tunable fields.
 */
package me.obteno.io.architecture.kotlin;

import android.view.animation.Interpolator;

/**
 * An interpolator producing a damped oscillation:
 * 1 - e^(-input / damping) * cos(frequency * input).
 */
public final class DampedOscillationInterpolator implements Interpolator {

    public double damping;

    public double frequency;

    public DampedOscillationInterpolator(double damping, double ang_frequency) {
        this.damping = damping;
        this.frequency = ang_frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // With damping 0.5, frequency 0 and input 1, this gives 1 − e^-2 ≈ 0.865. Input 0 always
        // yields 0 unless damping is 0, which makes it NaN.
        return (float) ((-1 * Math.pow(Math.E, -input / damping)
                * Math.cos(frequency * input)) + 1);
    }

}
