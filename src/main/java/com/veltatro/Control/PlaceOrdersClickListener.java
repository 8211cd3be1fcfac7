/*
 * Routes every click on the place-order screen by view id. It adds address rows, opens a price
 * dialog, picks the delivery time, toggles the order type, starts the driver picker for a result,
 * and handles the price dialog's own buttons. It changes shared activity state directly: contacts,
 * latLngs and addressAdapter have to stay the same length at matching indexes, and dialog and
 * priceEdit are set by the reset case before the OK and cancel cases use them.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.R;
import com.veltatro.View.CustomView.ThemedDialog;

class PlaceOrdersClickListener implements View.OnClickListener {

    final PlaceOrdersActivity activity;


    PlaceOrdersClickListener(PlaceOrdersActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.add_address_layout:
            // The count can reach 6 at most: a count of 5 still adds a row and becomes 6, and the
            // next tap at 6 is refused with a toast.
            if (activity.addressCount > 5) {
                activity.showToastRes(R.string.toast_more_address);

            } else {
                // All three lists get their new entry at the same index, which keeps contact,
                // coordinate and adapter row aligned; a LatLng of (0, 0) stands for a row with no
                // picked address.
                activity.contacts.add(
                        activity.addressCount, new Contact());
                activity.latLngs.add(
                        activity.addressCount, new LatLng(0, 0));
                activity.addressAdapter.addContact(
                        activity.addressCount, new Contact());
                activity.addressCount++;
            }
            break;
        case R.id.reset_address_layout:
            // Looks at the latitude of the last address; if it is zero, no final destination has
            // been chosen yet, so the price dialog is not opened.
            if (activity.latLngs.get(activity.contacts.size() - 1).latitude == 0) {
                activity.showToast(activity.getResources().getString(
                        R.string.toast_empty_address));
            } else {
                activity.dialog = new ThemedDialog(activity);
                View view = activity.inflater.inflate(
                        R.layout.dialog_order_reset, null);
                activity.dialog.setContentView(view);
                activity.priceEdit = (EditText) view
                        .findViewById(R.id.order_reset_edit);

                TextView textView = (TextView) view
                        .findViewById(R.id.order_set_text);
                // Combines the distance text with the formatted suggested price so the user sees
                // both before entering an amount.
                textView.setText(activity.distanceText.getText().toString()
                        + "," + String.format(activity.getResources()
                                .getString(R.string.order_reset_hint2),
                                activity.price));
                Button okButton = (Button) view.findViewById(R.id.order_ok_btn);
                Button cancelButton = (Button) view
                        .findViewById(R.id.order_cancel_btn);
                // Both buttons use the activity's clickListener; when that is this listener, their
                // clicks come back to the order_ok_btn and order_cancel_btn cases below.
                okButton.setOnClickListener(activity.clickListener);
                cancelButton.setOnClickListener(activity.clickListener);
                activity.dialog.show();
            }
            break;
        case R.id.timeText:
            activity.selectTime(v);
            break;
        case R.id.btnType1:
            activity.setTypeSelected(true);
            break;
        case R.id.btnType2:
            activity.setTypeSelected(false);
            break;
        case R.id.truckLayout:
            Bundle bundle = new Bundle();
            // The current truck type and the selected truck ids go to SelectDriversActivity, which
            // is started with request code 256 so its result can be recognised on return.
            bundle.putInt("global_key_type", activity.truckType);
            bundle.putStringArrayList("global_key_object",
                    activity.truckIds);
            AppUtils.startActivityWithBundleForResult(activity,
                    SelectDriversActivity.class, bundle, 256, false);
            break;
        case R.id.order_ok_btn:
            // An empty or unreadable price leaves the dialog open.
            try {
                activity.cargoAmount = Double.parseDouble(activity.priceEdit.getText()
                        .toString());
            } catch (NumberFormatException e) {
                break;
            }
            // The label shows the amount cut to whole units, so 120.9 shows as 120, while
            // cargoAmount keeps 120.9.
            activity.priceText.setText(String.format(activity.getResources()
                    .getString(R.string.hint_order_price), (int) activity.cargoAmount));
            activity.dialog.dismiss();

            break;
        case R.id.order_cancel_btn:
            activity.dialog.dismiss();
            break;
        }
    }
}
