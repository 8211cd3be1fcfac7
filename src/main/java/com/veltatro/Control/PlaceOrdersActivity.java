/*
 * Collects a new cargo order: addresses that begin as a start row and an end row, a delivery time,
 * a payment type, extra services and optionally chosen trucks. Addresses live in two parallel
 * lists, contacts and latLngs, and every edit changes both at the same index. A latitude or
 * longitude of 0 marks an address not yet filled in. Each address change replans a driving route
 * through RoutePlanSearch, and its asynchronous result sets the distance and a price from
 * FreightCalculator. submitOrder sends addCargo, and the reply opens OrderWaitingActivity with the
 * new cargo id, truck count and service mode.
 */
package com.veltatro.Control;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.veltatro.Control.adapter.CargoServiceAdapter;
import com.veltatro.Control.adapter.ContactAdapter;
import com.veltatro.Control.adapter.OnContactDeleteListener;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.Control.base.FreightCalculator;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.R;
import com.veltatro.View.CustomView.ThemedDialog;
import com.veltatro.View.decoration.DividerBuilder;
import com.veltatro.View.dialog.TimePickerDialog;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.CargoApi;
import com.veltatro.util.DateUtils;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.CargoServiceBean;
import com.business.model.bean.CargoServiceListBean;
import com.business.model.bean.shipper.SipperAddCargoBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrdersActivity extends
        BaseHttpControlActivity implements AdapterView.OnItemClickListener,
        OnGetRoutePlanResultListener, OnContactDeleteListener {

    ThemedDialog dialog;
    LayoutInflater inflater;
    @IocView(id = R.id.listView)
    private ListView listView;
    @IocView(id = R.id.confirmButton)
    private Button confirmButton;
    @IocView(id = R.id.timeText)
    private TextView timeText;
    @IocView(id = R.id.hintText)
    TextView hintText;
    @IocView(id = R.id.priceText)
    TextView priceText;
    @IocView(id = R.id.distanceText)
    TextView distanceText;

    /**
     * 列表布局
     **/
    ContactAdapter addressAdapter;
    private View footerView;
    private EditText noteEdit;
    EditText priceEdit;
    private LinearLayout typeLayout;
    private Button firstTypeButton, secondTypeButton;

    private RecyclerView serviceRecycler;
    private RelativeLayout truckLayout;
    private ImageView truckIcon;
    private TextView truckText;
    private CargoServiceAdapter serviceAdapter;

    /***
     * 货物信息变量
     **/
    String deliverDate = null;
    private String remark = "";
    int truckType = 0;
    private String serviceType = new String();
    private boolean isFirstType = true;
    /**
     * Either 1 or 2 and kept in step with isFirstType by setTypeSelected; it starts at 1, matching
     * isFirstType being true.
     */
    private int paymentType = 1;
    /**
     * Either 1 or 2; submitOrder sets it from whether truckIds is empty, and the value is passed
     * on to OrderWaitingActivity.
     */
    private int serviceMode = 1;
    /**
     * Kilometres of the first planned route line, and 0 until a route result arrives.
     */
    private double distance = 0;
    double price = 0;
    double cargoAmount = 0;
    ArrayList<String> truckIds = new ArrayList<String>();
    /**
     * Parallel to contacts: entry i holds the coordinates of contact i, with (0, 0) for an address
     * not yet chosen.
     */
    List<LatLng> latLngs = new ArrayList<>();
    List<Contact> contacts = new ArrayList<>();
    int addressCount = 1;
    /**
     * Sent with the address page request; onActivityResult tells results apart by resultCode and
     * the type extra, not by this value.
     */
    public int requestCode = 1;

    private RoutePlanSearch routeSearch = null;

    View.OnClickListener clickListener = new PlaceOrdersClickListener(this);

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.place_orders);
        inflater = LayoutInflater.from(this);
        // 0 blocks submission in submitOrder.
        truckType = getIntent().getIntExtra("global_key_type", 0);

        showTitle(R.string.place_order);
        timeText.setOnClickListener(clickListener);

        hintText.setText(String.format(getResources().getString(R.string.plaes_order_hint), getString(R.string.minutes_Half)));
        distanceText.setText(String.format(getResources().getString(R.string.calculate_distance), 0));
        priceText.setText(String.format(getResources().getString(R.string.calculate_price), 0));

        initAddressList();

        // 选择货车
        String truckID = getIntent().getStringExtra(
                "global_key_truckID");
        // A truck id passed in pre-selects that truck, which makes submitOrder use service mode 2.
        if (!isEmpty(truckID)) {
            truckIds.add(truckID);
            updateTruckIcon();
        }

        // The search object is released in onDestroy; its driving results come back through
        // onGetDrivingRouteResult.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.error_network));
    }

    @Override
    public void loadData() {
        // The reply fills the services row in the cargo-service branch of handleSuccess.
        showLoading(true);
        CargoApi.getCargoService(this);
    }

    @Override
    public void handleSuccess(int reqCode, Object result) {
        BaseDataBean baseBean = (BaseDataBean) result;

        // 下单请求的回调
        if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_ADDCARGO) {

            SipperAddCargoBean dataBean = (SipperAddCargoBean) result;

            AppConfig.serviceMode = serviceMode;
            // Stores the new cargo id; OrderWaitingActivity sets this key to an empty string once
            // the order is cancelled.
            PreferenceUtils.putString("global_key_waiting_order_id",  //主订单ID
                    dataBean.cargoId);
            // These keys match what OrderWaitingActivity reads. It parses global_key_value with
            // Integer.parseInt and falls back to its saved count when truckNum is null. It queues
            // its refresh message only when global_key_type is 1.
            Bundle bundle = new Bundle();
            bundle.putString("global_key_value", dataBean.truckNum);
            bundle.putString("global_cargo_id", dataBean.cargoId);
            bundle.putInt("global_key_type", serviceMode);

            AppUtils.startActivityWithBundle(this, OrderWaitingActivity.class, bundle, true);
        }
        // 服务类型请求的回调
        else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGOSERVICE) {
            CargoServiceListBean dataBean = (CargoServiceListBean) result;

            // FreightCalculator.cargoServices is a shared static list emptied on every reply, so a
            // null listData leaves it empty and hides the row; null entries are skipped.
            FreightCalculator.cargoServices.clear();
            if (dataBean.listData != null) {

                for (int i = 0; i < dataBean.listData.size(); i++) {
                    if (dataBean.listData.get(i) != null)
                        FreightCalculator.cargoServices.add((CargoServiceBean) dataBean.listData
                                .get(i));
                }
                serviceAdapter.setItems(FreightCalculator.cargoServices);
            } else {
                serviceRecycler.setVisibility(View.GONE);
            }
        }
        showLoading(false);
    }

    @Override
    public void handleFailure(int reqCode, String errorMessage) {
        showLoading(false);
        showToast(errorMessage);
    }



    @Override
    public void handleError(int reqCode, String errorMessage) {
        showLoading(false);
        showToastRes(R.string.error);
    }

    /**
     * 初始化中间列表部分
     **/
    private void initAddressList() {
        // The inputs below the addresses form a ListView footer, so the footer's row index comes
        // after the contacts; onItemClick depends on that.
        footerView = AppConfig.layoutInflater.inflate(R.layout.list_address_inputs,
                null);
        typeLayout = (LinearLayout) footerView.findViewById(R.id.layout_type);
        firstTypeButton = (Button) footerView.findViewById(R.id.btnType1);
        secondTypeButton = (Button) footerView.findViewById(R.id.btnType2);
        noteEdit = (EditText) footerView.findViewById(R.id.txtRemarksInfo);


        initTruckLayout(footerView);
        footerView.findViewById(R.id.add_address_layout).setOnClickListener(clickListener);
        footerView.findViewById(R.id.reset_address_layout).setOnClickListener(clickListener);

        typeLayout.setOnClickListener(clickListener);
        firstTypeButton.setOnClickListener(clickListener);
        secondTypeButton.setOnClickListener(clickListener);
        // The footer is added before setAdapter, an order that older ListView versions require.
        listView.addFooterView(footerView);

        addressAdapter = new ContactAdapter(this);
        addressAdapter.setOnContactDeleteListener(this);
        listView.setAdapter(addressAdapter);

        // Runs before setItems so that the adapter starts with the two initial rows.
        initContacts();

        addressAdapter.setItems(contacts);

        confirmButton.setOnClickListener(new PlaceOrdersSubmitListener(this));
        listView.setOnItemClickListener(this);
    }

    private void initTruckLayout(View view) {

        truckLayout = (RelativeLayout) view.findViewById(R.id.truckLayout);
        truckText = (TextView) view.findViewById(R.id.truckText);
        truckIcon = (ImageView) view.findViewById(R.id.truckIcon);

        truckLayout.setOnClickListener(clickListener);
        serviceRecycler = (RecyclerView) view.findViewById(R.id.serviceRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        serviceRecycler.setLayoutManager(layoutManager);
        serviceRecycler.setHasFixedSize(true);

        serviceAdapter = new CargoServiceAdapter(this, R.layout.list_cargo_service_item);
        serviceRecycler.setAdapter(serviceAdapter);

        Paint paint = new Paint();
        // A 40-pixel stroke draws the divider between service items.
        paint.setStrokeWidth(40);
        paint.setColor(getResources().getColor(R.color.led_background));
        serviceRecycler.addItemDecoration(new DividerBuilder(this).setPaint(paint).showLastDivider().build());
    }

    private void initContacts() {
        Contact contact = new Contact();

        // A Contact passed in becomes the start address, followed by an empty destination.
        if (getIntent().getSerializableExtra("global_key_object") != null) {
            Contact contactTemp = (Contact) getIntent()
                    .getSerializableExtra("global_key_object");
            contacts.add(contactTemp);
            contacts.add(new Contact());
            latLngs.add(new LatLng(contactTemp.lat, contactTemp.lng));
            latLngs.add(new LatLng(0, 0));
        } else {
            // Both rows hold the same Contact object; updateContact later replaces a row through
            // contacts.set instead of changing that object.
            for (int i = 0; i < 2; i++) {
                contacts.add(contact);
                latLngs.add(new LatLng(0, 0));
            }
        }
    }

    public void submitOrder() {
        if (isNetworkAvailable()) {
            if (deliverDate == null) {
                // When no time was picked, the order uses the current time.
                deliverDate = DateUtils.formatNow();
            }
            // Start and destination are checked by latitude; the destination index contacts.size()
            // - 1 is also the last latLngs index because the lists keep the same length.
            if (latLngs.get(0).latitude == 0) {
                showToast(getResources().getString(R.string.wrong_address));
            } else if (latLngs.get(contacts.size() - 1).latitude == 0) {
                showToast(getResources().getString(R.string.wrong_destination));
            } else {
                if (!isEmpty(noteEdit.getText())) {
                    remark = noteEdit.getText().toString();
                }
                serviceType = serviceAdapter.getSelectedNames();

                List<Contact> tempContacts = new ArrayList<Contact>();
                for (Contact contact : contacts) {
                    // 过滤掉多余的空contact，即经纬度为0的。
                    if (contact.lat != 0 && contact.lng != 0) {
                        tempContacts.add(contact);
                    }
                }
                // Here serviceMode depends only on truckIds: 2 with at least one chosen truck, 1
                // with none.
                if (!truckIds.isEmpty()) {
                    serviceMode = 2;
                } else {
                    serviceMode = 1;
                }
                // Runs after the address checks, so a missing address is reported before a missing
                // truck type.
                if (truckType == 0) {
                    showToast(getString(R.string.error_cargo_style));
                }
                else {
                    showLoading(true);  //发送单号请求
                    // Sends the filtered contacts plus the price and distance from the latest
                    // route result; the reply opens the waiting screen through handleSuccess.
                    CargoApi.addCargo(this, deliverDate,
                            paymentType, serviceType, remark, truckType,
                            serviceMode, distance, price, cargoAmount, truckIds,
                            tempContacts);
                }
            }
        } else {
            showToast(getResources().getString(R.string.error_network));
        }
    }



    public void selectTime(View v) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this);
        timePickerDialog.setListener(new PlaceOrdersTimeListener(this));
        // The picked time is handled by PlaceOrdersTimeListener, which receives this activity.
        timePickerDialog.show();
    }

    private void updateTruckIcon() {
        // The truck row is highlighted whenever at least one truck id is chosen.
        if (!truckIds.isEmpty()) {
            truckIcon.setImageResource(R.drawable.ic_has_truck);
            truckText.setTextColor(AppConfig.appResources
                    .getColor(R.color.led_white));
        } else {
            truckIcon.setImageResource(R.drawable.ic_truck);
            truckText.setTextColor(AppConfig.appResources
                    .getColor(R.color.led_font_normal));
        }
    }

    void setTypeSelected(boolean flag) {
        // Repeating the current choice changes nothing, so buttons are restyled only on a real
        // switch; true selects payment type 1 with the first button highlighted, and false selects
        // type 2 with the second.
        if (isFirstType != flag) {
            isFirstType = flag;

            if (flag) {
                paymentType = 1;
                firstTypeButton.setBackgroundResource(R.drawable.export_white);
                secondTypeButton.setBackgroundResource(R.drawable.edit_box_normal);
                firstTypeButton.setTextColor(AppConfig.appResources
                        .getColor(R.color.led_white));
                secondTypeButton.setTextColor(AppConfig.appResources
                        .getColor(R.color.led_font_normal));
            } else {
                paymentType = 2;
                secondTypeButton.setBackgroundResource(R.drawable.export_white);
                firstTypeButton.setBackgroundResource(R.drawable.edit_box_normal);
                secondTypeButton.setTextColor(AppConfig.appResources
                        .getColor(R.color.led_white));
                firstTypeButton.setTextColor(AppConfig.appResources
                        .getColor(R.color.led_font_normal));
            }
        }
    }

    @Override
    /**读取回调消息**/
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent skips all handling, but super still runs.
        if (data != null)
            switch (resultCode) {
                // Type 1 replaces an address and type 2 only switches serviceMode.
                case RESULT_OK:
                    if (data.getIntExtra("global_key_type", 1) == 1) {
                        updateContact(data);
                    } else if (data.getIntExtra("global_key_type", 1) == 2) {
                        serviceMode = 2;
                    }
                    break;
                // The old selection is cleared first, so the returned list replaces it instead of
                // adding to it.
                case 258: // 选车页面回调
                    if (!truckIds.isEmpty())
                        truckIds.clear();
                    ArrayList<String> tempTruckIds = (ArrayList<String>) data
                            .getSerializableExtra("global_key_object");

                    if (!tempTruckIds.isEmpty()) {
                        truckIds.addAll(tempTruckIds);
                    }
                    updateTruckIcon();
                    break;
                default:
                    break;
            }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 去掉地址要重新算
    @Override
    public void onDelete(int position) {
        // Both lists lose the same index only when the adapter agreed to remove the row, which
        // keeps them parallel with it.
        if (addressAdapter.removeContactAt(position)) {
            addressCount--;
            contacts.remove(position);
            latLngs.remove(position);
            planRoute();
        }
    }

    private void updateContact(Intent data) {
        Contact con = (Contact) data
                .getSerializableExtra("global_key_object");
        // Position defaults to 0, so a result without the key overwrites the start address; pos
        // must lie inside both lists or set throws.
        int pos = data.getIntExtra("global_key_position", 0);
        addressAdapter.updateContact(pos, con);
        contacts.set(pos, con);
        latLngs.set(pos, new LatLng(con.lat, con.lng));
        planRoute();
    }

    // 每次更新都要重新算！
    private void planRoute() {
        // Planning waits until the first and last entries both have non-zero latitude and
        // longitude; loading is shown here and hidden in onGetDrivingRouteResult.
        if (!(latLngs.get(0).longitude == 0 || latLngs.get(0).latitude == 0
                || latLngs.get(latLngs.size() - 1).longitude == 0 || latLngs
                .get(latLngs.size() - 1).latitude == 0)) {
            showLoading(true);
            List<PlanNode> nodelist = new ArrayList<>();

            PlanNode stNode = PlanNode.withLocation(latLngs.get(0));
            PlanNode enNode = PlanNode.withLocation(latLngs.get(latLngs.size() - 1));

            if (latLngs.size() > 2)// 小于3不会有中点
            {
                // Middle entries become pass-by nodes, and any still at zero are left out; with
                // four entries, indexes 1 and 2 are the candidates.
                for (int i = 1; i < latLngs.size() - 1; i++) {
                    if (!(latLngs.get(i).latitude == 0 || latLngs.get(i).longitude == 0))
                        nodelist.add(PlanNode.withLocation(latLngs.get(i)));
                }
            }
            // Uses the fee-first driving policy; the result arrives asynchronously.
            routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode)
                    .to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST).passBy(nodelist));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the route search when the activity is destroyed.
        routeSearch.destroy();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        showLoading(false);
        // Reset first, so a failed or empty search shows 0 km and a price computed for 0.
        distance = 0;

        if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null
                && !drivingRouteResult.getRouteLines().isEmpty()) {
            // Route distance is in metres, so 12500 becomes 12.5.
            distance = drivingRouteResult.getRouteLines().get(0).getDistance() / 1000.0;
        }
        distanceText.setText(String.format(
                getResources().getString(R.string.calculate_distance),
                distance
        ));

        // The third argument counts the middle entries, latLngs.size() - 2, including those still
        // at zero: four entries give 2.
        price = FreightCalculator.calculateFreight(truckType, distance, latLngs.size() - 2);
        // Only the displayed price is truncated, so 87.9 shows as 87 while price keeps the
        // fraction for addCargo.
        priceText.setText(String.format(
                getResources().getString(R.string.calculate_price),
                (int) price
        ));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The footer row below the contacts opens nothing.
        if (i >= contacts.size()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The row position decides the address type sent: 1 for the first row, 2 for the last and
        // 3 in between; with three rows, row 1 gets 3.
        if (i == 0) {//起点
            bundle.putInt("order_key_address_type", 1);
        } else if (i == contacts.size() - 1) {//终点
            bundle.putInt("order_key_address_type", 2);
        } else {//中途点
            bundle.putInt("order_key_address_type", 3);
        }
        bundle.putSerializable("global_key_object", contacts.get(i));
        // This is the same position key that updateContact reads from the returned intent.
        bundle.putInt("global_key_position", i);
        AppUtils.startActivityWithBundleForResult(this, AddressInfoActivity.class, bundle, requestCode, false);
    }

}
