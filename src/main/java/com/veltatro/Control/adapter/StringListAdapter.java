/*
 * Shows each string item as the title of a plain ListView row. The row is inflated without a
 * parent only when no view is recycled, and its TextView is cached in the view's tag so rebinding
 * just sets the text.
 */
package com.veltatro.Control.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;

public class StringListAdapter extends ItemListAdapter<String> {

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		TextViewHolder holder;
		if (convertView == null) {

			holder = new TextViewHolder();
			convertView = AppConfig.layoutInflater.inflate(R.layout.list_item_0, null);
			holder.textView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {

			holder = (TextViewHolder) convertView.getTag();
		}

		holder.textView.setText(getItems().get(position));

		return convertView;
	}

}
