/*
 * Opens a selection dialog for shipper types (type 1) or cargo types (type 2), built from the
 * names in the matching AppConfig list, with the adapter as the callback that receives the choice;
 * any other type, or an empty list, does nothing.
 */
package com.veltatro.Control.adapter;

import android.view.View;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.View.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

class SelectClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;
	int type;
	/**
	 * Passed to the dialog with the type code; fixed when the listener is made, so a row needs a
	 * new listener when its value changes.
	 */
	String selectedValue;

	public SelectClickListener(OptionListAdapter adapter, int type,
			String selectedValue) {
		this.adapter = adapter;
		this.type = type;
		this.selectedValue = selectedValue;
	}

	@Override
	public void onClick(View v) {
		switch (type) {
		case 1:
			if (!AppConfig.shipperTypes.isEmpty()) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < AppConfig.shipperTypes.size(); i++) {
					list.add(AppConfig.shipperTypes.get(i).name);
				}
				SelectDialog dialog = new SelectDialog(adapter.context,
						adapter.context.getResources().getString(
								R.string.select_shipper_type));
				dialog.setItems(list, selectedValue, 1);
				dialog.setCallback(adapter);
				dialog.show();
			}
			break;
		case 2:
			if (!AppConfig.cargoTypes.isEmpty()) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < AppConfig.cargoTypes.size(); i++) {
					list.add(AppConfig.cargoTypes.get(i).name);
				}
				SelectDialog dialog = new SelectDialog(adapter.context,
						adapter.context.getResources().getString(
								R.string.select_cargo_type));
				dialog.setItems(list, selectedValue, 2);
				dialog.setCallback(adapter);
				dialog.show();
			}
			break;

			default:
				break;
		}
	}

}
