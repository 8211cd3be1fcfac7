/*
 * Animates a view's layout height linearly from a start value to an end value and copies each new
 * height into the group's GroupInfo. The constructor applies the start height at once.
 */
package com.veltatro.View.CustomView;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
    private int heightDelta;
    private int startHeight;
    private View view;
    private GroupInfo groupInfo;

    HeightAnimation(View view, int startHeight, int endHeight, GroupInfo groupInfo) {
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
        this.view = view;
        this.groupInfo = groupInfo;
        view.getLayoutParams().height = startHeight;
        view.requestLayout();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime < 1.0f) {
            // Example: going from 0 to 400 at an interpolated time of 0.25 gives 100.
            int newHeight = startHeight + (int) (heightDelta * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            groupInfo.height = newHeight;
            view.requestLayout();
        } else {
            // The last frame uses the exact end height instead of a scaled one, so the end value
            // is set precisely.
            int newHeight = startHeight + heightDelta;
            view.getLayoutParams().height = newHeight;
            groupInfo.height = newHeight;
            view.requestLayout();
        }

    }
}
