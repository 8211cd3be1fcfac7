package com.veltatro.View.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

/**
 * Divider lines between the rows of a vertical list, in the paint's colour and stroke width.
 */
public class ItemDecorationBuilder {
    private Paint paint = new Paint();
    private boolean showLastDivider = false;

    public ItemDecorationBuilder(Context context) {
    }

    public ItemDecorationBuilder paint(Paint paint) {
        this.paint = paint;
        return this;
    }

    public ItemDecorationBuilder showLastDivider() {
        this.showLastDivider = true;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        return new LineItemDecoration(paint, showLastDivider, false);
    }
}
