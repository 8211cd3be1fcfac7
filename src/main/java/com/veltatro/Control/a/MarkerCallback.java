package com.veltatro.Control.a;

/**
 * Interface with no methods; CouponFragment holds a field of this type.
 */
public interface MarkerCallback {
}
