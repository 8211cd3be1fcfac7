/*
 * A map panel with three truck buttons, an info area and a place-order button. A truck click takes
 * a key from AppCache.truckTypeNames, highlights that button and fills the info area from
 * AppCache.truckTypes. The place-order click runs placeOrder, which checks network, loaded truck
 * types, saved login, the chosen type and the waiting-order key in that order. Only when all pass
 * does it open PlaceOrdersActivity. Callers must supply the activity through setCurrentActivity
 * and may supply a contact through setCurrentContact.
 */
package com.veltatro.View.CustomView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.PlaceOrdersActivity;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.util.NetworkUtils;
import com.veltatro.util.PreferenceUtils;

public class CarTypeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Used to open LoginActivity and PlaceOrdersActivity, so it must be set before placeOrder
     * reaches either step.
     */
    private Activity activity;
    private RelativeLayout carInfoLayout;
    private Button placeOrderButton;
    private View contentView;
    private TextView smallCarView;
    private TextView middleCarView;
    private TextView largeCarView;

    private TextView carNameText;
    private TextView priceText;
    private TextView overPriceText;
    private TextView truckWeightText;
    private TextView truckVolumeText;

    /**
     * Sent to PlaceOrdersActivity. If still null at the first order click, a new empty Contact is
     * created and kept.
     */
    private Contact contact;

    /**
     * Stays 0 until a truck button is clicked, and placeOrder treats 0 as no selection.
     */
    private int carType = 0;


    public CarTypeView(Context context) {
        super(context);
        // Nothing is inflated in the layout editor. At runtime AppConfig.layoutInflater must
        // already exist.
        if (!this.isInEditMode()) {
            initViews();
        }
    }


    public CarTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            initViews();
        }
    }

    private void initViews() {
        contentView = AppConfig.layoutInflater.inflate(R.layout.item_map_cartype, null);

        smallCarView = (TextView) contentView.findViewById(R.id.small_car);
        middleCarView = (TextView) contentView.findViewById(R.id.middle_car);
        largeCarView = (TextView) contentView.findViewById(R.id.large_car);
        carInfoLayout = (RelativeLayout) contentView.findViewById(R.id.car_info_layout);
        placeOrderButton = (Button) contentView.findViewById(R.id.place_order);

        smallCarView.setOnClickListener(this);
        middleCarView.setOnClickListener(this);
        largeCarView.setOnClickListener(this);
        placeOrderButton.setOnClickListener(this);

        // Labels stay blank until setSmallCarText, setMiddleCarText and setLargeCarText fill them.
        smallCarView.setText("");
        middleCarView.setText("");
        largeCarView.setText("");

        carNameText = (TextView) contentView.findViewById(R.id.car_info_name);
        priceText = (TextView) contentView.findViewById(R.id.car_info_price);
        overPriceText = (TextView) contentView.findViewById(R.id.car_info_overprice);
        truckWeightText = (TextView) contentView.findViewById(R.id.car_info_truck_weight);
        truckVolumeText = (TextView) contentView.findViewById(R.id.car_info_truck_volume);

        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.small_car:
                // Each button takes the key at index 0, 1 or 2 of truckTypeNames. The order of
                // that array decides which type each button picks, and it needs at least three
                // entries.
                carType = AppCache.truckTypeNames.keyAt(0);
                selectCarType(smallCarView);
                setCarType(carType);
                break;
            case R.id.middle_car:
                carType = AppCache.truckTypeNames.keyAt(1);
                selectCarType(middleCarView);
                setCarType(carType);
                break;
            case R.id.large_car:
                carType = AppCache.truckTypeNames.keyAt(2);
                selectCarType(largeCarView);
                setCarType(carType);
                break;
            case R.id.place_order:
                // The info area is hidden before validation, so it stays closed even when
                // placeOrder stops with a snackbar.
                carInfoLayout.setVisibility(View.GONE);
                if (contact == null) {
                    contact = new Contact();
                }
                placeOrder(contact);
                break;
        }
    }


    /**
     * 选择车型
     */
    private void selectCarType(TextView targetType) {
        // The chosen button gets its own selected icon and text size 14. The other two get the
        // shared map_selectcar_geely icon and size 11.
        if (targetType == largeCarView) {
            AppUtils.setDrawableCompound(largeCarView, R.mipmap.map_dongfeng_selected, 4);
            AppUtils.setDrawableCompound(smallCarView, R.mipmap.map_selectcar_geely, 4);
            AppUtils.setDrawableCompound(middleCarView, R.mipmap.map_selectcar_geely, 4);
            smallCarView.setTextSize(11);
            largeCarView.setTextSize(14);
            middleCarView.setTextSize(11);
        } else if (targetType == middleCarView) {
            AppUtils.setDrawableCompound(largeCarView, R.mipmap.map_selectcar_geely, 4);
            AppUtils.setDrawableCompound(smallCarView, R.mipmap.map_selectcar_geely, 4);
            AppUtils.setDrawableCompound(middleCarView, R.mipmap.map_landian_selected, 4);
            smallCarView.setTextSize(11);
            largeCarView.setTextSize(11);
            middleCarView.setTextSize(14);
        } else if (targetType == smallCarView) {
            AppUtils.setDrawableCompound(largeCarView, R.mipmap.map_selectcar_geely, 4);
            AppUtils.setDrawableCompound(smallCarView, R.mipmap.map_yangcheng_selected, 4);
            AppUtils.setDrawableCompound(middleCarView, R.mipmap.map_selectcar_geely, 4);
            smallCarView.setTextSize(14);
            largeCarView.setTextSize(11);
            middleCarView.setTextSize(11);
        }
        if (!carInfoLayout.isShown())
            carInfoLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 设置车型
     * @param carType
     */
    private void setCarType(int carType) {
        // These defaults are shown when truckTypes is empty: prices 0, with weight and volume
        // blank.
        double basePrice = 0;
        double baseMileage = 0;
        double overPrice = 0;
        String truckWeight = "";
        String truckVolume = "";
        if (AppCache.truckTypes.size() > 0)
        {
            // Looks up the carType argument in truckTypes. fromPrice, fromMileage and overPrice
            // must parse as doubles, so "30" gives 30.0.
            carNameText.setText(AppCache.truckTypes.get(carType).name == null ? "" : AppCache.truckTypes.get(carType).name);
            basePrice = Double.parseDouble(AppCache.truckTypes.get(carType).fromPrice);
            baseMileage = Double.parseDouble(AppCache.truckTypes.get(carType).fromMileage);
            overPrice = Double.parseDouble(AppCache.truckTypes.get(carType).overPrice);
            truckWeight = AppCache.truckTypes.get(carType).truckWeight;
            truckVolume = AppCache.truckTypes.get(carType).truckVolume;
        }
        // Volume is shown as-is, while price, mileage, over-price and weight go through format
        // strings.
        truckVolumeText.setText(truckVolume);
        priceText.setText(String.format(getResources().getString(R.string.hint_base_price), basePrice, baseMileage));
        overPriceText.setText(String.format(getResources().getString(R.string.hint_over_price), overPrice));
        truckWeightText.setText(String.format(getResources().getString(R.string.hint_truck_weight), truckWeight));
    }


    /**
     * 设置当前所用的联系信息
     * @param contact
     */
    public void setCurrentContact(Contact contact) {
        this.contact = contact;
    }


    /**
     * 提交订单
     * @param contact 货物联系信息
     */
    public void placeOrder(Contact contact) {
        // 判断网络可用性
        if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext))
        {
            AppUtils.showSnackbar(this, getResources().getString(R.string.hint_no_network));
            return;
        }

        // 判断车辆类型数组数据是否加载成功
        if (!AppCache.truckTypesLoaded)
        {
            AppUtils.showSnackbar(this, getResources().getString(R.string.hint_no_truck_type));
            return;
        }

        // 判断是否已经登录
        if (TextUtils.isEmpty(PreferenceUtils.getString("global_key_phone", ""))
                || TextUtils.isEmpty(PreferenceUtils.getString("global_key_password", "")))
        {
            // Login means both the phone and password preferences are non-empty. Otherwise
            // LoginActivity opens through the activity field.
            AppUtils.startActivity(this.activity, LoginActivity.class, false);
            return;
        }

        // 未选择车型
        if (carType == 0)
        {
            AppUtils.showSnackbar(this, getResources().getString(R.string.hint_car_type));
            return;
        }

        // 已有等待中的订单，不能再下下一个订单
        if (!TextUtils.isEmpty(PreferenceUtils.getString("global_key_waiting_order_id", "")))
        {
            // OrdersFragment writes this key from status-1 list items and clears it after a
            // successful cancel.
            AppUtils.showSnackbar(this, getResources().getString(R.string.hint_place_order));
            return;
        }

        // 订单信息已验证，可以提交
        Bundle args = new Bundle();
        // PlaceOrdersActivity receives the contact as a Serializable and the truck type key under
        // global_key_type.
        args.putSerializable("global_key_object", contact);
        args.putInt("global_key_type", carType);
        AppUtils.startActivityWithBundle(this.activity, PlaceOrdersActivity.class, args, false);
    }


    /**
     * 设置当前Activity
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * 设置车辆信息可见性
     * @param isVisible
     */
    public void setCarInfoVisibility(boolean isVisible) {
        if (isVisible) {
            carInfoLayout.setVisibility(View.VISIBLE);
        } else {
            carInfoLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 设置小车车辆信息
     * @param info
     */
    public void setSmallCarText(String info) {
        smallCarView.setText(info);
    }


    /**
     * 设置中车车辆信息
     * @param info
     */
    public void setMiddleCarText(String info) {
        middleCarView.setText(info);
    }


    /**
     * 设置大车车辆信息
     * @param info
     */
    public void setLargeCarText(String info) {
        largeCarView.setText(info);
    }
}
