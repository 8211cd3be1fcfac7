/*
 * Holds the views of one driver row, looked up once per inflated item so AddDriverAdapter.bindItem
 * can fill them on every rebind without searching again. A cast throws ClassCastException if the
 * layout gives an id to another widget type, and a missing id leaves its field null.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;

import in.srain.cube.image.CubeImageView;

public class AddDriverViewHolder extends RecyclerView.ViewHolder {

	public RelativeLayout container;
	public CubeImageView avatar;
	public RatingBar ratingBar;
	public TextView truckInfoText;
	public Button callButton;
	public TextView nameText;
	
	public AddDriverViewHolder(View itemView) {
		super(itemView);
		container = (RelativeLayout)itemView.findViewById(R.id.container);
		avatar = (CubeImageView)itemView.findViewById(R.id.avatar);
		ratingBar = (RatingBar)itemView.findViewById(R.id.rating);
		truckInfoText = (TextView)itemView.findViewById(R.id.truck_info);
		callButton = (Button)itemView.findViewById(R.id.call_button);
		nameText = (TextView)itemView.findViewById(R.id.name);
		
	}

}
