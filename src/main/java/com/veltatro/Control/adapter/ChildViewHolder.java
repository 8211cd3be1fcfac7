/*
 * Caches the text view of one message child row for reuse.
 */
package com.veltatro.Control.adapter;

import android.widget.TextView;

class ChildViewHolder {
    public TextView text;
}
