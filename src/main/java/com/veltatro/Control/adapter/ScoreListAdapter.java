package com.veltatro.Control.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.util.StorageUtils;
import com.business.model.bean.ScoreListItemBean;

/**
 * Score record list. It uses the layout-only constructor, so context and imageLoader stay null,
 * and resources come from AppConfig.appContext.
 */
public class ScoreListAdapter extends RecyclerListAdapter<ScoreListItemBean, ScoreViewHolder> {

	public ScoreListAdapter(int layoutId) {
		super(layoutId);
		
	}

	@Override
	public ScoreViewHolder createViewHolder(ViewGroup parent, int viewType, View itemView) {
		
		return new ScoreViewHolder(itemView);
	}

	@Override
	public void bindItem(ScoreViewHolder holder, int position, ScoreListItemBean bean) {

		holder.demoText.setText(bean.demo == null ? "" : bean.demo);
		holder.dateText.setText(bean.indate == null ? "" : bean.indate);
		// An empty type shows no score, whatever a recycled holder had. A non-numeric type throws
		// NumberFormatException.
		holder.scoreText.setText("");
		if (!isEmptyText(bean.type)) {
			// type 1 adds score, type 2 subtracts it
			switch (Integer.parseInt(bean.type)) {
			case 1:
				// The score is parsed as a double and truncated, e.g. "12.8" shows as 12. A null
				// score formats as "".
				String addString = String.format(AppConfig.appContext.getResources().getString(R.string.score_add),
						bean.score == null ? "" : (int) StorageUtils.parseDoubleOrDefault(bean.score));
				holder.scoreText.setText(addString);
				holder.scoreText.setTextColor(AppConfig.appContext.getResources().getColor(R.color.light_text));
				break;
			case 2:
				String subString = String.format(AppConfig.appContext.getResources().getString(R.string.score_sub),
						bean.score == null ? "" : (int) StorageUtils.parseDoubleOrDefault(bean.score));
				holder.scoreText.setText(subString);
				holder.scoreText.setTextColor(AppConfig.appContext.getResources().getColor(R.color.yellow_bg));
				break;
			// Any type other than 1 or 2 shows no score.
			default:
				break;
			}
		}

	}

}
