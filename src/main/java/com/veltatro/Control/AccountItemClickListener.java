package com.veltatro.Control;

import com.veltatro.Control.adapter.PositionListener;

class AccountItemClickListener
        extends PositionListener {

    final AccountActivity activity;

    AccountItemClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPosition(int position) {
        activity.selectTab(position);
    }

}
