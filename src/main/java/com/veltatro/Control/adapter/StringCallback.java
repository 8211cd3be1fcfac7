package com.veltatro.Control.adapter;

/**
 * Receives the chosen string from a selection, or the value present at cancellation.
 */
public interface StringCallback {
	public void onItemSelected(String value);

	public void onItemCancelled(String value);
}
