/*
 * init builds the home screen: title bar and drawer, navigation menu and header, map click and map
 * status listeners, the Baidu LocationClient and a connectivity receiver. loadData runs
 * HomeHostTask when no server address is known, and otherwise calls AppInitializer.init. A
 * truck-type reply fills AppCache through the application, and then the three car buttons are
 * relabelled. Failures with codes 1003 to 1006 or 9004 unset the push alias and schedule a logout;
 * any other failure only shows a snackbar. The location client runs between onMapResume and
 * onMapPause, and onMapDestroy stops it again and unregisters the receiver.
 */
package com.veltatro.Control;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.veltatro.R;
import com.veltatro.Control.Receiver.NetReceiver;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.Control.base.BaseMapActivity;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.View.CustomView.CarTypeView;
import com.veltatro.View.CustomView.ContactSelectListener;
import com.veltatro.View.CustomView.MapCenterView;
import com.veltatro.View.CustomView.TitleBar;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.AppInitializer;
import com.veltatro.map.location.LocationAddressResolver;
import com.veltatro.map.location.MapCenterAddressListener;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.so.ClassUnits;
import com.business.model.BusinessType;

/**
 * Home: the map with the address under its center, the truck-type picker that starts an order, and
 * the navigation drawer. Every error above 1000 comes to handleFailure here.
 */
public class HomeActivity extends BaseMapActivity implements ContactSelectListener {

    @IocView(id = R.id.home_drawer)
    DrawerLayout drawerLayout;
    @IocView(id = R.id.home_title_bar)
    private TitleBar titleBar;
    @IocView(id = R.id.mapView)
    private MapView mapView;
    @IocView(id = R.id.home_map_center)
    private MapCenterView mapCenterView;
    @IocView(id = R.id.home_car_type)
    CarTypeView carTypeView;
    @IocView(id = R.id.home_nav_view)
    private NavigationView navView;

    private LocationClient locationClient;
    /**
     * Created along with the activity and registered in init; onMapDestroy unregisters it.
     */
    private final NetReceiver netReceiver = new NetReceiver();

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_home);
        // A DrawerLayout must be measured exactly, so it fills the root instead of wrapping.
        drawerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        titleBar.setTitle(R.string.app_name);
        initTitleBar(titleBar, drawerLayout);

        navView.inflateMenu(R.menu.menu_home);
        navView.setNavigationItemSelectedListener(new HomeNavigationListener(this, navView));
        // Clicks on the inflated header view go to HomeUserClickListener.
        navView.inflateHeaderView(R.layout.nav_header).setOnClickListener(new HomeUserClickListener(this));

        setMapView(mapView);
        getBaiduMap().setOnMapClickListener(new HomeMapClickListener(this));
        // Map status changes reach MapCenterAddressListener, which shares mapCenterView and
        // carTypeView with the location listener registered below.
        getBaiduMap().setOnMapStatusChangeListener(
                new MapCenterAddressListener(this, getBaiduMap(), mapCenterView, carTypeView));

        mapCenterView.setPlaceOrderClickListener(this);
        carTypeView.setCurrentActivity(this);
        // Labels the buttons from whatever AppCache already holds; handleSuccess relabels them
        // after a truck-type load.
        setCarTypeTexts();

        // Built with the application context; it only starts in onMapResume.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(
                new LocationAddressResolver(this, getBaiduMap(), mapView, mapCenterView, carTypeView));

        netReceiver.setListener(new HomeNetworkListener(this));
        // CONNECTIVITY_ACTION broadcasts reach HomeNetworkListener through this receiver.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onNetworkUnavailable() {
        showMapSnackbar(getResources().getString(R.string.error_network_tip));
    }

    @Override
    public void loadData() {
        // Without a server address (the splash screen had no network) the task looks the host up
        // first, then loads the truck types.
        if (isEmpty(BaseApplication.baseUrl)) {
            new HomeHostTask(this).execute();
        } else {
            AppInitializer.init(this);
        }
    }

    @Override
    public void handleSuccess(int bizType, Object resultObj) {
        BaseDataBean baseDataBean = (BaseDataBean) resultObj;
        // Only truck-type replies are handled; any other success result is ignored.
        if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_TRUCKTYPE) {
            // The application fills AppCache, as it does when a push reloads the truck types.
            app.onSuccess(bizType, resultObj);
            // Runs after app.onSuccess, so the button texts read the updated cache.
            setCarTypeTexts();
        }
    }

    @Override
    public void handleError(int responseCode, String errMsg) {
        // Without truck types placing an order says so; nothing to show here.
    }

    @Override
    public void handleFailure(int errCode, String errMsg) {
        switch (errCode) {
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 9004:
                // Code 9004 shows the fixed logout text, while 1003 to 1006 show the server's
                // errMsg; for example, 1004 shows errMsg as sent.
                showMapSnackbar(errCode == 9004 ? getResources().getString(R.string.error_logout) : errMsg);
                // The alias removed is the value stored under global_key_phone, passed through
                // ClassUnits.decode.
                com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(getApplicationContext(),
                        ClassUnits.decode(PreferenceUtils.getString("global_key_phone", "")), null);
                // HomeLogoutRunnable runs 2000 ms later on the activity's handler, after the
                // snackbar has been shown.
                getHandler().postDelayed(new HomeLogoutRunnable(this), 2000);
                break;
            default:
                showMapSnackbar(errMsg);
                break;
        }
    }

    @Override
    public void onContactSelected(Contact contact) {
        // The picked contact goes straight to the car type view, which places the order.
        carTypeView.placeOrder(contact);
    }

    /**
     * The three buttons stand for the first three truck-type keys, as CarTypeView reads them.
     */
    private void setCarTypeTexts() {
        // With fewer than three cached names, the buttons keep their current texts.
        if (AppCache.truckTypeNames.size() > 2) {
            // valueAt walks the SparseArray in ascending key order, so index 0 is the smallest
            // key.
            carTypeView.setSmallCarText(AppCache.truckTypeNames.valueAt(0));
            carTypeView.setMiddleCarText(AppCache.truckTypeNames.valueAt(1));
            carTypeView.setLargeCarText(AppCache.truckTypeNames.valueAt(2));
        }
    }

    @Override
    protected void onMapResume() {
        locationClient.start();
    }

    @Override
    protected void onMapPause() {
        locationClient.stop();
    }

    @Override
    protected void onMapDestroy() {
        // Stopped here as well as in onMapPause, before the receiver registered in init is
        // removed.
        locationClient.stop();
        unregisterReceiver(netReceiver);
    }
}
