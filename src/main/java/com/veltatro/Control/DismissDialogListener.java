/*
 * Dialog button handler whose only effect is to dismiss its dialog, leaving the order detail
 * screen unchanged.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

class DismissDialogListener
        implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    DismissDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
