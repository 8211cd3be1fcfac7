/*
 * Evaluates int-valued keyframes as primitive ints, so callers can skip the boxing of the generic
 * KeyframeSet path; evaluate delegates here. A two-keyframe set takes a fast path that reads its
 * start and end values once and caches them. Longer sets pick the pair of neighbouring keyframes
 * around the fraction and interpolate linearly between them unless an evaluator is set.
 */
package com.raltaria;

import android.view.animation.Interpolator;

import java.util.ArrayList;

class IntKeyframeSet extends KeyframeSet {
    /**
     * Filled on the first two-keyframe evaluation and reused afterwards; firstTime guards that
     * one-time read.
     */
    private int startValue, endValue, delta;
    private boolean firstTime = true;

    public IntKeyframeSet(IntKeyframe... keyframes) {
        super(keyframes);
    }

    public Object clone() {
        return copyKeyframes();
    }

    public KeyframeSet copy() {
        return copyKeyframes();
    }

    @Override
    public Object evaluate(float fraction) {
        return evaluateInt(fraction);
    }

    /**
     * The function returns the primitive <code>int</code> value of the interpolated result.
     * This function can be called to avoid the expensive autoboxing that occurs if
     * {@link #evaluate(float) } is called instead.
     */
    public int evaluateInt(float fraction) {
        // The set-level interpolator, taken from the last keyframe at construction, applies only
        // in this two-keyframe path.
        if (count == 2) {
            if (firstTime) {
                firstTime = false;
                startValue = ((IntKeyframe) keyframes.get(0)).getIntValue();
                endValue = ((IntKeyframe) keyframes.get(1)).getIntValue();
                delta = endValue - startValue;
            }
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            if (evaluator == null) {
                // The cast truncates toward zero; for example, start 10, end 30 and fraction 0.25
                // give 10 + (int) 5.0 = 15.
                return startValue + (int) (fraction * delta);
            } else {
                return ((Number) evaluator.evaluate(fraction, startValue, endValue)).intValue();
            }
        }
        // Fractions at or below 0 extrapolate along the first two keyframes; for example,
        // keyframes 0→0 and 0.5→100 with fraction -0.1 give an interval fraction of -0.2 and a
        // value of -20.
        if (fraction <= 0f) {
            final IntKeyframe prevKeyframe = (IntKeyframe) keyframes.get(0);
            final IntKeyframe nextKeyframe = (IntKeyframe) keyframes.get(1);
            int prevValue = prevKeyframe.getIntValue();
            int nextValue = nextKeyframe.getIntValue();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (int) (intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue))
                        .intValue();
            }
        } else if (fraction >= 1f) {
            // Fractions at or above 1 extrapolate along the last two keyframes in the same way.
            final IntKeyframe prevKeyframe = (IntKeyframe) keyframes.get(count - 2);
            final IntKeyframe nextKeyframe = (IntKeyframe) keyframes.get(count - 1);
            int prevValue = prevKeyframe.getIntValue();
            int nextValue = nextKeyframe.getIntValue();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (int) (intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue))
                        .intValue();
            }
        }
        // Walks forward to the first keyframe whose fraction exceeds the input and interpolates
        // from its predecessor; for example, keyframes 0→0, 0.5→100 and 1→50 with fraction 0.75
        // give an interval fraction of 0.5 and 100 + (int)(0.5 * -50) = 75.
        IntKeyframe prevKeyframe = (IntKeyframe) keyframes.get(0);
        for (int i = 1; i < count; ++i) {
            IntKeyframe nextKeyframe = (IntKeyframe) keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                // Each interval uses the interpolator of its ending keyframe, applied to the
                // overall fraction before it is mapped into the interval.
                Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                int prevValue = prevKeyframe.getIntValue();
                int nextValue = nextKeyframe.getIntValue();
                if (evaluator == null) {
                    return prevValue + (int) (intervalFraction * (nextValue - prevValue));
                } else {
                    return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue))
                            .intValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number) keyframes.get(count - 1).getValue()).intValue();
    }

    /**
     * Copies each keyframe through its copy method; the new set has no evaluator and re-reads its
     * fast-path cache on first use.
     */
    public IntKeyframeSet copyKeyframes() {
        ArrayList<Keyframe> keyframes = this.keyframes;
        int count = keyframes.size();
        IntKeyframe[] newKeyframes = new IntKeyframe[count];
        for (int i = 0; i < count; ++i) {
            Keyframe keyframe = keyframes.get(i);
            newKeyframes[i] = (IntKeyframe) keyframe.copy();
        }
        return new IntKeyframeSet(newKeyframes);
    }
}
