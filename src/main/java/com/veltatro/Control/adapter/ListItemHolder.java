/*
 * Caches the title, value, arrow and divider views of one list row.
 */
package com.veltatro.Control.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ListItemHolder {
	RelativeLayout container;
	TextView title;
	TextView value;
	View arrow;
	View divider;
}
