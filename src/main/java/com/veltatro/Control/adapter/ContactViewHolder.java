package com.veltatro.Control.adapter;

import android.widget.TextView;

/**
 * Caches one contact row's three text views between recycled binds.
 */
class ContactViewHolder {

	TextView addressView;
	TextView actionView;
	TextView contactView;
}
