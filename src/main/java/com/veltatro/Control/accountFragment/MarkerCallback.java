/*
 * Declares an interface with no methods; CouponFragment holds a field of this type.
 */
package com.veltatro.Control.accountFragment;

public interface MarkerCallback {
}
