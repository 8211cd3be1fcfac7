/*
 * Shows one shipment order's details and offers one action button whose meaning depends on the
 * order's status code. initViews reads the order id and status from the launching intent and sets
 * a provisional button label and status background. loadData then requests the detail, and
 * handleSuccess routes each reply by its reqID to fillData or to the cancel, delete and appraisal
 * follow-ups. fillData fills the text fields, the extra address rows and the service list, and
 * replaces cargoType with the server status, which onClick uses to choose between cancelling,
 * deleting, tracking, paying or rating. cargoViewBean stays null until the detail reply arrives.
 */
package com.veltatro.Control;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.adapter.AdditionServiceAdapter;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.decoration.DividerBuilder;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.CargoApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.AdditionServiceBean;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.shipper.CargoViewBean;
import com.business.model.bean.shipper.CargoViewItemBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * Activity
 */
public class OrderDetailActivity extends BaseHttpControlActivity {

    /**
     * Its background drawable is the only status indicator on screen; initViews and fillData both
     * choose it from cargoType.
     */
    @IocView(id = R.id.order_cargo_state_running)
    //View实体对象订单的状态
    private View statusView;
    @IocView(id = R.id.order_cargo_no)
    //TextView实体对象订单编号
    private TextView cargoNoText;
    @IocView(id = R.id.order_date_text)
    //TextView实体对象下单日期
    private TextView indateText;
    @IocView(id = R.id.order_send_address_text)
    //TextView实体对象订单出发地地址
    private TextView fromAddressText;
    /**
     * Receives one TextView per intermediate address from addAddressView; rows are only ever
     * appended here, never removed.
     */
    @IocView(id = R.id.order_send_address_layout)
    //订单发送地址
    private LinearLayout addressLayout;
    @IocView(id = R.id.order_mileage_text)
    //订单里程
    private TextView mileageText;
    @IocView(id = R.id.order_price_text)
    //订单价格总计
    private TextView amountText;
    @IocView(id = R.id.order_end_address_text)
    //订单结束地址
    private TextView endAddressText;
    @IocView(id = R.id.order_car_type_text)
    //订单货车类型
    private TextView truckTypeText;
    @IocView(id = R.id.order_sender_text)
    //订单发送人
    private TextView payerText;
    @IocView(id = R.id.order_demo_text)
    //订单备注
    private TextView demoText;
    @IocView(id = R.id.order_transport_driver_name_text)
    //订单司机姓名
    private TextView driverNameText;
    @IocView(id = R.id.order_transport_car_no_text)
    //订单司机的车牌号
    private TextView truckNoText;

    @IocView(id = R.id.service_list)
    //服务列表
    private RecyclerView serviceList;
    //服务列表适配器
    private AdditionServiceAdapter serviceAdapter;

    /**
     * The single action button: its label follows cargoType, and onClick branches on that same
     * value when this id is clicked.
     */
    @IocView(id = R.id.order_time_deposit)
    private Button actionButton;
    //按钮：联系控件事件
    @IocView(id = R.id.order_call_btn)
    private Button contactButton;

    /**
     * Shown only when fillData sees status 4 with payStatus 1; every other branch in initViews and
     * fillData hides it.
     */
    @IocView(id = R.id.grade_tip_layout)
    //额外的摆放位置
    private LinearLayout extraLayout;
    /**
     * Read as a whole-number star count when onClick posts the appraisal.
     */
    @IocView(id = R.id.driver_score_rating)
    //订单的级别评分
    private RatingBar ratingBar;

    //订单的ID
    private String cargoId = null;
    //订单详情
    private CargoViewBean cargoViewBean;
    //订单的类型
    private int cargoType;

    @IocView(id = R.id.score_text)
    //评分文字
    TextView scoreText;
    /**
     * Starting score written into scoreText by initViews; onClick overwrites it with the truncated
     * bar value, e.g. 4.5 stars becomes 4.
     */
    int rating = 3;

