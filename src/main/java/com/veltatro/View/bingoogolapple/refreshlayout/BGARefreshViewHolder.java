package com.veltatro.View.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

/**
 * The header and footer that BGARefreshLayout shows: the header follows a pull down and shows the
 * refresh, the footer shows while more is loading.
 */
public abstract class BGARefreshViewHolder {
    protected Context context;
    protected boolean isLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.isLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public abstract View getRefreshHeaderView();

    /**
     * Null when loading more is disabled.
     */
    public abstract View getLoadMoreFooterView();

    /** Pulled, but not yet far enough to refresh. */
    public abstract void changeToPullDown();

    /** Pulled far enough: releasing now refreshes. */
    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();
}
