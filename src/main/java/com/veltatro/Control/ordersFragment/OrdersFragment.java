/*
 * Shows the shipper's orders of one type in a pull-to-refresh list, and sends cancel, delete and
 * rating requests for single rows. Requests go through CargoApi with this fragment as the
 * callback. Replies come back in handleSuccess, handleFailure or handleError, and handleSuccess
 * dispatches on reqID. A list reply becomes Order rows in handleOrders, which appends or replaces
 * the adapter contents depending on the inherited isLoadingMore and isRefreshing flags. An action
 * reply reloads page 1. emptyLayout is shown when an action request is sent and hidden when a
 * reply arrives. The waiting-order preference is set from list replies and cleared after a cancel.
 */
package com.veltatro.Control.ordersFragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltatro.R;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.adapter.OnCancelRequestListener;
import com.veltatro.Control.adapter.OnPayListener;
import com.veltatro.Control.adapter.OnRatedListener;
import com.veltatro.Control.adapter.OrderListAdapter;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.BaseRefreshFragment;
import com.veltatro.Model.Bean.Order;
import com.veltatro.View.decoration.ItemDecorationBuilder;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.veltatro.View.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import com.veltatro.api.CargoApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.shipper.ShipperCargoContactListBean;
import com.business.model.bean.shipper.ShipperCargoListBean;
import com.business.model.bean.shipper.ShipperCargoListItemBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseRefreshFragment implements OnCancelRequestListener, OnPayListener, OnRatedListener {

    private RelativeLayout emptyLayout;
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;

    /**
     * The list filter sent with every list request. It also decides which row listeners get
     * attached, and type 0 gets all three.
     */
    private int orderType = 0;


    @Override
    protected void init(Bundle args) {
        // Must run before initRecyclerView, because listener wiring reads orderType.
        // getArguments() must not be null, and a missing key yields 0.
        orderType = getArguments().getInt("global_key_type", 0);
        // content_layout is passed only for layout params, with attach set to false. Both init
        // helpers look their views up in contentView, so it must be assigned first.
        contentView = (RelativeLayout) AppConfig.layoutInflater.inflate(R.layout.fragment_orders, (ViewGroup) getActivity().findViewById(R.id.content_layout), false);
        initRecyclerView();
        initEmptyView();
    }

    @Override
    public void onNetworkUnavailable() {
        showSnackbar(getResources().getString(R.string.hint_no_network));
        emptyLayout.setVisibility(View.GONE);
        showEmptyView(true);
    }

    @Override
    public void loadData() {
        // Both the first load and a retry from RetryClickListener start again at page 1.
        loadFirstPage();
    }

    @Override
    public void handleSuccess(int requestCode, Object responseObj) {

        emptyLayout.setVisibility(View.GONE);
        BaseDataBean baseDataBean = (BaseDataBean) responseObj;
        // code must be a numeric string, or parseInt throws NumberFormatException. Any nonzero
        // code returns here with only emptyLayout hidden.
        final int rspCode = Integer.parseInt(baseDataBean.code);

        if (rspCode != 0)
            return;

        // 处理获取订单列表请求
        if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGOLIST) {
            // Clearing the flag means refreshOnResume will not reload again until something sets
            // it back to true.
            AppConfig.ordersChanged = false;
            handleOrders(responseObj);
        }
        // 处理取消订单请求
        else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER) {
            // After a successful cancel, the waiting-order key is emptied. CarTypeView.placeOrder
            // checks that key to refuse a second order.
            TimerService.requestCancel();
            // 清除等待中的订单id
            PreferenceUtils.putString("global_key_waiting_order_id", "");
            showSnackbar(baseDataBean.msg);
            // Shown again because loadFirstPage sends another request, and the list reply hides
            // it.
            emptyLayout.setVisibility(View.VISIBLE);
            // 刷新列表
            loadFirstPage();
        }
        // 处理其他订单操作请求
        else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_POSTAPPRAISE
                || baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_DELCARGO) {
            showSnackbar(baseDataBean.msg);
            emptyLayout.setVisibility(View.VISIBLE);
            // 刷新列表
            loadFirstPage();
        }
    }

    @Override
    public void handleFailure(int requestCode, String msg) {
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.endRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            // A failed load-more steps currentPage back by one, so the page it asked for is not
            // counted as loaded.
            currentPage--;
            refreshLayout.endLoadingMore();
        }
        showSnackbar(msg);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleError(int requestCode, String msg) {
        // As in handleFailure, a failed pull or load-more ends, so later ones can start.
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.endRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            currentPage--;
            refreshLayout.endLoadingMore();
        }
        // Unlike handleFailure, an error offers a retry button instead of a snackbar. Clicking it
        // calls loadData, which reloads page 1.
        showRetryButton(new RetryClickListener(OrdersFragment.this));
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void requestRefresh(BGARefreshLayout refreshLayout) {
        // Sends whatever currentPage holds, because this method does not reset it to 1 the way
        // loadFirstPage does.
        CargoApi.getCargoList(this, orderType, currentPage, 20);
    }

    @Override
    protected void requestLoadMore(BGARefreshLayout refreshLayout) {
        // If this request fails, handleFailure or handleError steps currentPage back.
        CargoApi.getCargoList(this, orderType, currentPage, 20);
    }

    @Override
    protected void refreshOnResume() {
        // The detail screen sets ordersChanged after it cancelled or deleted an order; a list reply
        // clears it.
        if (AppConfig.ordersChanged) {
            loadFirstPage();
        }
    }


    private void initEmptyView() {
        // 初始化下拉刷新控件
        refreshLayout = (BGARefreshLayout) contentView.findViewById(R.id.refresh);
        // Registers this fragment as the layout's delegate for refresh and load-more callbacks.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.emptyView);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new OrderListAdapter(getActivity());

        // 根据订单类型设置按钮监听
        if (orderType == 1 || orderType == 5 || orderType == 0) {
            adapter.setCancelListener(this);
        }

        if (orderType == 8 || orderType == 0) {
            adapter.setRatedListener(this);
        }

        if (orderType == 5 || orderType == 0) {
            adapter.setPayListener(this);
        }

        recyclerView.setAdapter(adapter);
        // Divider paint with stroke width 20 in bg_black, also drawn after the last row.
        Paint paint = new Paint();
        paint.setStrokeWidth(20);
        paint.setColor(getResources().getColor(R.color.bg_black));
        recyclerView.addItemDecoration(new ItemDecorationBuilder(getActivity())
                .paint(paint)
                .showLastDivider()
                .build());
    }

    private void loadFirstPage() {
        // Resets to page 1 before asking for it. Because isLoadingMore is normally false here, the
        // reply replaces the adapter rows.
        currentPage = 1;
        CargoApi.getCargoList(this, orderType, currentPage, 20);
    }

    // 解析处理返回的订单列表
    private void handleOrders(Object responseObj) {
        List<Order> orders = new ArrayList<Order>();
        ShipperCargoListBean listBean = (ShipperCargoListBean) responseObj;
        // An empty totalPage keeps the previous totalPages. Otherwise it must parse as an int, so
        // "3" sets 3.
        totalPages = TextUtils.isEmpty(listBean.totalPage) ? totalPages : Integer.parseInt(listBean.totalPage);
        SparseArray<Object> cargos = listBean.listData;
        for (int i = 0; i < cargos.size(); i++)
        {
            ShipperCargoListItemBean cargoListItem = (ShipperCargoListItemBean) cargos.get(i);
            Order order = new Order();
            if (cargoListItem != null)
            {
                order.cargoId = cargoListItem.cargoId;
                order.order_no = cargoListItem.cargoCode;
                order.order_time = cargoListItem.indate;
                order.order_cost = cargoListItem.sysAmount;
                // Missing values default to truckType 1, status 1 and payStatus 0. A null status
                // therefore reads as 1 but does not set the waiting-order key, which needs a
                // non-empty status equal to 1.
                order.truckType = Integer.parseInt(cargoListItem.truckType == null ? "1": cargoListItem.truckType);
                order.orderStatus = Integer.parseInt(cargoListItem.status == null ? "1" : cargoListItem.status);
                order.driver_mobile = cargoListItem.driverMobile;
                order.payStatus = Integer.parseInt(cargoListItem.payStatus == null ? "0" : cargoListItem.payStatus);

                if (!TextUtils.isEmpty(cargoListItem.status) && Integer.parseInt(cargoListItem.status) == 1) {
                    // Each status-1 item overwrites the key, so the last one in the reply wins. A
                    // reply with none leaves any earlier value in place.
                    PreferenceUtils.putString("global_key_waiting_order_id", cargoListItem.cargoId);
                }
            }
            SparseArray<Object> contacts = cargoListItem.listData;
            for (int j = 0; j < contacts.size(); j++)
            {
                ShipperCargoContactListBean contactListItem = (ShipperCargoContactListBean) contacts.get(j);
                // Type 1 fills address_get and type 2 fills address_send. Other types are ignored,
                // and a later contact of the same type overwrites an earlier one.
                if (contactListItem != null && !TextUtils.isEmpty(contactListItem.type))
                {
                    if (Integer.parseInt(contactListItem.type) == 1) {
                        order.address_get = contactListItem.address;
                    }
                    if (Integer.parseInt(contactListItem.type) == 2) {
                        order.address_send = contactListItem.address;
                    }
                }
            }
            orders.add(order);
        }

        // A load-more reply appends rows. Any other list reply replaces them and ends a running
        // pull-to-refresh.
        if (isLoadingMore)
        {
            isLoadingMore = false;
            refreshLayout.endLoadingMore();
            adapter.appendOrders(orders);
        }
        else
        {
            adapter.setOrders(orders);
            if (isRefreshing)
            {
                isRefreshing = false;
                refreshLayout.endRefreshing();
            }
        }

        // Tested on the adapter's whole list. An empty load-more page after earlier rows therefore
        // keeps the list visible.
        if (!adapter.getOrders().isEmpty()) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCancelRequest(String cargoId) {
        // A null cargoId sends nothing and shows a function-error snackbar. onPay and onRated use
        // the same guard.
        if (cargoId != null)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            CargoApi.cancelCargo(this, cargoId);
        }
        else
        {
            showSnackbar(getResources().getString(R.string.hint_func_exception));
        }
    }

    @Override
    public void onPay(String cargoId) {
        if (cargoId != null)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            // Sends CargoApi.delCargo. Its reply lands in the DELCARGO branch of handleSuccess,
            // which reloads page 1.
            CargoApi.delCargo(this, cargoId);
        }
        else
        {
            showSnackbar(getResources().getString(R.string.hint_func_exception));
        }
    }

    @Override
    public void onRated(String cargoId, int score) {
        if (cargoId != null)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            // The score is passed through unchanged. The reply arrives as POSTAPPRAISE and reloads
            // page 1.
            CargoApi.postAppraise(this, cargoId, score);
        }
        else
        {
            showSnackbar(getResources().getString(R.string.hint_func_exception));
        }
    }
}
