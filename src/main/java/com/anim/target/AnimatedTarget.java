package com.anim.target;

/**
 * The object whose property a com.raltaria.PropertyValuesHolder animates.
 */
public interface AnimatedTarget {
}
