/*
 * Shows a driver's details and a cargo's recorded positions on a Baidu map. init reads the cargo
 * and driver details from the intent. Cargo types 1 and 2 get a cancel action in the title bar and
 * no pay button. Other types show the pay button unless payStatus is 1. loadData requests the
 * positions, and updateInfo fills the driver card, collects the position items and centres the map
 * on the first one. The three location texts move the map to the first, second or last position.
 * Choosing a cancel reason in ChoiceDialog sends it through onStringSelected. After a successful
 * cancel, one of two runnables runs two seconds later: DriverLocationHomeRunnable for type 1,
 * DriverLocationOrdersRunnable otherwise.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseMapActivity;
import com.veltatro.View.CustomView.ChoiceDialog;
import com.veltatro.View.CustomView.StringSelectListener;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.CargoApi;
import com.veltatro.map.location.MapUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.shipper.ShipperCargoPositionBean;
import com.business.model.bean.shipper.ShipperCargoPositionItemBean;
import com.business.model.BusinessType;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机位置Activity
 *
 */
public class DriverLocationActivity extends BaseMapActivity implements View.OnClickListener, StringSelectListener {

    @IocView(id = R.id.mapView)
    private MapView mapView;
    @IocView(id = R.id.payBtn)
    private Button payButton;
    @IocView(id = R.id.imageIcon)
    private CubeImageView avatarImage;
    @IocView(id = R.id.textName)
    private TextView nameText;
    @IocView(id = R.id.textBillCount)
    private TextView cargoCountText;
    @IocView(id = R.id.textCarType)
    private TextView truckText;
    @IocView(id = R.id.ratingBar)
    private RatingBar ratingBar;
    @IocView(id = R.id.first_location_text)
    private TextView firstLocationText;
    @IocView(id = R.id.second_location_text)
    private TextView secondLocationText;
    @IocView(id = R.id.last_location_text)
    private TextView lastLocationText;
    @IocView(id = R.id.driver_call_phone)
    private Button callButton;


    private int titleRes;
    /**
     * Stays null until the first successful position response. Each later success appends to it
     * without clearing, so earlier entries stay first.
     */
    private List<ShipperCargoPositionItemBean> positions = null;
    private String cargoValue = "";
    private String cargoId = null;
    String driverPhone = "";
    private String driverName = "";
    /**
     * 1 or 2 shows the cancel action; only 1 also shows the rejection notice on entry.
     */
    private int cargoType = 0;
    /**
     * 1 hides the pay button for cargo types other than 1 and 2.
     */
    private int payStatus = 0;

