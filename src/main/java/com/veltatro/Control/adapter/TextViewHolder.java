/*
 * Cached title view for one StringListAdapter row, kept in the row's tag.
 */
package com.veltatro.Control.adapter;

import android.widget.TextView;

class TextViewHolder {
	
	TextView textView;
}
