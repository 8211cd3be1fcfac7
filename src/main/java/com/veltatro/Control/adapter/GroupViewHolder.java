/*
 * Holds the views of one message group row so getGroupView can rebind a recycled row without
 * lookups.
 */
package com.veltatro.Control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupViewHolder {
    public RelativeLayout container;
    public TextView title;
    public TextView date;
    public View arrow;
    public ImageView statusIcon;
}
