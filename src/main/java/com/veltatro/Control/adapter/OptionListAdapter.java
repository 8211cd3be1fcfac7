/*
 * Builds a three-row settings list in a ListView and relays choices to a StringCallback. Rows 1
 * and 2 get a SelectClickListener built with this adapter, the row number and its shown value.
 * Choices come back through onOptionSelected, which forwards them by option number to the callback
 * set with setOnOptionSelectListener.
 */
package com.veltatro.Control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.View.widget.OptionSelectCallback;

/**
 * Exactly three fixed rows. items supply values by position: 0 is the referrer mobile, 1 a shipper
 * type code, 2 a cargo type name.
 */
public class OptionListAdapter extends ItemListAdapter<String> implements OptionSelectCallback {

	Context context;
	private StringCallback listener;

	public OptionListAdapter(Context c) {
		context = c;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		ListItemHolder holder;
		if (convertView == null) {

			holder = new ListItemHolder();
			// Inflated with no parent, so the layout_ attributes on the root in the XML are not
			// applied.
			convertView = AppConfig.layoutInflater.inflate(R.layout.list_item_section, null);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.title = (TextView) convertView.findViewById(R.id.option_title);
			holder.value = (TextView) convertView.findViewById(R.id.option_value);
			holder.arrow = convertView.findViewById(R.id.arrow);
			holder.divider = convertView.findViewById(R.id.option_divider);

			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}

		// Each bind resets the title, hint, arrow and divider, so a recycled view never keeps
		// another row's setup.
		if (position == 0) {
			holder.title.setText(R.string.myInfo_reference);
			holder.value.setText("");
			holder.arrow.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			holder.title.setText(R.string.myInfo_customer_type);
			holder.value.setText(R.string.myInfo_customer_type_hint);
			holder.arrow.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.title.setText(R.string.myInfo_delivery_type);
			holder.value.setText(R.string.myInfo_delivery_type_hint);
			holder.arrow.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
		}

		String value = "";
		// Once items is non-empty it must hold an entry for all three rows, or get(position)
		// throws IndexOutOfBoundsException. An empty entry leaves the hint showing.
		if (!getItems().isEmpty() && !TextUtils.isEmpty(getItems().get(position))) {

			if (position == 0 || position == 2) {
				value = getItems().get(position);
			} else if (position == 1) {
				// Row 1 holds a shipper type code: 1 company, 2 individual
				if (Integer.parseInt(getItems().get(position)) == 1) {
					value = context.getResources().getString(R.string.myInfo_customer_type_com);
				} else if (Integer.parseInt(getItems().get(position)) == 2) {
					value = context.getResources().getString(R.string.myInfo_customer_type_person);
				}
			}
			// For row 1, a code other than 1 or 2 sets empty text over the hint, and a non-numeric
			// code throws NumberFormatException.
			holder.value.setText(value);
		}
		
		if (position == 1 || position == 2) {
			// The listener gets the shown text, so for row 1 it is the localized type name, not
			// the code.
			holder.container.setOnClickListener(new SelectClickListener(this, position, value));
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public void onOptionSelected(String value, int option) {
		
		if (listener != null) {
			// Options other than 1 or 2 are dropped.
			if (option == 1) {
				listener.onShipperTypeSelected(value);
			} else if (option == 2) {
				listener.onCargoTypeSelected(value);
			}
		}
		
	}

	public void setOnOptionSelectListener(StringCallback l) {
		listener = l;
	}

}
