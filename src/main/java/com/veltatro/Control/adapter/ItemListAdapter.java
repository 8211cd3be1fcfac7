/*
 * Base for ListView adapters that keep a list of items and let subclasses build each row in
 * getItemView. setItems copies the given items into the held list rather than adopting the
 * caller's list, and null simply clears it. getItem returns null past the end, and item ids are
 * the positions.
 */
package com.veltatro.Control.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<T>();

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position > items.size() - 1 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

}
