package com.veltatro.Control;

import android.view.View;

/**
 * Click handler for the submit button that calls submitOrder on the place-orders activity.
 */
class PlaceOrdersSubmitListener implements View.OnClickListener {

    final PlaceOrdersActivity activity;


    PlaceOrdersSubmitListener(PlaceOrdersActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
