/*
 * Adds paging to BaseFragment for a pull-to-refresh layout. A refresh resets to page 1 and asks
 * the subclass to reload. Load-more advances the page only while another page exists.
 */
package com.veltatro.Control.base;

import com.veltatro.R;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;

public abstract class BaseRefreshFragment extends BaseFragment implements BGARefreshLayoutDelegate {
	protected int currentPage = 1;
	protected int totalPages = 1;
	protected boolean isRefreshing = false;
	protected boolean isLoadingMore = false;

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		if (isNetworkAvailable()) {
			currentPage = 1;
			isRefreshing = true;
			requestRefresh(refreshLayout);
		} else {
			// Offline, the refresh spinner ends at once and a snackbar is shown instead.
			refreshLayout.endRefreshing();
			showSnackbar(getResources().getString(R.string.network_error));
		}
	}

	protected abstract void requestRefresh(BGARefreshLayout refreshLayout);

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// The next page must be within totalPages, e.g. page 3 of 3 stops and ends the spinner;
		// totalPages comes from the subclass.
		if (totalPages >= currentPage + 1) {
			currentPage++;
			isLoadingMore = true;
			requestLoadMore(refreshLayout);
			return true;
		} else {
			isLoadingMore = false;
			refreshLayout.endLoadingMore();
			return false;
		}
	}

	protected abstract void requestLoadMore(BGARefreshLayout refreshLayout);
}
