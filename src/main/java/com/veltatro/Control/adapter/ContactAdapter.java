/*
 * List adapter for a route of contacts: the first row is the pickup point, the last row is the
 * destination, and every row between them is a removable stop. Rows are built from order_send_row
 * and cached in a ContactViewHolder. Middle rows send their action click through
 * ContactItemClickListener to the OnContactDeleteListener. The add, update and remove methods edit
 * the inherited item list and then refresh the whole list.
 */
package com.veltatro.Control.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Model.Bean.Contact;

public class ContactAdapter extends ItemListAdapter<Contact> {

	private Context context;
	OnContactDeleteListener listener;

	public ContactAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The index follows List.add rules, so an index past the current size throws
	 * IndexOutOfBoundsException.
	 */
	public void addContact(int index, Contact contact) {
		items.add(index, contact);
		notifyDataSetChanged();
	}

	public void updateContact(int index, Contact contact) {
		items.set(index, contact);
		notifyDataSetChanged();
	}

	public boolean removeContactAt(int index) {
		// Refuses removal when fewer than three items are present. With 3 items, 3 - 2 = 1 passes
		// and leaves 2; with 2 items it returns false. This method therefore never takes the list
		// below two rows.
		if (items.size() - 2 < 1)
			return false;
		items.remove(index);
		notifyDataSetChanged();
		return true;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;
		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = AppConfig.layoutInflater.inflate(
					R.layout.order_send_row, null);

			holder.addressView = (TextView) convertView
					.findViewById(R.id.order_send_row_address);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.order_send_row_action);
			holder.contactView = (TextView) convertView
					.findViewById(R.id.order_send_row_contact);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// Position 0 is tested first, so in a one-item list the only row is shown as the pickup
		// row.
		if (position == 0) {
			applyActionStyle(holder.actionView, R.string.order_add_from,
					R.drawable.address_from);
			holder.addressView
					.setHint(R.string.order_send_row_address_hint_from);
			// Clearing the listener matters because a recycled view may still carry a delete
			// listener from a middle row.
			holder.actionView.setOnClickListener(null);
		} else if (position == (getCount() - 1)) {
			applyActionStyle(holder.actionView, R.string.order_add_to,
					R.drawable.address_to);
			holder.addressView.setHint(R.string.order_send_row_address_hint_to);
			holder.actionView.setOnClickListener(null);
		} else {
			applyActionStyle(holder.actionView, R.string.order_delete_send,
					R.drawable.address_remove);
			holder.addressView
					.setHint(R.string.order_send_row_address_hint_send);
			holder.actionView.setOnClickListener(new ContactItemClickListener(
					this, position));
		}

		Contact contact = getItems().get(position);
		// A null contact shows the hint and no contact line.
		if (contact == null) {
			holder.addressView.setText("");
			holder.contactView.setVisibility(View.GONE);
		} else {
			// Null parts become empty strings, so city "A", a null district and address "B" show
			// as "AB".
			holder.addressView
					.setText((contact.city == null ? "" : contact.city)
							+ (contact.district == null ? "" : contact.district)
							+ (contact.address == null ? "" : contact.address));

			// The contact line is hidden only when both linkman and mobile are empty. Otherwise a
			// missing part is formatted as an empty string.
			if (TextUtils.isEmpty(contact.linkman)
					&& TextUtils.isEmpty(contact.mobile)) {
				holder.contactView.setVisibility(View.GONE);
			} else {
				// Visibility is set back explicitly because a recycled view may have been hidden.
				holder.contactView.setVisibility(View.VISIBLE);
				holder.contactView.setText(String.format(
						AppConfig.appResources
								.getString(R.string.order_send_row_contact), (contact.linkman == null ? "" : contact.linkman), (contact.mobile == null ? "" : contact.mobile)));
			}
		}

		return convertView;
	}

	private void applyActionStyle(TextView actionView, int action, int drawableId) {
		// Bounds are set from the minimum size because setCompoundDrawables draws a drawable at
		// its own bounds, which are empty until set.
		Drawable drawableLeft = AppConfig.appContext.getResources().getDrawable(
				drawableId);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());
		actionView.setCompoundDrawables(drawableLeft, null, null, null);
		actionView.setTextColor(AppConfig.appContext.getResources().getColor(
				R.color.BLACK));
		actionView.setText(action);
	}

	public void setOnContactDeleteListener(OnContactDeleteListener listener) {
		this.listener = listener;
	}

}
