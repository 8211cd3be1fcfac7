/*
 * Looks up a driver by mobile number and adds that driver. Each edit of phoneInput starts a search
 * when the text is exactly 11 characters long, and a successful search result becomes the
 * adapter's only item. Tapping an item's mobile calls onMobileClick, which sends the add request.
 * On success the server message is shown as a toast and AddDriverFinishRunnable runs one second
 * later. Every request shows the loading indicator, and every response path hides it.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.veltatro.Control.adapter.AddDriverAdapter;
import com.veltatro.Control.adapter.MobileCallListener;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.decoration.ItemDecorationBuilder;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.AppInitializer;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.shipper.ShipperaddDriverBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

/**
 *司机添加界面
 *
 */
public class AddDriverActivity extends BaseHttpControlActivity implements TextWatcher, MobileCallListener {

    @IocView(id = R.id.driverPhone)
    private EditText phoneInput;
    @IocView(id = R.id.swipe_target)
    private RecyclerView driverList;

    private AddDriverAdapter driverAdapter;

    @Override
    public void init(Bundle args) {
        // Uses the same layout as the common-driver list and then makes the phone field visible.
        setBaseContentLayout(R.layout.activity_commondriver);
        showTitle(R.string.addDriverTitle);
        phoneInput.setVisibility(View.VISIBLE);
        initDriverList();
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Only a code of 0 is acted on; for any other code the only effect is hiding the loader, and
     * no message is shown.
     */
    @Override
    public void handleSuccess(int requestCode, Object result) {
        BaseDataBean dataBean = (BaseDataBean) result;
        if (Integer.parseInt(dataBean.code) == 0) {
            if (dataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_QUERYDRIVER) {
                // The whole response is cast to the query bean and wrapped in a one-element list,
                // so each search replaces the list with a single driver.
                ShipperaddDriverBean bean = (ShipperaddDriverBean) result;
                List<ShipperaddDriverBean> baseDataBeans = new ArrayList<>();
                baseDataBeans.add(bean);
                driverAdapter.setItems(baseDataBeans);
            } else if (dataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_ADDDRIVER) {
                showToast(dataBean.msg);
                // The one-second delay keeps the toast on screen before the finish runnable runs.
                new Handler().postDelayed(new AddDriverFinishRunnable(this), 1000);
            }
        }
        showLoading(false);
    }

    @Override
    public void handleFailure(int requestCode, String result) {
        showLoading(false);
        showToast(result);
    }

    @Override
    public void handleError(int requestCode, String error) {
        showLoading(false);
        showToastRes(R.string.request_exception_tip);
    }

    private void initDriverList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        driverList.setLayoutManager(layoutManager);
        driverList.setHasFixedSize(true);
        driverAdapter = new AddDriverAdapter(this, R.layout.layout_add_driver_item);
        // Item taps come back through onMobileClick.
        driverAdapter.setCallback(this);
        driverList.setAdapter(driverAdapter);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(getResources().getColor(R.color.gray));
        driverList.addItemDecoration(new ItemDecorationBuilder(this).paint(paint)
                        .showLastDivider()
                        .build()
        );
        // The listener is added last, after the adapter exists, because a search result is written
        // into driverAdapter.
        phoneInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit. A search starts only when the length is exactly 11, so typing a 12th
     * digit does not search, but deleting back to 11 digits searches again. With no network, every
     * edit shows a toast.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isNetworkAvailable()) {
            if (s.length() == 11) {
                showLoading(true);
                AppInitializer.searchDriver(this, s.toString());
            }
        } else {
            showToast(getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onMobileClick(String userMobile) {
        // Starts the add request for the tapped mobile; the result arrives in handleSuccess as
        // REQ_TYPE_SHIPPER_ADDDRIVER.
        showLoading(true);
        AppInitializer.addDriver(this, userMobile);
    }
}
