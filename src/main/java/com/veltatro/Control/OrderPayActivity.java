/*
 * Pays for one order, either through Alipay or from the account balance, and shows the assigned
 * driver's profile. init reads the amount, order id and driver phone from the intent, and loadData
 * asks for the driver's info when a phone was passed; fillDriver then shows it. onPay sends either
 * the Alipay parameter request or the balance payment. handleSuccess hands Alipay parameters to an
 * AlipayHelper created on first use, which reports back through the PayCallback methods at the end
 * of this class.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.AppInitializer;
import com.veltatro.api.CargoApi;
import com.veltatro.core.pay.alipay.AlipayHelper;
import com.veltatro.core.pay.alipay.PayCallback;
import com.business.model.bean.AlipayParmBean;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.shipper.ShipperaddDriverBean;
import com.business.model.BusinessType;

import in.srain.cube.image.CubeImageView;

/**
 * 支付订单
 * Activity
 */
public class OrderPayActivity extends BaseHttpControlActivity implements PayCallback {
    @IocView(id = R.id.order_price_text)
    private TextView moneyText;
    /**
     * The title bar's right button, reused here as the driver call button.
     */
    @IocView(id = R.id.common_title_right_button)
    private Button callButton;

    @IocView(id = R.id.face_icon_image)
    private CubeImageView faceImage;
    @IocView(id = R.id.driver_name_text)
    private TextView nameText;
    @IocView(id = R.id.cargo_num_text)
    private TextView cargoNumText;
    @IocView(id = R.id.truim_status_tv)
    private TextView truckInfoText;
    @IocView(id = R.id.driver_score_rating)
    private RatingBar starBar;

    /**
     * Created on the first Alipay parameter reply and reused for later payments on this screen.
     */
    AlipayHelper alipayHelper = null;
    private String amount = "";
    //订单的ID
    String cargoId = null;
    //当前的电话号码
    String driverPhone = "";


    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_order_pay_view);
        //修改标题栏
        showTitle(R.string.title_top_pay);
        amount = getIntent().getStringExtra("global_key_value");
        cargoId = getIntent().getStringExtra("global_cargo_id");
        driverPhone = getIntent().getStringExtra("global_key_phone");
        cargoNumText.setVisibility(View.VISIBLE);
        // A missing amount shows nothing; otherwise the amount is shown after a currency sign.
        moneyText.setText(amount == null ? "" : "\u00a5" + amount);

        // Shrinks the right button to a 76 by 76 pixel square and gives it the call icon.
        ViewGroup.LayoutParams params = callButton.getLayoutParams();
        params.height = 76;
        params.width = 76;
        callButton.setLayoutParams(params);
        callButton.setBackgroundResource(R.drawable.ic_btn_call);


    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.message_no_net));
    }

    @Override
    public void loadData() {
        // Without a phone no request is made, so the driver fields stay as the layout left them
        // and no loading indicator appears.
        if (!isEmpty(driverPhone)) {
            showLoading(true);
            // 获取司机信息
            AppInitializer.getDriverInfo(this, driverPhone);
        }
    }

    @Override
    public void handleSuccess(int method, Object obj) {
        // Loading is hidden first for every reply, whether or not its reqID is matched below.
        showLoading(false);
        BaseDataBean baseBean = (BaseDataBean) obj;
        if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_QUERYDRIVER) {
            fillDriver((ShipperaddDriverBean) obj);
        } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_PAYORDER) {
            showToast(baseBean.msg);
            // After a balance payment the server message is shown and OrderPayToDetailTask runs
            // 2000 ms later.
            getHandler().postDelayed(new OrderPayToDetailTask(this), 2000L);
        } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_ALIPAYPARM) {
            AlipayParmBean parmBean = (AlipayParmBean) obj;
            if (alipayHelper == null) {
                alipayHelper = new AlipayHelper(this);
                alipayHelper.setCallback(this);
            }
            // The order number, subject, total and notify URL all come from the server reply;
            // subject fills both the second and third arguments.
            alipayHelper.pay(parmBean.cargoNo, parmBean.subject, parmBean.subject, parmBean.total, parmBean.notifyUrl);
        }
    }

    @Override
    public void handleFailure(int method, String msg) {
        showLoading(false);
        showToast(msg);
    }

    @Override
    public void handleError(int method, String msg) {
        showLoading(false);
        showToastRes(R.string.message_error);
    }

    private void fillDriver(ShipperaddDriverBean shipperaddDriverBean) {
        nameText.setText(shipperaddDriverBean.name == null ? "" : shipperaddDriverBean.name);
        cargoNumText.setText(String.format(getResources().getString(R.string.driver_done_num),
                shipperaddDriverBean.cargoNum == null ? "0" : shipperaddDriverBean.cargoNum));
        truckInfoText.setText(String.format(getResources().getString(R.string.driver_truck_info_text),
                shipperaddDriverBean.truckType == null ? "" : shipperaddDriverBean.truckType,
                shipperaddDriverBean.truckNo == null ? "" : shipperaddDriverBean.truckNo));
        // setNumStars sets how many stars are drawn; the layout's full rating fills them. A null star draws one
        // star, and a non-numeric value makes parseInt throw.
        starBar.setNumStars(shipperaddDriverBean.star == null ? 1 : Integer.parseInt(shipperaddDriverBean.star));
        if (!isEmpty(shipperaddDriverBean.face)) {
            faceImage.loadImage(imageLoader, shipperaddDriverBean.face);
        }

        // The call button is wired only when the driver has a mobile number.
        if (!isEmpty(shipperaddDriverBean.mobile)) {
            callButton.setOnClickListener(new OrderPayCallClickListener(this));
        }

    }

    /**
     * 选择支付方式
     */
    public void onPay(View v) {
        if (isNetworkAvailable()) {
            switch (v.getId()) {
                case R.id.alipay_layout:
                    //支付宝支付
                    if (!isEmpty(cargoId)) {
                        showLoading(true);
                        CargoApi.getAlipayParm(this, cargoId);
                    }
                    break;
                case R.id.balance_layout:
                    showLoading(true);
                    CargoApi.payCargo(this, cargoId, 1);
                    break;
            }
        } else {
            showToast(getResources().getString(R.string.message_no_net));
        }
    }

    @Override
    public void onPaySuccess() {

        // A successful Alipay result waits 1500 ms, then runs OrderPayRequestTask.
        getHandler().postDelayed(new OrderPayRequestTask(this), 1500L);
    }

    @Override
    public void onPayFailed() {

        showToastRes(R.string.message_pay_failed);
    }

    @Override
    public void onTimeFinished() {
        showToastRes(R.string.message_pay_error);
    }
}
