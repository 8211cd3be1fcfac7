/*
 * Dialog button handler that only dismisses the dialog it belongs to; onClick never uses the
 * stored activity reference.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

class DriverLocationDismissListener implements DialogInterface.OnClickListener {

    final DriverLocationActivity activity;


    DriverLocationDismissListener(DriverLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
