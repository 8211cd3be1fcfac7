/*
 * Click handler that reloads the news list through the activity's loadData.
 */
package com.veltatro.Control;

import android.view.View;

class NewsRefreshListener implements View.OnClickListener {

    final NewsActivity activity;


    NewsRefreshListener(NewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
