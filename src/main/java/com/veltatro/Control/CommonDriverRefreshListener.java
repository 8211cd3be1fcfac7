/*
 * Click handler that reloads the common-driver list by calling the activity's loadData.
 */
package com.veltatro.Control;

import android.view.View;

class CommonDriverRefreshListener implements View.OnClickListener {

    final CommonDriverActivity activity;


    CommonDriverRefreshListener(CommonDriverActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
