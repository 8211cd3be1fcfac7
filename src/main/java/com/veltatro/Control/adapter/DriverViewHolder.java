/*
 * Holds the views of one driver row for DriverListAdapter, found once per inflated item. The
 * fields are package-private, so only classes in this package can read them. checkIcon and
 * checkArea are the pair swapped by mode: edit mode shows checkIcon and makes checkArea invisible,
 * while normal mode removes checkIcon from layout and shows checkArea.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;

import in.srain.cube.image.CubeImageView;

public class DriverViewHolder extends RecyclerView.ViewHolder {

	RelativeLayout container;
	CubeImageView avatar;
	RatingBar ratingBar;
	TextView truckInfoText;
	Button callButton;
	TextView nameText;
	TextView cargoNumText;
	TextView distanceText;
	RelativeLayout checkArea;
	ImageView checkIcon;

	public DriverViewHolder(View itemView) {
		super(itemView);
		container = (RelativeLayout) itemView.findViewById(R.id.container);
		avatar = (CubeImageView) itemView.findViewById(R.id.avatar);
		ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
		truckInfoText = (TextView) itemView.findViewById(R.id.truck_info);
		callButton = (Button) itemView.findViewById(R.id.call_button);
		nameText = (TextView) itemView.findViewById(R.id.name);
		// The layout id is cargo_sum, not cargo_num.
		cargoNumText = (TextView) itemView.findViewById(R.id.cargo_sum);
		distanceText = (TextView) itemView.findViewById(R.id.distance_text);
		checkArea = (RelativeLayout) itemView.findViewById(R.id.checkbox_area);
		checkIcon = (ImageView) itemView.findViewById(R.id.icon_checked);
	}

}
