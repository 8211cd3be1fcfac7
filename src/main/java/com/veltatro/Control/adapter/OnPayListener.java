package com.veltatro.Control.adapter;

/**
 * Callback receiving the cargo id from a confirmed dialog for a status-5 order.
 */
public interface OnPayListener {
	public void onPay(String cargoId);
}
