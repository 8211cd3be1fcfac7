/*
 * Lists drivers in pages of 40, with pull-to-refresh and load-more. The "global_key_type" extra
 * selects the mode. Type 1 adds an add button to the title bar, and tapping a driver opens
 * PlaceOrdersActivity. Type 2 puts the adapter in edit mode and shows the select button, and
 * getSelectedDrivers returns the chosen truck ids. The isRefreshing and isLoadingMore flags tell
 * handleDriverList whether to replace or append the list. The failure paths clear those flags and
 * undo the page step. Any RESULT_OK coming back from a started activity starts a refresh.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.veltatro.Control.adapter.DriverListAdapter;
import com.veltatro.Control.adapter.DriverSelectListener;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.decoration.ItemDecorationBuilder;
import com.veltatro.View.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.AppInitializer;
import com.business.model.bean.shipper.ShipperDriverListBean;
import com.business.model.bean.shipper.ShipperDriverListItemBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用司机选择界面
 *
 */
public class CommonDriverActivity extends BaseHttpControlActivity implements DriverSelectListener, BGARefreshLayoutDelegate {

    @IocView(id = R.id.common_drivers_refresh)
    private BGARefreshLayout refreshLayout;
    @IocView(id = R.id.swipe_target)
    private RecyclerView driverList;
    @IocView(id = R.id.select_drivers_button)
    private Button selectButton;

    private DriverListAdapter driverAdapter;

    /**
     * The page number last requested, counted from 1.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the server. It starts at 1, so load-more is refused until a response
     * reports more pages.
     */
    private int totalPages = 1;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Set by the first successful list response, which fills the list even when neither flag is
     * set.
     */
    private boolean firstLoaded = false;
    int addDriverRequestCode = 6400;

    /**
     * Result code sent back with the selected truck ids.
     */
    private int resultCode = 0x0102;
    /**
     * 1 for single choice leading to order placement, 2 for multi-select returned to the caller.
     */
    private int listType = 1;

    @Override
    public void init(Bundle args) {
        setBaseContentLayout(R.layout.activity_commondriver);
        listType = getIntent().getIntExtra("global_key_type", 1);
        if (listType == 1) {
            showTitleBar(R.string.commonDriverTitle,
                    R.drawable.add,
                    new CommonDriverAddClickListener(this),
                    false
            );
        } else if (listType == 2) {
            showTitle(R.string.commonDriverPlaceTitle);
        }
        initRefreshList();
    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.net_error));
    }

    @Override
    public void loadData() {
        // Resets to page 1 without setting isRefreshing; handleDriverList fills the list through
        // the firstLoaded branch.
        currentPage = 1;
        showLoading(true);
        AppInitializer.getDriverList(this, currentPage, 40);
    }

    @Override
    public void handleSuccess(int requestCode, Object result) {
        ShipperDriverListBean dataBean = (ShipperDriverListBean) result;
        // A response with an empty or non-zero code, or another request type, is ignored, but the
        // loader is still hidden.
        if (!TextUtils.isEmpty(dataBean.code) && Integer.parseInt(dataBean.code) == 0
                && dataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_DRIVERLIST) {
            this.handleDriverList(dataBean);
        }
        showLoading(false);
    }

    @Override
    public void handleFailure(int requestCode, String result) {
        showToast(result);
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.endRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore, so the next
            // load-more asks for the same page again.
            --currentPage;
            refreshLayout.endLoadingMore();
        }
        showLoading(false);
    }

    @Override
    public void handleError(int requestCode, String error) {
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.endRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            --currentPage;
            refreshLayout.endLoadingMore();
        }
        showLoading(false);
        // After an error, CommonDriverRefreshListener is set as the empty view's click handler so
        // the list can be requested again.
        setEmptyClickListener(new CommonDriverRefreshListener(this));
    }

    private void initRefreshList() {
        // 为BGARefreshLayout设置代理
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        driverList.setLayoutManager(layoutManager);
        driverList.setHasFixedSize(true);

        driverAdapter = new DriverListAdapter(this, R.layout.layout_common_drivers_item);
        driverAdapter.setOnDriverSelectListener(this);
        driverList.setAdapter(driverAdapter);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(getResources().getColor(R.color.gray));
        driverList.addItemDecoration(new ItemDecorationBuilder(this).paint(paint)
                        .showLastDivider()
                        .build()
        );

        // Multi-select mode: rows become selectable and the button that calls getSelectedDrivers
        // is shown.
        if (listType == 2) {
            driverAdapter.setEditMode(true);
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefreshing = true;
        currentPage = 1;
        AppInitializer.getDriverList(this, currentPage, 40);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Example: with totalPages 3 and currentPage 1, page 2 is requested and true is returned;
        // at currentPage 3 load-more is ended and false tells the layout there is nothing more.
        if (totalPages > currentPage) {
            ++currentPage;
            isLoadingMore = true;
            AppInitializer.getDriverList(this, currentPage, 40);
            return true;
        } else {
            isLoadingMore = false;
            refreshLayout.endLoadingMore();
            return false;
        }
    }

    /**
     * 处理司机列表信息
     */
    private void handleDriverList(ShipperDriverListBean bean) {
        // Reads keys 0 to size()-1 with get(i); a key that is not present gives null and is
        // skipped, as is any stored null.
        SparseArray items = bean.listData;
        List<ShipperDriverListItemBean> beans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) {
                continue;
            }
            beans.add((ShipperDriverListItemBean) items.get(i));
        }
        // Only the first response sets totalPages and the list through this branch. If it was also
        // a refresh, the branch below sets the same items again.
        if (!firstLoaded) {
            if (!TextUtils.isEmpty(bean.totalPage)) {
                totalPages = Integer.parseInt(bean.totalPage);
            }
            firstLoaded = true;
            driverAdapter.setItems(beans);
        }

        if (isRefreshing) {
            if (!TextUtils.isEmpty(bean.totalPage)) {
                totalPages = Integer.parseInt(bean.totalPage);
            }
            driverAdapter.setItems(beans);
            isRefreshing = false;
            refreshLayout.endRefreshing();
        } else if (isLoadingMore) {
            // The new page is added after the rows already shown.
            driverAdapter.appendItems(beans);
            isLoadingMore = false;
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onDriverSelected(ShipperDriverListItemBean itemBean) {
        Bundle bundle = new Bundle();
        bundle.putString("global_key_truckID", itemBean.truckId);
        // The truck type is passed only when present, parsed as an int.
        if (!isEmpty(itemBean.truckType)) {
            bundle.putInt("global_key_type", Integer.parseInt(itemBean.truckType));
        }
        AppUtils.startActivityWithBundle(this, PlaceOrdersActivity.class, bundle, true);
    }

    public void getSelectedDrivers(View view) {
        // Returns only when at least one truck is selected; otherwise the user stays here and gets
        // a toast.
        if (!driverAdapter.getSelectedTruckIds().isEmpty()) {
            resultCode = 0x0102;
            Intent intent = new Intent();
            intent.putExtra("global_key_object", driverAdapter.getSelectedTruckIds());
            setResult(resultCode, intent);
            AppUtils.finishToRoot(this, true);
        } else {
            showToast("没有选择司机");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                // Starts the layout's refresh, which calls onBGARefreshLayoutBeginRefreshing to
                // reload page 1.
                refreshLayout.beginRefreshing();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
