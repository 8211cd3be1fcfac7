package com.veltatro.Control;

import android.view.View;

/**
 * Click handler that reloads the driver list through the select-drivers activity's loadData.
 */
class SelectDriversClickListener implements View.OnClickListener {

    final SelectDriversActivity activity;


    SelectDriversClickListener(SelectDriversActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
