package com.raltaria;

import android.view.animation.Interpolator;

/**
 * Base keyframe. clone delegates to copy, so subclasses decide what is duplicated.
 */
public abstract class Keyframe implements Cloneable {
    /**
     * The time fraction at which this keyframe's value holds true.
     */
    float fraction;

    /**
     * The type of the value in this Keyframe.
     */
    Class valueType;

    /**
     * The optional time interpolator for the interval preceding this keyframe. A null interpolator
     * (the default) results in linear interpolation over the interval.
     */
    private Interpolator interpolator = null;

    /**
     * Flag to indicate whether this keyframe has a valid value.
     */
    boolean hasValue = false;

    /**
     * Returns copy(), not Object.clone, so a subclass copy controls every field.
     */
    public Object clone() {
        return copy();
    }


    /**
     * Constructs an int Keyframe object with the given time and value.
     *
     * @param fraction The time, expressed as a value between 0 and 1, representing the fraction
     * of time elapsed of the overall animation duration.
     * @param value The value of this keyframe.
     */
    public static Keyframe ofInt(float fraction, int value) {
        // The resulting keyframe has hasValue true.
        return new IntKeyframe(fraction, value);
    }

    /**
     * Constructs an int Keyframe object with the given time and no value.
     *
     * @param fraction The time, expressed as a value between 0 and 1, representing the fraction
     * of time elapsed of the overall animation duration.
     */
    public static Keyframe ofUnset(float fraction) {
        // The value stays at the int default 0 and hasValue stays false, so an animation starting
        // here begins at 0.
        return new IntKeyframe(fraction);
    }

    /**
     * Gets the time for this keyframe, as a fraction of the overall animation duration.
     *
     * @return The time associated with this keyframe, as a fraction of the overall animation
     * duration. This should be a value between 0 and 1.
     */
    public float getFraction() {
        // Not range-checked; fractions outside 0 to 1 are stored as given.
        return fraction;
    }

    /**
     * Gets the value for this keyframe.
     *
     * @return The value for this keyframe.
     */
    public abstract Object getValue();

    /**
     * Gets the optional interpolator for this keyframe. A null interpolator
     * (the default) results in linear interpolation over the interval.
     *
     * @return The optional interpolator for this keyframe.
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }
    /**
     * Sets the optional interpolator for this keyframe. A null interpolator
     * (the default) results in linear interpolation over the interval.
     *
     * @param interpolator The optional interpolator for this keyframe.
     */
    public void setInterpolator(Interpolator interpolator) {
        // Applies to the interval ending at this keyframe. A KeyframeSet caches its last
        // keyframe's interpolator when built, so a later change here does not reach that cached
        // copy.
        this.interpolator = interpolator;
    }

    /**
     * Creates a copy of this keyframe.
     */
    public abstract Keyframe copy();
}
