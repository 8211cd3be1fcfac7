/*
 * Receives the mobile number of a driver whose call button was tapped.
 */
package com.veltatro.Control.adapter;

public interface MobileCallListener {
	
	public void onMobileClick(String mobile);

}
