package com.raltaria;

/**
 * Int holder that stores the latest value as a primitive.
 */
class IntPropertyValuesHolder extends PropertyValuesHolder {

    int intValue;

    /**
     * Internal utility constructor, used by the factory methods to set the property name.
     * @param propertyName The name of the property for this holder.
     */
    public IntPropertyValuesHolder(String propertyName, int... values) {
        super(propertyName);
        // The overridden setIntValues runs here, so intKeyframeSet is set before the constructor
        // returns.
        setIntValues(values);
    }

    public Object clone() {
        return copyIntHolder();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setIntValues(int... values) {
        super.setIntValues(values);
        // The cast holds because KeyframeSet.ofInt always builds an IntKeyframeSet.
        intKeyframeSet = (IntKeyframeSet) keyframeSet;
    }

    @Override
    void calculate(float fraction) {
        // Stays primitive; boxing happens only when getAnimatedValue is read.
        intValue = intKeyframeSet.evaluateInt(fraction);
    }

    @Override
    Object getAnimatedValue() {
        return intValue;
    }

    public IntPropertyValuesHolder copyIntHolder() {
        IntPropertyValuesHolder newPVH = (IntPropertyValuesHolder)super.copy();
        // super.copy already produced an IntKeyframeSet. Pointing at it keeps the copy from
        // evaluating the original's keyframes.
        newPVH.intKeyframeSet = (IntKeyframeSet)newPVH.keyframeSet;
        return newPVH;
    }

    public PropertyValuesHolder copy() {
        return copyIntHolder();
    }

    IntKeyframeSet intKeyframeSet;
}
