package com.raltaria;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;
import com.anim.target.AnimatedTarget;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds one property's name, value type, keyframes and latest animated value.
 */
public class PropertyValuesHolder implements Cloneable {
    private static final TypeEvaluator sIntEvaluator = new IntEvaluator();
    private static final TypeEvaluator sFloatEvaluator = new FloatEvaluator();

    private static Class[] FLOAT_VARIANTS = {float.class, Float.class, double.class, int.class,
            Double.class, Integer.class};
    private static Class[] INTEGER_VARIANTS = {int.class, Integer.class, float.class, double.class,
            Float.class, Double.class};
    private static Class[] DOUBLE_VARIANTS = {double.class, Double.class, float.class, int.class,
            Float.class, Integer.class};

    // evaluator passed to the keyframe set
    private TypeEvaluator evaluator;

    /**
     * The value most recently calculated by calculate().
     * This is a holding variable only, used to maintain a reference so that
     * calculate() can store the value as an Object.
     */
    private Object animatedValue;
    String propertyName;
    Class valueType;

    Method setter = null;
    private Method getter = null;

    KeyframeSet keyframeSet = null;

    final ReentrantReadWriteLock mPropertyMapLock = new ReentrantReadWriteLock();
    final Object[] args = new Object[1];

    private static final HashMap<Class, HashMap<String, Method>> sSetterPropertyMap =
            new HashMap<Class, HashMap<String, Method>>();
    private static final HashMap<Class, HashMap<String, Method>> sGetterPropertyMap =
            new HashMap<Class, HashMap<String, Method>>();

    protected AnimatedTarget target;

    PropertyValuesHolder(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Constructs and returns a PropertyValuesHolder with a given property name and
     * set of int values.
     * @param propertyName The name of the property being animated.
     * @param values The values at each of the keyframes for the animation.
     * @return PropertyValuesHolder The constructed PropertyValuesHolder object.
     */
    public static PropertyValuesHolder ofInt(String propertyName, int... values) {
        return new IntPropertyValuesHolder(propertyName, values);
    }

    /**
     * Set the animated values for this object to this set of ints.
     * If there is only one value, it is taken as the end value of the animation.
     *
     * @param values One or more values that the animation will animate between.
     */
    public void setIntValues(int... values) {
        valueType = int.class;
        keyframeSet = KeyframeSet.ofInt(values);
    }

    /**
     * Creates a copy of this holder, including a copy of its keyframes.
     */
    public PropertyValuesHolder copy() {
        PropertyValuesHolder newPVH = null;
        try {
            // A shallow clone. Fields not reassigned below, including the final lock and args
            // array, remain shared with the original.
            newPVH = (PropertyValuesHolder) super.clone();
            newPVH.propertyName = propertyName;
            newPVH.target = target;
            // Requires values to be set first; a null keyframeSet throws here.
            newPVH.keyframeSet = keyframeSet.copy();
            newPVH.evaluator = evaluator;
        } catch (CloneNotSupportedException e) {
        }
        // Never null in practice, because this class implements Cloneable.
        return newPVH;
    }

    void setupEvaluator() {
        if (evaluator == null) {
            // setIntValues stores int.class, which is neither Integer.class nor Float.class. An
            // int holder therefore leaves evaluator null here, and IntKeyframeSet falls back to
            // its own linear math.
            evaluator = valueType == Integer.class ? sIntEvaluator :
                    valueType == Float.class ? sFloatEvaluator :
                            null;
        }
        // With no evaluator, the keyframe set keeps whatever evaluator it already had.
        if (evaluator != null) {
            keyframeSet.setEvaluator(evaluator);
        }
    }

    /**
     * Calculates the animated value for this property from the given fraction.
     *
     * @param fraction The elapsed, interpolated fraction of the animation.
     */
    void calculate(float fraction) {
        // The result is boxed; IntPropertyValuesHolder overrides this to stay primitive.
        animatedValue = keyframeSet.evaluate(fraction);
    }

    /**
     * Gets the name of the property that will be animated.
     *
     * @return The name of the property being animated.
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Gets the value most recently calculated by calculate().
     *
     * @return The animated value calculated for the current animation frame.
     */
    Object getAnimatedValue() {
        return animatedValue;
    }

    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        // Throws if no values were set.
        return propertyName + ": " + keyframeSet.toString();
    }


}
