package com.veltatro.Control.adapter;

/**
 * Callback receiving the cargo id of an order whose cancellation was confirmed.
 */
public interface OnCancelRequestListener {
    public void onCancelRequest(String cargoId);
}
