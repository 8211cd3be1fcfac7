/*
 * Base callback for a position; onPosition does nothing unless it is overridden.
 */
package com.veltatro.Control.adapter;

public class PositionListener {
	
	public void onPosition(int position) {}

}
