/*
 * Rating bar listener that rewrites the activity's score text with the order_detail_evaluating
 * format. The rating is truncated to an int, so 3.5 stars shows as 3.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.widget.RatingBar;

class RatingChangeListener
        implements RatingBar.OnRatingBarChangeListener {

    final OrderDetailActivity activity;

    RatingChangeListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.scoreText.setText(String.format(activity.getResources().getString(R.string.order_detail_evaluating),
                (int) rating));
    }

}
