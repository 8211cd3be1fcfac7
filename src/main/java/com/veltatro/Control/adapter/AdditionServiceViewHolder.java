/*
 * Holds the CubeImageView found once by id in each row, so binding can load images without
 * repeated lookups.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltatro.R;

import in.srain.cube.image.CubeImageView;

public class AdditionServiceViewHolder extends RecyclerView.ViewHolder {
    public CubeImageView image;

    public AdditionServiceViewHolder(View itemView) {
        super(itemView);
        image = (CubeImageView) itemView.findViewById(R.id.addition_service_show);
    }
}
