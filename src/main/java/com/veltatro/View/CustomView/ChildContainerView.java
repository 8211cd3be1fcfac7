/*
 * A plain View that draws views it has not added as children. The adapter clears it, sets the
 * divider, then adds measured views, and dispatchDraw stacks them from top to bottom. Because
 * these views are never attached to the hierarchy, only this class lays them out and draws them.
 */
package com.veltatro.View.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ChildContainerView extends View {
    private List<View> childViews = new ArrayList<>();
    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;

    public ChildContainerView(final Context context) {
        super(context);
    }

    /**
     * A null divider is ignored, so the previous divider and its size stay in use.
     */
    public void setDivider(final Drawable divider, final int width, final int height) {
        if (divider != null) {
            this.divider = divider;
            dividerWidth = width;
            dividerHeight = height;
            divider.setBounds(0, 0, dividerWidth, dividerHeight);
        }
    }

    public void addChildView(final View childView) {
        // The view is laid out at the container's current width and its own measured height, so it
        // can be drawn without being attached.
        childView.layout(0, 0, this.getWidth(), childView.getMeasuredHeight());
        childViews.add(childView);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
                            final int b) {
        super.onLayout(changed, l, t, r, b);
        int size = childViews.size();
        for (int i = 0; i < size; i++) {
            View childView = childViews.get(i);

            childView.layout(l, t, l + childView.getMeasuredWidth(),
                    t + childView.getMeasuredHeight());
        }
    }

    public void clearChildViews() {
        childViews.clear();
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        canvas.save();
        if (divider != null) {
            divider.setBounds(0, 0, dividerWidth, dividerHeight);
        }

        int size = childViews.size();
        for (int i = 0; i < size; i++) {
            View childView = childViews.get(i);

            canvas.save();
            // Clips to the child's measured height so its content cannot spill into the next slot.
            canvas.clipRect(0, 0, getWidth(), childView.getMeasuredHeight());
            childView.draw(canvas);
            canvas.restore();

            // The divider is drawn at the current origin. The canvas then moves down by the
            // divider height plus the child height, so the next child starts below both.
            if (divider != null) {
                divider.draw(canvas);
                canvas.translate(0, dividerHeight);
            }

            canvas.translate(0, childView.getMeasuredHeight());
        }
        canvas.restore();
    }
}
