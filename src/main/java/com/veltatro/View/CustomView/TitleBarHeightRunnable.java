/*
 * Sets the title bar's root view height to the title_bar_height dimension. The cast requires that
 * view's layout params to be RelativeLayout.LayoutParams.
 */
package com.veltatro.View.CustomView;

import android.widget.RelativeLayout;

import com.veltatro.R;

class TitleBarHeightRunnable implements Runnable {
    final TitleBar titleBar;

    TitleBarHeightRunnable(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) titleBar.rootView.getLayoutParams();
        params.height = (int) titleBar.getResources().
                getDimension(R.dimen.title_bar_height);
        titleBar.rootView.setLayoutParams(params);
    }
}
