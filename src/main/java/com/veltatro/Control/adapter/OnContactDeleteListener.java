package com.veltatro.Control.adapter;

/**
 * Callback receiving the list index of a contact row whose delete action was clicked.
 */
public interface OnContactDeleteListener {
	public void onDelete(int index);
}
