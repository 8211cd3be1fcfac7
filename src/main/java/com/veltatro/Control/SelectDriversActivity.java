/*
 * Driver picker. loadData reads a truck type from the intent and requests the driver list.
 * handleSuccess converts the sparse result to a list for an editable adapter, preselecting the ids
 * passed in under global_key_object. getSelectedDrivers returns the chosen ids under that same key
 * and closes. A missing type, an empty list or a failure shows the empty view, and a request error
 * installs SelectDriversClickListener on it.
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
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.decoration.ItemDecorationBuilder;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.AppInitializer;
import com.business.model.bean.shipper.ShipperCargoDriverListBean;
import com.business.model.bean.shipper.ShipperDriverListItemBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择司机
 */
public class SelectDriversActivity extends BaseHttpControlActivity {

    @IocView(id = R.id.list_view)
    private RecyclerView driverList;
    @IocView(id = R.id.button_confirm)
    private Button confirmButton;

    private DriverListAdapter driverAdapter;
    /**
     * Replaced in init by the list passed in the intent; it is handed to the adapter as the
     * initial selection.
     */
    private ArrayList<String> selectedDrivers = new ArrayList<>();

    /**
     * Result code returned with the selection; getSelectedDrivers sets it to 258 again before
     * setResult.
     */
    private int resultCode = 258;
    /**
     * -1 means no type was passed; in that case no request is made and the empty view shows.
     */
    private int truckType = -1;

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_order_select_driver);
        showTitle(R.string.order_title_drivers);

        selectedDrivers = getIntent().getStringArrayListExtra("global_key_object");

        initDriverList();
    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.network_remind));
    }

    @Override
    public void loadData() {
        truckType = getIntent().getIntExtra("global_key_type", -1);
        if (truckType != -1) {
            showLoading(true);
            AppInitializer.getDriverList(this, truckType);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {
        ShipperCargoDriverListBean modelBean = (ShipperCargoDriverListBean) returnValue;

        // Only responses with a non-empty code and the driver-list reqID reach showDrivers;
        // loading is hidden in every case.
        if (!TextUtils.isEmpty(modelBean.code)) {
            if (modelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGODRIVERLIST) {
                showDrivers(modelBean);
            }
        }
        showLoading(false);
    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {
        showToast(errorMsg);
        showLoading(false);
        setEmptyVisible(true);
    }

    @Override
    public void handleError(int actionId, String errorMsg) {
        showLoading(false);
        setEmptyClickListener(new SelectDriversClickListener(this));
    }

    private void initDriverList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        driverList.setLayoutManager(layoutManager);
        driverList.setHasFixedSize(true);
        driverAdapter = new DriverListAdapter(this, R.layout.item_order_select_drivers);
        driverList.setAdapter(driverAdapter);
        Paint paint = new Paint();
        paint.setStrokeWidth(1.0F);
        paint.setColor(getResources().getColor(R.color.tab_normal_color));
        driverList.addItemDecoration(new ItemDecorationBuilder(this)
                .paint(paint)
                .build());
        // Edit mode lets rows be selected, and the confirm button below returns that selection.
        driverAdapter.setEditMode(true);

        confirmButton.setVisibility(View.VISIBLE);
    }

    private void showDrivers(ShipperCargoDriverListBean modelBean) {
        // get(i) looks up by key, so this collects the entries stored under keys 0 to size()-1 and
        // skips null results.
        SparseArray items = modelBean.listData;
        List<ShipperDriverListItemBean> drivers = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (null != items.get(i)) {
                drivers.add((ShipperDriverListItemBean) items.get(i));
            }
        }

        if (!drivers.isEmpty()) {
            driverAdapter.setItems(drivers);
            // The incoming selection from the intent is applied after the items are set.
            driverAdapter.setSelectedTruckIds(selectedDrivers);
        } else {
            setEmptyVisible(true);
        }
    }

    /**
     * Returns the adapter's selected ids under the key they arrived with, then closes; with
     * nothing selected, a toast shows and the screen stays.
     */
    public void getSelectedDrivers(View view) {
        if (!driverAdapter.getSelectedTruckIds().isEmpty()) {
            resultCode = 258;
            Intent intent = new Intent();
            intent.putExtra("global_key_object", driverAdapter.getSelectedTruckIds());
            setResult(resultCode, intent);

            AppUtils.finishToRoot(this, true);
        } else {
            showToast("没有选择司机");
        }
    }

}
