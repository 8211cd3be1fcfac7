/*
 * Click handler for the fragment's retry button; it calls loadData, which asks for page 1 again.
 */
package com.veltatro.Control.ordersFragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OrdersFragment fragment;

    RetryClickListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
