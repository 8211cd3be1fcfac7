package com.veltatro.Control.adapter;

import android.view.View;

/**
 * Forwards a click on a middle row's delete action to the adapter's listener, with the row
 * position captured at bind time.
 */
class ContactItemClickListener implements View.OnClickListener {

	final ContactAdapter adapter;
	/**
	 * Each rebind creates a new listener, so the position is refreshed whenever the list is
	 * redrawn.
	 */
	final int position;
	
	ContactItemClickListener(ContactAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDelete(position);
		}
	}

}
