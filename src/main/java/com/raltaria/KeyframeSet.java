/*
 * Holds an ordered list of keyframes and maps an elapsed animation fraction to a value through a
 * TypeEvaluator. ofInt builds evenly spaced int keyframes and returns the IntKeyframeSet subclass.
 * The generic evaluate returns whatever the evaluator produces and calls it without a null check,
 * so setEvaluator must run before evaluate.
 */
package com.raltaria;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

class KeyframeSet {
    /**
     * Fixed at construction to the number of keyframes passed in; evaluate relies on it rather
     * than on the list size.
     */
    int count;

    Keyframe firstKeyframe;

    Keyframe lastKeyframe;

    /**
     * Copied from the last keyframe in the constructor and applied only when count is 2.
     */
    Interpolator interpolator;
    ArrayList<Keyframe> keyframes;
    TypeEvaluator evaluator;

    /**
     * One value yields an unset keyframe at 0 and the value at 1; otherwise the values are spaced
     * evenly, so 10, 20, 30 land at fractions 0, 0.5 and 1. An empty array throws at values[0].
     */
    public static KeyframeSet ofInt(int... values) {
        int numKeyframes = values.length;
        IntKeyframe keyframes[] = new IntKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (IntKeyframe) Keyframe.ofUnset(0f);
            keyframes[1] = (IntKeyframe) Keyframe.ofInt(1f, values[0]);
        } else {
            keyframes[0] = (IntKeyframe) Keyframe.ofInt(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                keyframes[i] =
                        (IntKeyframe) Keyframe.ofInt((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new IntKeyframeSet(keyframes);
    }

    /**
     * At least one keyframe is required, since get(0) throws on an empty list; the search in
     * evaluate assumes ascending fractions.
     */
    public KeyframeSet(Keyframe... keyframes) {
        count = keyframes.length;
        this.keyframes = new ArrayList<Keyframe>();
        this.keyframes.addAll(Arrays.asList(keyframes));
        this.firstKeyframe = this.keyframes.get(0);
        this.lastKeyframe = this.keyframes.get(count - 1);
        this.interpolator = lastKeyframe.getInterpolator();
    }
    /**
     * Sets the TypeEvaluator to be used when calculating animated values.
     *
     * @param evaluator The TypeEvaluator to be used to calculate animated values.
     */
    public void setEvaluator(TypeEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public Object clone() {
        return copy();
    }

    /**
     *  Gets the animated value, given the elapsed fraction of the animation and the evaluator
     *  used to calculate in-between values. This function maps the input fraction to the
     *  appropriate keyframe interval and a fraction between them and returns the interpolated
     *  value. A fraction outside the [0-1] bounds is handled by using the two keyframes at the
     *  appropriate end.
     *
     * @param fraction The elapsed fraction of the animation
     * @return The animated value.
     */
    public Object evaluate(float fraction) {
        // With two keyframes, the fraction, after any interpolation, goes straight to the
        // evaluator with the first and last values.
        if (count == 2) {
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            return evaluator.evaluate(fraction, firstKeyframe.getValue(),
                    lastKeyframe.getValue());
        }
        // Extrapolates along the first interval using the second keyframe's interpolator; for
        // example, keyframes at 0 and 0.5 with fraction -0.1 give an interval fraction of -0.2.
        if (fraction <= 0f) {
            final Keyframe nextKeyframe = keyframes.get(1);
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float prevFraction = firstKeyframe.getFraction();
            float intervalFraction = (fraction - prevFraction) /
                    (nextKeyframe.getFraction() - prevFraction);
            return evaluator.evaluate(intervalFraction, firstKeyframe.getValue(),
                    nextKeyframe.getValue());
        } else if (fraction >= 1f) {
            // This is the mirror case for the last interval, using the last keyframe's
            // interpolator.
            final Keyframe prevKeyframe = keyframes.get(count - 2);
            final Interpolator interpolator = lastKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float prevFraction = prevKeyframe.getFraction();
            float intervalFraction = (fraction - prevFraction) /
                    (lastKeyframe.getFraction() - prevFraction);
            return evaluator.evaluate(intervalFraction, prevKeyframe.getValue(),
                    lastKeyframe.getValue());
        }
        // Linear search for the first keyframe past the fraction, evaluated against its
        // predecessor; the loop ends and the last value is returned only if no keyframe's fraction
        // exceeds the input.
        Keyframe prevKeyframe = firstKeyframe;
        for (int i = 1; i < count; ++i) {
            Keyframe nextKeyframe = keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float prevFraction = prevKeyframe.getFraction();
                float intervalFraction = (fraction - prevFraction) /
                        (nextKeyframe.getFraction() - prevFraction);
                return evaluator.evaluate(intervalFraction, prevKeyframe.getValue(),
                        nextKeyframe.getValue());
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't reach here
        return lastKeyframe.getValue();
    }

    @Override
    public String toString() {
        // Lists each value followed by two spaces after a leading space, for example " 10  20  ".
        String returnVal = " ";
        for (int i = 0; i < count; ++i) {
            returnVal += keyframes.get(i).getValue() + "  ";
        }
        return returnVal;
    }
    /**
     * Copies each keyframe through its own copy method but not the evaluator, so the copy needs
     * setEvaluator again before evaluate.
     */
    public KeyframeSet copy() {
        ArrayList<Keyframe> keyframes = this.keyframes;
        int count = keyframes.size();
        Keyframe[] newKeyframes = new Keyframe[count];
        for (int i = 0; i < count; ++i) {
            Keyframe keyframe = keyframes.get(i);
            newKeyframes[i] = keyframe.copy();
        }
        return new KeyframeSet(newKeyframes);
    }
}
