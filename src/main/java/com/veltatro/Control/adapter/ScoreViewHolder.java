/*
 * Holds the description, date and score text views of one score record row. They are looked up
 * once per inflated item so ScoreListAdapter can refill them on each bind.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltatro.R;

public class ScoreViewHolder extends RecyclerView.ViewHolder{

	public TextView demoText;
	public TextView dateText;
	public TextView scoreText;
	
	public ScoreViewHolder(View itemView) {
		super(itemView);
		
		demoText = (TextView)itemView.findViewById(R.id.score_record);
		dateText = (TextView)itemView.findViewById(R.id.score_date);
		scoreText = (TextView)itemView.findViewById(R.id.score);
	}

}