    @Override
    public void init(Bundle args) {
        setBaseContentLayout(R.layout.activity_driverlocation);
        cargoValue = getIntent().getStringExtra("global_key_value");
        cargoId = getIntent().getStringExtra("global_cargo_id");
        driverPhone = getIntent().getStringExtra("global_key_phone");
        driverName = getIntent().getStringExtra("global_key_name");
        cargoType = getIntent().getIntExtra("global_cargo_type", 0);
        payStatus = getIntent().getIntExtra("global_pay_statue", 0);
        // These types show a cancel action in the title bar; DriverLocationClickListener receives
        // this activity.
        if (cargoType == 1 || cargoType == 2) {
            titleRes = R.string.positionTitle;
            payButton.setVisibility(View.GONE);
            showTitleBar(titleRes,
                    R.string.order_waiting_cancel,
                    new DriverLocationClickListener(this),
                    true);
        } else {
            titleRes = R.string.driverTitle;
            if (payStatus == 1) {
                payButton.setVisibility(View.GONE);
            } else {
                payButton.setVisibility(View.VISIBLE);
            }
            showTitle(titleRes);
        }

        cargoCountText.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = callButton.getLayoutParams();
        // LayoutParams sizes are raw pixels, so the call button becomes 76 by 76 pixels whatever
        // the screen density.
        params.height = 38 * 2;
        params.width = 38 * 2;
        callButton.setLayoutParams(params);
        callButton.setBackgroundResource(R.drawable.call);
        firstLocationText.setOnClickListener(this);
        secondLocationText.setOnClickListener(this);
        lastLocationText.setOnClickListener(this);
        // Hands the bound map view to the base class, which getBaiduMap relies on.
        setMapView(mapView);

        // Type 1 opens the notice as soon as the screen is set up, showing the driver name from
        // the intent, or "" if it is null.
        if (cargoType == 1) {
            showNotice(driverName);
        }
    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.net_error));
    }

    @Override
    public void loadData() {
        // Without a cargo id nothing is requested, so the card and map stay empty.
        if (!isEmpty(cargoId)) {
            showLoading(true);
            CargoApi.getCargoPosition(this, cargoId);
        }
    }

    @Override
    public void handleSuccess(int requestCode, Object result) {
        showLoading(false);
        BaseDataBean dataBean = (BaseDataBean) result;
        // Only a code of 0 is handled; the loader was already hidden above for every outcome.
        if (Integer.parseInt(dataBean.code) == 0) {
            if (dataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGOPOSITION) {
                ShipperCargoPositionBean bean = (ShipperCargoPositionBean) result;
                updateInfo(bean);
            } else if (dataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER) {
                showToast(dataBean.msg);
                if (cargoType == 1) {
                    // The two-second delay leaves the server message on screen before the chosen
                    // runnable runs.
                    getHandler().postDelayed(new DriverLocationHomeRunnable(this), 2000);
                } else {
                    getHandler().postDelayed(new DriverLocationOrdersRunnable(this), 2000);
                }
            }
        }
    }

    @Override
    public void handleFailure(int requestCode, String result) {
        showLoading(false);
        showToast(result);
    }

    @Override
    public void handleError(int requestCode, String error) {
        showLoading(false);
        showToastRes(R.string.error);
    }

    public void onPayClick(View view) {
        Bundle bundle = new Bundle();
        // Forwards the cargo id, driver phone and cargo value from the intent to the payment
        // screen.
        bundle.putString("global_cargo_id", cargoId);
        bundle.putString("global_key_phone", driverPhone);
        bundle.putString("global_key_value", cargoValue);
        AppUtils.startActivityWithBundle(this, OrderPayActivity.class, bundle, false);
    }

    public void onCall(View view) {
        if (!isEmpty(driverPhone)) {
            AppUtils.callPhone(this, driverPhone);
        }
    }

    @Override
    protected void onMapResume() {

    }

    @Override
    protected void onMapPause() {
    }

    @Override
    protected void onMapDestroy() {

    }

    /**
     * Opens the reason picker; the chosen reason arrives at onStringSelected.
     */
    final void showCancelReasons() {
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    private void showNotice(String name) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(String.format(getResources().getString(R.string.driverReject),
                        name == null ? "" : name))
                .setMessage(R.string.driverReject_notice)
                .setPositiveButton(R.string.ok, new DriverLocationDismissListener(this))
                .create();
        dialog.show();
    }

    /**
     * 更新司机信息
     */
    private void updateInfo(ShipperCargoPositionBean bean) {
        nameText.setText(bean.name == null ? "" : bean.name);
        cargoCountText.setText(String.format(getResources().getString(R.string.cargoCount),
                bean.cargoNum == null ? "0" : bean.cargoNum));
        truckText.setText(String.format(getResources().getString(R.string.truckType),
                bean.truckType == null ? "" : bean.truckType, bean.truckNo == null ? "" : bean.truckNo));
        // Sets how many stars are drawn, not the rating value: "4" draws 4 stars and a null star
        // draws 1.
        ratingBar.setNumStars(bean.star == null ? 1 : Integer.parseInt(bean.star));
        if (!isEmpty(bean.face)) {
            avatarImage.loadImage(imageLoader, bean.face);
        }
        // The call listener is attached only when the response carries a mobile number.
        if (!isEmpty(bean.mobile)) {
            callButton.setOnClickListener(new DriverLocationCallListener(this));
        }
        if (positions == null) {
            positions = new ArrayList<>();
        }
        // Reads keys 0 to size()-1; entries that are missing or not set give null and are skipped.
        SparseArray<Object> items = bean.listData;
        for (int i = 0; i < items.size(); i++) {
            ShipperCargoPositionItemBean itemBean = (ShipperCargoPositionItemBean) items.get(i);
            if (itemBean != null) {
                positions.add(itemBean);
            }
        }
        // Centres the map and places a marker only when the first position has both coordinates.
        if (!positions.isEmpty() && !isEmpty(positions.get(0).lat) && !isEmpty(positions.get(0).lng)) {
            LatLng sendAddressLatLng = new LatLng(Double.parseDouble(positions.get(0).lat),
                    Double.parseDouble(positions.get(0).lng));
            MapUtils.moveMapTo(getBaiduMap(), sendAddressLatLng);
            MapUtils.addMarker(getBaiduMap(), sendAddressLatLng, R.drawable.location);
        }
    }

    @Override
    public void onStringSelected(String string) {
        // No request is sent without a cargo id; the result comes back as
        // REQ_TYPE_SHIPPER_CANCELORDER.
        if (cargoId != null) {
            showLoading(true);
            CargoApi.cancelCargoWithReason(this, cargoId, string);
        }
    }

    @Override
    public void onClick(View v) {
        // positions are only known after the position request has succeeded
        if (positions == null || positions.isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.first_location_text:
                if (!isEmpty(positions.get(0).lat) && !isEmpty(positions.get(0).lng)) {
                    LatLng sendAddressLatLng = new LatLng(Double.parseDouble(positions.get(0).lat),
                            Double.parseDouble(positions.get(0).lng));
                    MapUtils.moveMapTo(getBaiduMap(), sendAddressLatLng);
                    MapUtils.addMarker(getBaiduMap(), sendAddressLatLng, R.drawable.location);
                }
                break;
            case R.id.second_location_text:
                // Needs at least two positions; with fewer, or with missing coordinates, a "no
                // information" toast is shown.
                if (positions.size() > 1 && !isEmpty(positions.get(1).lat) && !isEmpty(positions.get(1).lng)) {
                    LatLng receiveAddressLatLng = new LatLng(Double.parseDouble(positions.get(1).lat),
                            Double.parseDouble(positions.get(1).lng));
                    MapUtils.moveMapTo(getBaiduMap(), receiveAddressLatLng);
                    MapUtils.addMarker(getBaiduMap(), receiveAddressLatLng, R.drawable.location);
                } else {
                    showToast(getString(R.string.locationNoInfo));
                }
                break;
            case R.id.last_location_text:
                // With a single position, this shows the same point as the first-location text.
                if (!isEmpty(positions.get(positions.size() - 1).lat) &&
                        !isEmpty(positions.get(positions.size() - 1).lng)) {
                    LatLng lastAddressLatLng = new LatLng(Double.parseDouble(positions.get(positions.size() - 1).lat),
                            Double.parseDouble(positions.get(positions.size() - 1).lng));
                    MapUtils.moveMapTo(getBaiduMap(), lastAddressLatLng);
                    MapUtils.addMarker(getBaiduMap(), lastAddressLatLng, R.drawable.location);
                }
                break;
        }
    }
}
