/*
 * Shows the appraisal view for one order: the driver's name, truck, star count and face, plus the
 * shipper's and the driver's scores with their dates. loadData always requests the appraisal view
 * for the order id taken from the intent. handleSuccess fills the screen from that reply, and for
 * an order detail reply opens CargoDetailDialog. The title bar's right button is restyled with a
 * call icon and, once a driver mobile is known, given OrderRatedCallClickListener.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.CustomView.CargoDetailDialog;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.CargoApi;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.ShipperAppraiseViewBean;
import com.business.model.bean.shipper.CargoViewBean;
import com.business.model.BusinessType;

import in.srain.cube.image.CubeImageView;

/**
 * 评价订单
 * Activity
 */
public class OrderRatedActivity extends BaseHttpControlActivity {

    @IocView(id = R.id.common_title_right_button)
    private Button submitButton;

    @IocView(id = R.id.face_icon_image)
    private CubeImageView faceImage;
    @IocView(id = R.id.driver_name_text)
    private TextView driverNameText;
    @IocView(id = R.id.truim_status_tv)
    private TextView truckText;
    @IocView(id = R.id.driver_score_rating)
    private RatingBar appraiseBar;

    @IocView(id = R.id.shipper_score_bar)
    private RatingBar shipperScoreBar;
    @IocView(id = R.id.driver_score_bar)
    private RatingBar driverScoreBar;
    @IocView(id = R.id.shipper_evaluate_date_text)
    private TextView shipperDateText;
    @IocView(id = R.id.driver_evaluate_date_text)
    private TextView driverDateText;

    boolean isEvaluated = false;

    //订单的ID
    String cargoId = null;

    @Override
    public void init(Bundle savedInstanceState) {
        //初始化
        setBaseContentLayout(R.layout.activity_order_rated);
        // Registers OrderRatedSubmitListener as the title bar action, then reads the order id from
        // the intent.
        showTitleBar(R.string.title_top_evaluate, R.string.text_top_submit, new OrderRatedSubmitListener(this), true);
        cargoId = getIntent().getStringExtra("global_cargo_id");

        // Shrinks the right button to a 76 by 76 pixel square with the call icon, as on the
        // payment screen.
        ViewGroup.LayoutParams params = submitButton.getLayoutParams();
        params.height = 76;
        params.width = 76;
        submitButton.setLayoutParams(params);
        submitButton.setBackgroundResource(R.drawable.ic_btn_call);


    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.message_no_net));
    }

    @Override
    public void loadData() {

        // The request is sent whatever cargoId holds, including null.
        showLoading(true);
        // 获取司机评价信息
        CargoApi.getAppraiseView(this, cargoId);
    }

    @Override
    public void handleSuccess(int method, Object obj) {
        showLoading(false);
        BaseDataBean baseBean = (BaseDataBean) obj;
        // Two reply types share this callback: the appraisal view fills the screen, and an order
        // detail reply opens CargoDetailDialog.
        if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_APPRAISEVIEW) {
            fillAppraise(obj);
        } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGOVIEW) {
            showCargoDialog((CargoViewBean) obj);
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

    @Override
    protected void onResume() {
        super.onResume();


    }


    private void showCargoDialog(CargoViewBean bean) {
        CargoDetailDialog dialog = new CargoDetailDialog(this, bean);
        dialog.show();
    }

    private void fillAppraise(Object obj) {
        ShipperAppraiseViewBean viewBean = (ShipperAppraiseViewBean) obj;
        if (viewBean != null) {
            driverNameText.setText(viewBean.driverName == null ? "" : viewBean.driverName);
            String truckType = "";
            if (!isEmpty(viewBean.truckType)) {
                // Same lookup as on the detail screen: the numeric truck type indexes the cached
                // name table, and a key with no entry gives an empty name.
                truckType = AppCache.truckTypeNames.get(Integer.parseInt(viewBean.truckType)) == null ? "" :
                        AppCache.truckTypeNames.get(Integer.parseInt(viewBean.truckType));
            }
            truckText.setText(String.format(getResources().getString(R.string.driver_truck_info_text),
                    truckType, viewBean.truckNo == null ? "" : viewBean.truckNo));
            // A positive star value sets that many stars; null, zero or a negative value falls
            // back to one, e.g. "0" draws one star.
            if (viewBean.appraiseStar != null && Integer.parseInt(viewBean.appraiseStar) > 0) {
                appraiseBar.setNumStars(Integer.parseInt(viewBean.appraiseStar));
            } else {
                appraiseBar.setNumStars(1);
            }
            if (!isEmpty(viewBean.driverFace)) {
                faceImage.loadImage(imageLoader, viewBean.driverFace);
            }

            // Each score bar is hidden when its score is empty and otherwise shown with the
            // integer score; a missing appraisal object leaves its date and bar untouched.
            if (viewBean.shipperAppraiseBean != null) {
                shipperDateText.setText(viewBean.shipperAppraiseBean.indate == null ? "" : viewBean.shipperAppraiseBean.indate);
                if (!isEmpty(viewBean.shipperAppraiseBean.score)) {
                    shipperScoreBar.setVisibility(View.VISIBLE);
                    shipperScoreBar.setRating(Integer.parseInt(viewBean.shipperAppraiseBean.score));
                } else {
                    shipperScoreBar.setVisibility(View.GONE);
                }
            }
            if (viewBean.driverAppraiseBean != null) {
                driverDateText.setText(viewBean.driverAppraiseBean.indate == null ? "" : viewBean.driverAppraiseBean.indate);
                if (!isEmpty(viewBean.driverAppraiseBean.score)) {
                    driverScoreBar.setVisibility(View.VISIBLE);
                    driverScoreBar.setRating(Integer.parseInt(viewBean.driverAppraiseBean.score));
                } else {
                    driverScoreBar.setVisibility(View.GONE);
                }
            }
            // The right button gets its click listener only when the reply carries a driver
            // mobile.
            if (!isEmpty(viewBean.driverMobile)) {
                submitButton.setOnClickListener(new OrderRatedCallClickListener(this, viewBean));
            }
        }
    }
}
