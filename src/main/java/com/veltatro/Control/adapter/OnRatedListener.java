package com.veltatro.Control.adapter;

/**
 * Callback receiving a cargo id and the whole-star rating submitted for it.
 */
public interface OnRatedListener {
	public void onRated(String cargoId, int starCount);
}
