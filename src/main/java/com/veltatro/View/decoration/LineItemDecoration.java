/*
 * Sizes and paints a separator after each list item: getItemOffsets reserves the stroke width on
 * the item's right edge (horizontal list) or bottom edge (vertical list), and onDraw fills that
 * gap with a rectangle in the paint. Both ask hasDivider, so an item that gets no space also gets
 * no line.
 */
package com.veltatro.View.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of paint's stroke width and colour after each item: below it in a vertical list,
 * to its right in a horizontal one. The last item gets one only with showLastDivider.
 */
class LineItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final boolean showLastDivider;
    private final boolean horizontalList;

    LineItemDecoration(Paint paint, boolean showLastDivider, boolean horizontalList) {
        this.paint = paint;
        this.showLastDivider = showLastDivider;
        this.horizontalList = horizontalList;
    }

    /**
     * Truncates the stroke width, so 1.5f reserves and draws 1 pixel, and a default Paint with
     * stroke width 0 leaves no gap at all.
     */
    private int getSize() {
        return (int) paint.getStrokeWidth();
    }

    /**
     * Positions run from 0 to count-1, so with 5 items position 4 fails 4 < 4 and gets a line only
     * under showLastDivider. A view with NO_POSITION never gets one, and a missing adapter counts
     * as 0 items.
     */
    private boolean hasDivider(int position, RecyclerView parent) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent.getChildAdapterPosition(view), parent)) {
            // Zeroed explicitly so an item without a divider takes no extra space.
            outRect.set(0, 0, 0, 0);
        } else if (horizontalList) {
            outRect.set(0, 0, getSize(), 0);
        } else {
            outRect.set(0, 0, 0, getSize());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontalList) {
                // Starts past the right margin and follows the child's horizontal translation, so
                // the line moves with an animated item.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + getSize(), child.getBottom(), paint);
            } else {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its padding rather than the child's width, and
                // follows the child's vertical translation.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + getSize(), paint);
            }
        }
    }
}
