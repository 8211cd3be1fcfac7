/*
 * Click handler for the retry button IntegralFragment shows after an error; each click calls
 * loadData for the current page.
 */
package com.veltatro.Control.accountFragment;

import android.view.View;

class IntegralClickListener implements View.OnClickListener {
    final IntegralFragment fragment;
    IntegralClickListener(IntegralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
