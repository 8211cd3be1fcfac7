/*
 * Click listener that does nothing, used as the snackbar action so a tap just dismisses it.
 */
package com.veltatro.Control.base;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	}
}
