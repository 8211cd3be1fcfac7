/*
 * Shows the shipper's coupons in a paged RecyclerView with pull-to-refresh and load-more, fetching
 * 20 per page through UserApi.getCouponList with this fragment as the callback. The view tree is
 * built once in onCreate and returned by every onCreateView. The first fetch runs through run()
 * 200 ms after the fragment becomes visible to the user, and is posted again on each visible hint
 * until a page loads. Three flags route each response: isLoad marks that the first page arrived,
 * isRefresh replaces the list, and isLoading appends a later page.
 */
package com.veltatro.Control.accountFragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.adapter.CouponListAdapter;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.View.decoration.ItemDecorationBuilder;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.veltatro.api.UserApi;
import com.business.model.OnAsyncHttpResponse;
import com.business.model.bean.Base.BaseListDataBean;
import com.business.model.bean.shipper.ShipperCouponListBean;
import com.business.model.bean.shipper.ShipperCouponListitemBean;
import com.business.model.BusinessType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OnAsyncHttpResponse, Runnable {

    private boolean isRefresh = false;      // 是否刷新
    private boolean isLoad = false;         // 是否完成加载
    private boolean isLoading = false;      // 是否正在加载
    /**
     * Load-more advances pageNo before requesting, and a failed load-more steps it back.
     */
    private int pageNo = 1;                 // 当前页
    /**
     * Starting at 1 means load-more requests nothing until a response supplies totalPage.
     */
    private int pageTotal = 1;              // 总页数
    private RecyclerView recyclerView;      // 折扣券列表
    private CouponListAdapter adapter;      // 适配器
    private BGARefreshLayout refreshLayout; // 刷新控件
    private RelativeLayout emptyView;       // 空白视图
    private MarkerCallback markerCallback = null;
    /**
     * Created with the looper of the thread constructing the fragment; it delays the first load,
     * with this fragment as the Runnable.
     */
    private Handler handler = new Handler();
    private View rootView = null;

    private void initViews() {
        // The parent is passed with attach false, only for layout parameters, so getActivity must
        // be non-null when onCreate runs.
        rootView = AppConfig.layoutInflater.inflate(
                R.layout.view_recyclerview,
                (ViewGroup) this.getActivity().findViewById(R.id.mainlayout),
                false
        );
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.recyclerview_refresh);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponListAdapter(R.layout.listitem_coupon);
        recyclerView.setAdapter(adapter);

        // The paint is transparent, so dividers the builder draws with it add spacing but no
        // visible line.
        Paint p = new Paint();
        p.setStrokeWidth(20);
        p.setColor(Color.TRANSPARENT);

        RecyclerView.ItemDecoration itemDecoration = new ItemDecorationBuilder(
                getActivity())
                .paint(p).showLastDivider().build();
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(
                new com.veltatro.View.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup collection, Bundle savedInstanceState) {

        // A View can have only one parent, so rootView leaves its old parent before it is handed
        // out again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeViewInLayout(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AccountActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountActivity");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visible hint before the first success posts another delayed fetch, so repeated
        // hints can queue several requests.
        if (isVisibleToUser) {
            if (!isLoad) {
                handler.postDelayed(this, 200);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        isRefresh = true;
        // Refresh restarts at page 1, and its response replaces the items and rereads pageTotal.
        pageNo = 1;
        UserApi.getCouponList(this, pageNo, 20);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        boolean hasMore = true;
        // Example: with pageTotal 3 and pageNo 2, page 3 is fetched. At pageNo 3 nothing is
        // requested, and false tells the layout there is no more.
        if (pageTotal > pageNo) {
            pageNo++;

            isLoading = true;
            UserApi.getCouponList(this, pageNo, 20);
        } else {
            isLoading = false;
            hasMore = false;
            refreshLayout.endLoadingMore();
        }
        return hasMore;
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        BaseListDataBean baseBean = (BaseListDataBean) result;
        // A response whose code is empty or not 0 is ignored here, leaving the refresh and
        // load-more flags as they are.
        if (TextUtils.isEmpty(baseBean.code) || Integer.parseInt(baseBean.code) != 0) {
            return;
        }
        switch (baseBean.reqID) {
            case BusinessType.REQ_TYPE_SHIPPER_COUPONLIST:
                handleCouponList(baseBean);
                break;
        }
    }

    private void handleCouponList(BaseListDataBean baseBean) {
        // A response arriving after detach changes nothing.
        if (this.isDetached())
            return;
        ShipperCouponListBean listDataBean = (ShipperCouponListBean) baseBean;
        List<ShipperCouponListitemBean> datas = new ArrayList<>();
        // SparseArray.get(i) looks up by key, not position, so only entries stored under keys 0 to
        // size-1 are copied, and nulls are skipped.
        SparseArray<ShipperCouponListitemBean> array = (SparseArray) listDataBean.listData;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) != null) {
                datas.add(array.get(i));
            }
        }
        // On the first page the list is set here. If a refresh is also in progress, the branch
        // below sets the same items again and ends its indicator.
        if (!isLoad) {
            emptyView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(listDataBean.totalPage)) {
                pageTotal = Integer.parseInt(listDataBean.totalPage);
            }
            isLoad = true;
            adapter.setItems(datas);
        }
        if (isRefresh) {
            if (!TextUtils.isEmpty(listDataBean.totalPage)) {
                pageTotal = Integer.parseInt(listDataBean.totalPage);
            }
            adapter.setItems(datas);
            isRefresh = false;
            refreshLayout.endRefreshing();
        } else if (isLoading) {
            adapter.appendItems(datas);
            isLoading = false;
            refreshLayout.endLoadingMore();
        }
    }


    @Override
    public void onFailure(int taskId, String error) {
        // Before the first success, the empty view is hidden again so it does not stay up after a
        // failed first fetch.
        if (!isLoad)
            emptyView.setVisibility(View.GONE);
        showMessage(error);
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.endRefreshing();
        }
        if (isLoading) {
            isLoading = false;
            // The page was advanced before the request, so stepping back makes the next load-more
            // retry it.
            pageNo--;
            refreshLayout.endLoadingMore();
        }
    }

    public void showMessage(String msg) {
        // Snackbar.make searches upward from rootView for a parent to host the bar.
        Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(getResources().getColor(R.color.black_semi_transparent));
        TextView tv = (TextView) layout.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.FFFFFF));
        snackbar.show();
    }

    @Override
    public void run() {
        // The empty view stays visible during the first fetch until a success or failure hides it.
        emptyView.setVisibility(View.VISIBLE);
        UserApi.getCouponList(this, pageNo, 20);
    }
}
