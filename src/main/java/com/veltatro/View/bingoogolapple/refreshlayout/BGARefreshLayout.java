package com.veltatro.View.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Vertical layout of a refresh header, one content child and a load-more footer. A pull down while
 * the content is at its top refreshes; reaching the bottom loads more. Each stays on until
 * endRefreshing() or endLoadingMore().
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * Returns false when there is nothing more to load; the footer is then not shown.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private View headerView;
    private View footerView;
    /** The view whose scroll position decides between pulling and scrolling. */
    private View scrollableView;

    private final int touchSlop;
    private float downY;
    private boolean pulling = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        // The content fills what the header and footer leave.
        View content = getChildAt(0);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        content.setLayoutParams(params);

        scrollableView = findScrollable(content);
        if (scrollableView == null) {
            scrollableView = content;
        }
        if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkLoadingMore();
                    }
                }
            });
        } else if (scrollableView instanceof AbsListView) {
            ((AbsListView) scrollableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        checkLoadingMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                }
            });
        }
    }

    private View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
        headerView = refreshViewHolder.getRefreshHeaderView();
        headerView.setVisibility(GONE);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        footerView = refreshViewHolder.getLoadMoreFooterView();
        if (footerView != null) {
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the header and asks the delegate to refresh.
     */
    public void beginRefreshing() {
        if (refreshing || headerView == null) {
            return;
        }
        refreshing = true;
        setHeaderHeight(LayoutParams.WRAP_CONTENT);
        refreshViewHolder.changeToRefreshing();
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    private void checkLoadingMore() {
        if (refreshing || loadingMore || footerView == null || delegate == null
                || scrollableView == null || scrollableView.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        // The delegate may already have called endLoadingMore() when it answers false.
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    private boolean canPull() {
        return !refreshing && headerView != null && scrollableView != null
                && !scrollableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPull()) {
                    pulling = true;
                    return true;
                }
                // A drag up at the bottom of a list that does not scroll on (a short list) loads more.
                if (dy < -touchSlop) {
                    checkLoadingMore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return headerView != null;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && canPull()) {
                    pulling = true;
                }
                if (pulling) {
                    // The header follows at half the finger's distance.
                    int height = (int) Math.max(0, (dy - touchSlop) / 2);
                    setHeaderHeight(height);
                    if (height >= getFullHeaderHeight()) {
                        refreshViewHolder.changeToReleaseRefresh();
                    } else {
                        refreshViewHolder.changeToPullDown();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getAction() == MotionEvent.ACTION_UP
                            && headerView.getLayoutParams().height >= getFullHeaderHeight()) {
                        beginRefreshing();
                    } else {
                        headerView.setVisibility(GONE);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int getFullHeaderHeight() {
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return headerView.getMeasuredHeight();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
        headerView.setVisibility(VISIBLE);
    }
}
