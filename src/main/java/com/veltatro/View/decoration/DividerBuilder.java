package com.veltatro.View.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical separators between the items of a horizontal list, in the paint's colour and stroke
 * width.
 */
public class DividerBuilder {
    private Paint paint = new Paint();
    private boolean showLastDivider = false;

    public DividerBuilder(Context context) {
    }

    public DividerBuilder setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    public DividerBuilder showLastDivider() {
        this.showLastDivider = true;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        return new LineItemDecoration(paint, showLastDivider, true);
    }
}
