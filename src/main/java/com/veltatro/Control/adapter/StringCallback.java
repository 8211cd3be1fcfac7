package com.veltatro.Control.adapter;

/**
 * Receives the shipper type or the cargo type chosen in a selection.
 */
public interface StringCallback {
	public void onShipperTypeSelected(String value);

	public void onCargoTypeSelected(String value);
}
