/*
 * Clears the stored search history. Only if that succeeds does it remove the list footer and empty
 * the adapter; on failure it shows a toast and leaves the list unchanged.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.util.StorageUtils;

class SelectAddressClearListener implements View.OnClickListener {

    final SelectAddressActivity activity;


    SelectAddressClearListener(SelectAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (StorageUtils.clearSearchHistory()) {
            activity.addressList.removeFooterView(activity.footerView);
            activity.addressAdapter.clear();

        } else {
            activity.showToast("无法清除历史记录！");
        }
    }
}
