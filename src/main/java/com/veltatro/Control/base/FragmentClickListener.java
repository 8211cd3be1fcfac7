/*
 * Click listener set on the fragment snackbar action; it holds its fragment, and its click does
 * nothing.
 */
package com.veltatro.Control.base;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	FragmentClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
