/*
 * Passes each position that PositionListener reports on to AccountActivity.selectTab, so the
 * activity's selected tab follows that position.
 */
package com.veltatro.Control;

import com.veltatro.Control.adapter.PositionListener;

class AccountPageChangeListener
        extends PositionListener {

    final AccountActivity activity;

    AccountPageChangeListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPosition(int position) {
        activity.selectTab(position);
    }

}
