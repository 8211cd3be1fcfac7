/*
 * Toggles one message row of the adapter's animated list open or shut on tap; opening also sets
 * the message's view status to "1" and tells the adapter's listener, if set, which group opened.
 */
package com.veltatro.Control.adapter;

import android.view.View;

import com.business.model.bean.MessageListItemBean;

class GroupClickListener implements View.OnClickListener {
	final MessageExpandableAdapter adapter;
	final int groupPosition;
	final MessageListItemBean message;

	GroupClickListener(MessageExpandableAdapter adapter, int groupPosition,
					   MessageListItemBean message) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listView.isGroupExpanded(groupPosition)) {
			adapter.listView.collapseGroupAnimated(groupPosition);
		} else {
			adapter.listView.expandGroupAnimated(groupPosition);
			message.viewStatus = "1";
			if (adapter.listener != null) {
				adapter.listener.onGroupExpanded(groupPosition);
			}
		}
	}

}
