/*
 * Feeds an animated expandable list where each group row is one message and its single child row
 * shows the message's demo text rendered as HTML. getGroupView binds title, date, status icon and
 * arrow, and makes the row clickable only when there is demo text, handing taps to
 * GroupClickListener. That listener reads the listView and listener fields here, so the adapter
 * must be built with its list view.
 */
package com.veltatro.Control.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.View.CustomView.AnimatedExpandableListAdapter;
import com.veltatro.View.CustomView.AnimatedExpandableListView;
import com.business.model.bean.MessageListItemBean;

import java.util.ArrayList;
import java.util.List;

public class MessageExpandableAdapter extends AnimatedExpandableListAdapter {

	List<MessageListItemBean> messages = new ArrayList<MessageListItemBean>();

	/**
	 * Keeps the given list itself, not a copy, so later changes to it show after the next notify;
	 * null is allowed and reads as no groups.
	 */
	public void setMessages(List<MessageListItemBean> infos) {
		messages = infos;
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new GroupViewHolder();
			convertView = AppConfig.layoutInflater.inflate(
					R.layout.message_group_item, parent, false);
			groupHolder.container = (RelativeLayout) convertView
					.findViewById(R.id.group_container);
			groupHolder.title = (TextView) convertView
					.findViewById(R.id.group_title);
			groupHolder.date = (TextView) convertView
					.findViewById(R.id.group_date);
			groupHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status_icon);
			groupHolder.arrow = convertView.findViewById(R.id.arrow);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		MessageListItemBean message = getGroupInfo(groupPosition);
		// A viewStatus of "0" shows the status icon and any other number hides it; an empty value
		// leaves the icon as the reused row last had it.
		if (!TextUtils.isEmpty(message.viewStatus)) {
			int status = Integer.parseInt(message.viewStatus);
			groupHolder.statusIcon.setVisibility(status == 0 ? View.VISIBLE
					: View.GONE);
		}
		groupHolder.title.setText(message.title == null ? "" : message.title);
		groupHolder.date
				.setText(message.senddate == null ? "" : message.senddate);
		ViewGroup.LayoutParams params = groupHolder.arrow.getLayoutParams();
		// Expanded rows get the up arrow at 28 by 18 pixels, collapsed rows the other arrow at 15
		// by 26; layout params are in pixels.
		if (isExpanded) {
			params.height = 18;
			params.width = 28;
			groupHolder.arrow.setLayoutParams(params);
			groupHolder.arrow.setBackgroundResource(R.drawable.icon_arrowup);
		} else {
			params.height = 26;
			params.width = 15;
			groupHolder.arrow.setLayoutParams(params);
			groupHolder.arrow.setBackgroundResource(R.drawable.icon_arrow);
		}
		// Messages without demo text have nothing to expand, so their row gets no click listener;
		// clearing it matters because a reused row may still carry one.
		if (!TextUtils.isEmpty(message.demo)) {
			groupHolder.container.setOnClickListener(new GroupClickListener(
					this, groupPosition, message));
		} else {
			groupHolder.container.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = AppConfig.layoutInflater.inflate(
					android.R.layout.simple_list_item_1, parent, false);
			holder.text = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// getChildDemo never returns null, so Html.fromHtml always gets a string; the text color
		// is set on every bind.
		String demo = getChildDemo(groupPosition, childPosition);
		holder.text.setTextColor(AppConfig.appResources
				.getColor(R.color.sub_text_grey));
		holder.text.setText(Html.fromHtml(demo));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Each message has exactly one child, its demo text, which is why getChildId can return
	 * childPosition.
	 */
	@Override
	public int getRealChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildDemo(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getGroupCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupInfo(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The message's own id, so an expanded message stays expanded when the list changes.
		return String.valueOf(getGroupInfo(groupPosition).msgId).hashCode();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Throws like List.get for a position outside the list; returns null only when no list is set.
	 */
	public MessageListItemBean getGroupInfo(int i) {
		return messages == null ? null : messages.get(i);
	}

	public String getChildDemo(int groupPosition, int childPosition) {
		return messages == null || messages.get(groupPosition) == null
				|| TextUtils.isEmpty(messages.get(groupPosition).demo) ? ""
				: messages.get(groupPosition).demo;
	}

	/**
	 * Read by GroupClickListener to expand and collapse groups, so it must be the list this
	 * adapter is attached to.
	 */
	AnimatedExpandableListView listView;

	public MessageExpandableAdapter(AnimatedExpandableListView listView) {
		this.listView = listView;
	}

	/**
	 * Optional; GroupClickListener calls it only when a group is expanded, never on collapse.
	 */
	OnItemSelectedListener listener;

	public void setGroupExpandListener(OnItemSelectedListener l) {
		listener = l;
	}
}
