package com.veltatro.Control.adapter;

/**
 * Callback contract that passes the position of an expanded group.
 */
public interface OnItemSelectedListener {
	public void onGroupExpanded(int position);
}
