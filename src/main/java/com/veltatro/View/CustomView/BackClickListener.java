/*
 * Click handler that finishes the title bar's activity with a slide-right transition; if that
 * activity is null, it does nothing.
 */
package com.veltatro.View.CustomView;

import android.view.View;

import com.veltatro.R;

class BackClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    BackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        // 通过指定activity，设置动画退出
        if (titleBar.activity != null) {
            titleBar.activity.finish();
            titleBar.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }
}
