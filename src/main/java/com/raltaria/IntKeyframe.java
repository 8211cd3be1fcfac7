package com.raltaria;

class IntKeyframe extends Keyframe {
    /**
     * The value at this keyframe's fraction.
     */
    int value;

    IntKeyframe(float fraction, int value) {
        this.fraction = fraction;
        this.value = value;
        this.valueType = int.class;
        hasValue = true;
    }

    /**
     * Leaves value at 0 and hasValue false.
     */
    IntKeyframe(float fraction) {
        this.fraction = fraction;
        this.valueType = int.class;
    }

    /**
     * Gets the value for this Keyframe.
     *
     * @return value The value for this Keyframe.
     */
    public int getIntValue() {
        return value;
    }

    public Object clone() {
        return copyKeyframe();
    }

    public Keyframe copy() {
        return copyKeyframe();
    }

    @Override
    public Object getValue() {
        // Boxes to Integer on every call.
        return value;
    }

    /**
     * Keeps fraction, value and interpolator. Because it uses the value constructor, the copy of
     * an unset keyframe has hasValue true.
     */
    public IntKeyframe copyKeyframe() {
        IntKeyframe kfClone = new IntKeyframe(getFraction(), value);
        kfClone.setInterpolator(getInterpolator());
        return kfClone;
    }
}
