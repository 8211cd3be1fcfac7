/*
 * Holds the clickable container, name text and image of one cargo service row, found once per
 * inflated item. CargoServiceAdapter sets the container's listener and swaps the image and text
 * colour on each bind.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;

import in.srain.cube.image.CubeImageView;

public class CargoServiceViewHolder extends RecyclerView.ViewHolder {
	
	public RelativeLayout container;
	public TextView nameText;
	public CubeImageView image;
	
	public CargoServiceViewHolder(View itemView) {
		super(itemView);
		container = (RelativeLayout)itemView.findViewById(R.id.service_layout);
		nameText = (TextView)itemView.findViewById(R.id.service_name);
		image = (CubeImageView)itemView.findViewById(R.id.image);
	}

}