    /**
     * Sets the content layout before initViews, which then reads the intent and writes into the
     * annotated view fields.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        //初始化
        setBaseContentLayout(R.layout.activity_order_details);
        //显示标题内容
        showTitle(R.string.title_order_details);
        //初始化视图
        initViews();

    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.message_no_net));
    }

    @Override
    public void loadData() {
        // With no id in the intent no request is sent, and mileage and amount keep the zero
        // placeholders set in initViews.
        if (cargoId != null) {
            showLoading(true);
            //获取订单详情
            CargoApi.getCargoView(this, cargoId);
        } else {
            showToastRes(R.string.message_order_no_data);
        }
    }

    @Override
    public void handleSuccess(int method, Object obj) {

        BaseDataBean baseBean = (BaseDataBean) obj;
        // One callback serves the detail, cancel, delete and appraisal requests; reqID on the
        // reply tells which request is being answered.
        if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGOVIEW) {
            //获取订单详情
            cargoViewBean = (CargoViewBean) obj;
            fillData(cargoViewBean);
        } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER) {
            //取消发货之后返回到首页
            TimerService.requestCancel();
            PreferenceUtils.putString("global_key_waiting_order_id", "");
            AppConfig.ordersChanged = true;
            //从底层跳转到顶层
            AppUtils.finishToRoot(this, true);
        } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_DELCARGO) {
            // After a delete, the order list is flagged as changed, the server message is shown
            // and OrderDetailFinishTask is scheduled 1000 ms later.
            AppConfig.ordersChanged = true;
            showToast(baseBean.msg);
            new Handler().postDelayed(new OrderDetailFinishTask(this), 1000L);
        } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_POSTAPPRAISE) {
            showToast(baseBean.msg);
            // After an appraisal, OrderDetailToOrdersTask runs 1000 ms later on the base class
            // handler rather than a new Handler.
            getHandler().postDelayed(new OrderDetailToOrdersTask(this), 1000L);
        }
        // Runs for every reqID, unmatched ones included, so the loading indicator started in
        // loadData or onClick is always hidden.
        showLoading(false);
    }

    @Override
    public void handleFailure(int method, String msg) {
        showLoading(false);
        showToast(msg);
    }

    @Override
    public void handleError(int method, String msg) {
        showLoading(false);
        // Errors show a fixed message, while failures above show the server's own text.
        showToastRes(R.string.message_error);
    }

    private void initViews() {
        // Defaults to 1 when the extra is missing, so an intent without a type starts with the
        // cancel label and running background.
        cargoType = getIntent().getIntExtra("global_cargo_type", 1);
        cargoId = getIntent().getStringExtra("global_cargo_id");
        // Zero placeholders stay until fillData replaces them, and remain for good when no id was
        // passed.
        mileageText.setText(String.format(getResources().getString(R.string.text_total_mileage), "0"));
        amountText.setText(String.format(getResources().getString(R.string.text_total_money), "0"));
        // Provisional look from the intent type; a value outside 1 to 5 matches no case and leaves
        // the button and background as the layout defines them.
        switch (cargoType) {
            case 5:

                actionButton.setText(R.string.button_look_order);
                extraLayout.setVisibility(View.GONE);
                statusView.setBackgroundResource(R.drawable.bg_order_cancel);
                break;
            case 3:
                actionButton.setText(R.string.button_order_pay);
                extraLayout.setVisibility(View.GONE);
                statusView.setBackgroundResource(R.drawable.bg_order_completed);
                break;
            case 4:
                actionButton.setText(R.string.button_order_pay);
                extraLayout.setVisibility(View.GONE);
                statusView.setBackgroundResource(R.drawable.bg_order_evaluate);
                break;
            case 2:
                actionButton.setText(R.string.button_triage_known);
                extraLayout.setVisibility(View.GONE);
                statusView.setBackgroundResource(R.drawable.bg_order_pay);
                break;
            case 1:
                actionButton.setText(R.string.button_order_cancel);
                extraLayout.setVisibility(View.GONE);
                statusView.setBackgroundResource(R.drawable.bg_order_running);
                break;
        }
        // The default rating of 3 is formatted into the score text before any user input.
        scoreText.setText(String.format(getResources().getString(R.string.score_text), rating));//评分
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The additional services scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceList.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes never change the list's own size, so it skips
        // relayout of the list itself.
        serviceList.setHasFixedSize(true);
        serviceAdapter = new AdditionServiceAdapter(this, R.layout.item_addition_view);
        serviceList.setAdapter(serviceAdapter);
        // The paint gives each divider its 20-pixel stroke and color, and the builder is asked to
        // draw one after the last item as well.
        Paint paint = new Paint();
        paint.setStrokeWidth(20);
        paint.setColor(getResources().getColor(R.color.divide_line));
        serviceList.addItemDecoration(new DividerBuilder(this)
                .setPaint(paint)
                .showLastDivider()
                .build());

    }

    /**
     * Only the action button's id is matched; clicks from any other view reach the default branch
     * and do nothing.
     */
    public void onClick(View v) {
        Bundle dataBundle;
        // The branch follows cargoType: the intent's type until fillData sets the server's status.
        switch (v.getId()) {
            case R.id.order_time_deposit:
                // Track, pay and rate read the detail, so they wait until it has arrived.
                if (cargoViewBean == null && cargoType != 1 && cargoType != 5) {
                    break;
                }
                switch (cargoType) {
                    case 1:
                        // Cancel and delete both wait for the confirm dialog, which hands the type
                        // and id to ConfirmActionListener.
                        showCancelDialog(R.string.message_cancel_order_confirm, cargoType, cargoId);
                        break;
                    case 2:
                        // Tracking opens DriverLocationActivity with the pay status, order id,
                        // driver phone, system amount and type.
                        dataBundle = new Bundle();
                        // A null payStatus counts as "0", as in fillData.
                        dataBundle.putInt("global_pay_statue", Integer.parseInt(cargoViewBean.payStatus == null ? "0" : cargoViewBean.payStatus));
                        dataBundle.putString("global_cargo_id", cargoId);
                        dataBundle.putString("global_key_phone", cargoViewBean.driverMobile);
                        dataBundle.putString("global_key_value", cargoViewBean.sysAmount);
                        dataBundle.putInt("global_cargo_type", cargoType);
                        AppUtils.startActivityWithBundle(this, DriverLocationActivity.class, dataBundle, false);
                        break;
                    case 3:
                        dataBundle = new Bundle();
                        dataBundle.putString("global_cargo_id", cargoId);
                        dataBundle.putString("global_key_phone", cargoViewBean.driverMobile);
                        dataBundle.putString("global_key_value", cargoViewBean.sysAmount);
                        AppUtils.startActivityWithBundle(this, OrderPayActivity.class, dataBundle, false);
                        break;
                    case 4:
                        // payStatus 1 sends the star rating as the appraisal. Any other value
                        // opens OrderPayActivity with the same extras as case 3; null counts as "0".
                        if (Integer.parseInt(cargoViewBean.payStatus == null ? "0" : cargoViewBean.payStatus) == 1) {
                            if (isNetworkAvailable()) {
                                rating = (int) ratingBar.getRating();
                                showLoading(true);
                                // The reply returns through handleSuccess as
                                // REQ_TYPE_SHIPPER_POSTAPPRAISE, which hides the loading indicator
                                // shown above.
                                CargoApi.postAppraise(this, cargoId, rating);
                            } else {
                                showToast(getResources().getString(R.string.message_no_net));
                            }
                        } else {
                            dataBundle = new Bundle();
                            dataBundle.putString("global_cargo_id", cargoId);
                            dataBundle.putString("global_key_phone", cargoViewBean.driverMobile);
                            dataBundle.putString("global_key_value", cargoViewBean.sysAmount);
                            AppUtils.startActivityWithBundle(this, OrderPayActivity.class, dataBundle, false);
                        }
                        break;
                    case 5:
                        showCancelDialog(R.string.message_del_order_confirm, cargoType, cargoId);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null bean leaves the screen unchanged; within a bean, null text fields show an empty
     * string and null mileage or amount show "0".
     */
    private void fillData(CargoViewBean cargoBean) {
        if (cargoBean != null) {
            cargoNoText.setText(cargoBean.cargoNo == null ? "" : cargoBean.cargoNo);
            indateText.setText(cargoBean.indate == null ? "" : cargoBean.indate);
            mileageText.setText(String.format(getResources().getString(R.string.text_total_mileage),
                    cargoBean.sysMileage == null ? "0" : cargoBean.sysMileage));
            amountText.setText(String.format(getResources().getString(R.string.text_total_money),
                    cargoBean.sysAmount == null ? "0" : cargoBean.sysAmount));

            if (!isEmpty(cargoBean.truckType)) {
                // truckType is parsed as a numeric key into the cached name table; a key with no
                // entry shows an empty label, e.g. "7" with nothing stored under 7 shows "".
                truckTypeText.setText(AppCache.truckTypeNames.get(Integer.parseInt(cargoBean.truckType)) == null ? "" :
                        AppCache.truckTypeNames.get(Integer.parseInt(cargoBean.truckType)));
            }
            List<CargoViewItemBean> addressBeans = new ArrayList<>();
            // Only items whose type parses to 3 become extra address rows; null items and items
            // with an empty type are skipped.
            SparseArray<Object> addresses = cargoBean.listData;
            for (int index = 0; index < addresses.size(); index++) {
                CargoViewItemBean item = (CargoViewItemBean) addresses.get(index);
                if (item != null && !TextUtils.isEmpty(item.type) && Integer.parseInt(item.type) == 3) {
                    addressBeans.add(item);
                }
            }

            // Rows are appended to addressLayout in the order the loop collected them.
            for (int index = 0; index < addressBeans.size(); index++) {
                addAddressView(addressBeans.get(index).address);
            }

            fromAddressText.setText(cargoBean.fromAddress == null ? "" : cargoBean.fromAddress);

            endAddressText.setText(cargoBean.endAddress == null ? "" : cargoBean.endAddress);
            payerText.setText(cargoBean.payer == null ? "" : cargoBean.payer);
            demoText.setText(cargoBean.demo == null ? "" : cargoBean.demo);

            driverNameText.setText(cargoBean.driverName == null ? "" : cargoBean.driverName);
            truckNoText.setText(cargoBean.truckNo == null ? "" : cargoBean.truckNo);
            List<AdditionServiceBean> serviceBeans = new ArrayList<>();
            // A null list leaves the adapter untouched; otherwise null entries are dropped and
            // only the remaining beans are handed to the adapter.
            if (cargoBean.additionList != null) {
                for (int index = 0; index < cargoBean.additionList.size(); index++) {
                    if (cargoBean.additionList.get(index) != null) {
                        serviceBeans.add((AdditionServiceBean) cargoBean.additionList.get(index));
                    }
                }
                serviceAdapter.setItems(serviceBeans);
            }

            // The server status overrides the layout and the action set from the intent type in
            // initViews. Only this switch looks at payStatus, and a null payStatus counts as "0".
            if (!isEmpty(cargoBean.status)) {
                cargoType = Integer.parseInt(cargoBean.status);
                switch (cargoType) {
                    case 5:
                        actionButton.setText(R.string.button_look_order);
                        extraLayout.setVisibility(View.GONE);
                        statusView.setBackgroundResource(R.drawable.bg_order_cancel);
                        break;
                    case 3:
                        // For status 3, payStatus 0 keeps a pay label, and any other value hides
                        // the button so no action is offered.
                        int payStatus = Integer.parseInt(cargoBean.payStatus == null ? "0" : cargoBean.payStatus);
                        if (payStatus == 0) {
                            actionButton.setText(R.string.button_order_pay);
                        } else {
                            actionButton.setVisibility(View.GONE);
                        }
                        extraLayout.setVisibility(View.GONE);
                        statusView.setBackgroundResource(R.drawable.bg_order_completed);
                        break;
                    case 4:
                        int payStatus2 = Integer.parseInt(cargoBean.payStatus == null ? "0" : cargoBean.payStatus);
                        // payStatus 1 switches to the rating layout: the extra area appears and
                        // onClick posts the appraisal instead of opening payment.
                        if (payStatus2 == 1) {
                            actionButton.setText(R.string.button_off_order);
                            extraLayout.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setText(R.string.button_order_pay);
                            extraLayout.setVisibility(View.GONE);
                        }
                        statusView.setBackgroundResource(R.drawable.bg_order_evaluate);
                        break;
                    case 2:
                        actionButton.setText(R.string.button_triage_known);
                        extraLayout.setVisibility(View.GONE);
                        statusView.setBackgroundResource(R.drawable.bg_order_pay);
                        break;
                    case 1:
                        actionButton.setText(R.string.button_order_cancel);
                        extraLayout.setVisibility(View.GONE);
                        statusView.setBackgroundResource(R.drawable.bg_order_running);
                        break;
                }
            }
            // The call button gets a listener only when a driver mobile is present; otherwise this
            // class sets none on it.
            if (!isEmpty(cargoBean.driverMobile)) {
                contactButton.setOnClickListener(new DriverCallClickListener(this, cargoBean));
            }

        }

    }

    /**
     * 显示确认对话框
     */
    private void showCancelDialog(int resId, final int type, final String id) {
        // The negative button uses DismissDialogListener, so nothing is sent until the positive
        // button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(OrderDetailActivity.this)
                .setMessage(resId)
                .setPositiveButton(R.string.confirm, new ConfirmActionListener(this, type, id))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .create();
        dialog.show();
    }

    /**
     * 增加一个地址视图
     *
     * @param address 显示的地址
     */
    private void addAddressView(String address) {
        // setTextSize with one argument is in scaled pixels, while the 20 drawable padding and 24
        // top margin are raw pixels.
        TextView textView = new TextView(this);
        textView.setText(address);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        AppUtils.setDrawableCompound(textView, R.drawable.ic_point, 1);
        textView.setCompoundDrawablePadding(20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 24;
        addressLayout.addView(textView, params);
    }
}
