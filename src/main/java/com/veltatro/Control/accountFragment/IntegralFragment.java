/*
 * Shows the user's score records in a paged list on BaseRefreshFragment, using the inherited
 * currentPage, totalPages, isRefreshing and isLoadingMore. This subclass supplies the views and a
 * UserApi.getScoreList call for 20 items per page, with itself as the callback. Each success
 * replaces or appends items according to the inherited flags, then shows the empty view only when
 * the adapter holds nothing. Failures and errors step back a pending load-more page, and errors
 * also show a retry button wired to loadData.
 */
package com.veltatro.Control.accountFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltatro.R;
import com.veltatro.Control.adapter.ScoreListAdapter;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.BaseRefreshFragment;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.veltatro.api.UserApi;
import com.business.model.bean.Base.BaseListDataBean;
import com.business.model.bean.ScoreListBean;
import com.business.model.bean.ScoreListItemBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged score list on BaseRefreshFragment. It reports the total through TotalCountCallback, and
 * loadingView stays visible until the first load finishes.
 */
public class IntegralFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;          // 积分列表视图
    private ScoreListAdapter adapter;           // 适配器
    private BGARefreshLayout refreshLayout;     // 刷新控件
    /**
     * Set true on the first successful page and never reset, so later responses skip the
     * first-load branch.
     */
    private boolean hasLoaded = false;
    private TotalCountCallback totalListener = null;
    private RelativeLayout loadingView;         // 空视图

    public void setTotalListener(TotalCountCallback totalListener) {
        this.totalListener = totalListener;
    }

    @Override
    protected void requestRefresh(BGARefreshLayout refreshLayout) {
        // Refresh and load-more send the same request. currentPage alone decides the page, and
        // isRefreshing or isLoadingMore decides how the response is applied.
        UserApi.getScoreList(this, currentPage, 20);
    }

    @Override
    protected void requestLoadMore(BGARefreshLayout refreshLayout) {
        UserApi.getScoreList(this, currentPage, 20);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // contentView is the inherited root, inflated without attaching; mainlayout only supplies
        // layout parameters.
        contentView = (RelativeLayout) AppConfig.layoutInflater.inflate(
                R.layout.view_recyclerview,
                (ViewGroup) this.getActivity().findViewById(R.id.mainlayout),
                false);
        recyclerView = (RecyclerView) this.contentView.findViewById(R.id.list);
        refreshLayout = (BGARefreshLayout) this.contentView.findViewById(R.id.recyclerview_refresh);
        loadingView = (RelativeLayout) this.contentView.findViewById(R.id.empty_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScoreListAdapter(R.layout.listitem_score);
        recyclerView.setAdapter(adapter);

        // The fragment itself is the delegate, so pull and load-more gestures reach the delegate
        // methods it inherits.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(
                new com.veltatro.View.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
    }

    @Override
    public void onNetworkUnavailable() {
        showSnackbar(getResources().getString(R.string.tip_NetWork_Disconnect));
        // The loading view is hidden and the empty view shown in its place, along with the
        // disconnect message.
        loadingView.setVisibility(View.GONE);
        showEmptyView(true);
    }

    @Override
    protected void refreshOnResume() {

    }

    @Override
    public void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        UserApi.getScoreList(this, currentPage, 20);
    }

    @Override
    public void handleSuccess(int taskId, Object result) {
        BaseListDataBean baseBean = (BaseListDataBean) result;
        // Only an empty code is rejected here; any non-empty code goes on to list handling.
        if (TextUtils.isEmpty(baseBean.code)) {
            return;
        }
        switch (baseBean.reqID) {
            case BusinessType.REQ_TYPE_SHIPPER_SCORELIST:
                handleScoreList(baseBean);
                break;
        }
    }

    @Override
    public void handleFailure(int taskId, String error) {
        showSnackbar(error);
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.endRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            // currentPage is stepped back so the next load-more asks for the failed page again.
            currentPage--;
            refreshLayout.endLoadingMore();
        }
        if (!hasLoaded) {
            loadingView.setVisibility(View.GONE);
        }
        // The empty view follows the adapter, so items already shown stay visible after a failed
        // refresh.
        if (adapter.getItems().isEmpty()) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }

    }

    @Override
    public void handleError(int taskId, String error) {
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.endRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            currentPage--;
            refreshLayout.endLoadingMore();
        }
        // A new listener is created on each error, and its click calls loadData for currentPage.
        showRetryButton(new IntegralClickListener(this));
        loadingView.setVisibility(View.GONE);
    }

    private void handleScoreList(BaseListDataBean baseBean) {
        ScoreListBean listDataBean = (ScoreListBean) baseBean;
        List<ScoreListItemBean> datas = new ArrayList<>();
        // The total is passed on as the raw response string, before the items are read.
        if (totalListener != null)
            totalListener.onTotalChanged(listDataBean.total);
        // As in the coupon list, get(i) is a key lookup, so entries under other keys are not
        // copied.
        SparseArray<ScoreListItemBean> array = (SparseArray) listDataBean.listData;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) != null) {
                datas.add(array.get(i));
            }
        }

        // The first page fills the list and reads totalPages. A refresh in progress then sets the
        // same items again below.
        if (!hasLoaded) {
            loadingView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(listDataBean.totalPage)) {
                totalPages = Integer.parseInt(listDataBean.totalPage);
            }
            hasLoaded = true;
            adapter.setItems(datas);
        }
        if (isRefreshing) {
            if (!TextUtils.isEmpty(listDataBean.totalPage)) {
                totalPages = Integer.parseInt(listDataBean.totalPage);
            }
            adapter.setItems(datas);
            isRefreshing = false;
            refreshLayout.endRefreshing();
        } else if (isLoadingMore) {
            adapter.appendItems(datas);
            isLoadingMore = false;
            refreshLayout.endLoadingMore();
        }
        if (adapter.getItems().isEmpty()) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }
}
