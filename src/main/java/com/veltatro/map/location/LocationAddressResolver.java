/*
 * Turns each location fix into a recentred map and a resolved address. A fix arrives through
 * handleLocation, which saves its coordinates to preferences, recentres the map at zoom 18 and
 * starts an asynchronous reverse geocode. The GeoCoder later calls onGetReverseGeoCodeResult on
 * this same object. That callback shows the address in the centre view and hands one Contact to
 * both views. MapCenterAddressListener writes the same city and province preference keys, so
 * whichever result arrives last is the one kept.
 */
package com.veltatro.map.location;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.View.CustomView.CarTypeView;
import com.veltatro.View.CustomView.MapCenterView;
import com.veltatro.util.PreferenceUtils;

public class LocationAddressResolver extends LocationListenerBase implements OnGetGeoCoderResultListener {
    private Activity activity;
    private BaiduMap baiduMap;
    private MapView mapView;
    private MapCenterView mapCenterView;
    private CarTypeView carTypeView;
    /**
     * Last fix received; it stays null until the first non-null location arrives with a map view
     * present.
     */
    private LatLng currentLatLng = null;
    private GeoCoder geoCoder = null;
    /**
     * Last composed address; it starts empty and changes only on a successful reverse geocode.
     */
    private String address = "";

    public LocationAddressResolver(Activity activity, BaiduMap baiduMap, MapView mapView,
                                   MapCenterView mapCenterView, CarTypeView carTypeView) {
        this.activity = activity;
        this.baiduMap = baiduMap;
        this.mapView = mapView;
        this.mapCenterView = mapCenterView;
        this.carTypeView = carTypeView;

        // Each instance has its own GeoCoder with this object as listener, so results of
        // reverseGeoCode come back to onGetReverseGeoCodeResult below.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void handleLocation(BDLocation location) {
        // A fix is dropped when either the location or the map view is null: nothing is saved and
        // no geocode starts.
        if (location != null && mapView != null) {
            // putDouble stores the coordinates as strings, so they must be read back with
            // PreferenceUtils.getDouble.
            PreferenceUtils.putDouble("global_key_lng", location.getLongitude());
            PreferenceUtils.putDouble("global_key_lat", location.getLatitude());

            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            MapUtils.moveMapTo(baiduMap, currentLatLng);
            // The request is asynchronous, so the address is not yet filled in when this method
            // returns.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or any error code is ignored, leaving the previous address, preferences
        // and contacts in place.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // The parts are joined with no separator, in the order city, district, street, street
            // number.
            this.address = reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
            PreferenceUtils.putString("order_key_city", reverseGeoCodeResult.getAddressDetail().city);
            PreferenceUtils.putString("order_key_province", reverseGeoCodeResult.getAddressDetail().province);

            mapCenterView.setAddress(address);
            mapCenterView.setAddressVisibility(true);

            Contact contact = new Contact();
            contact.prov = reverseGeoCodeResult.getAddressDetail().province;
            contact.city = reverseGeoCodeResult.getAddressDetail().city;
            contact.district = reverseGeoCodeResult.getAddressDetail().district;
            contact.address = address;
            // The contact's coordinates come from the geocode result, not from currentLatLng.
            contact.lng = reverseGeoCodeResult.getLocation().longitude;
            contact.lat = reverseGeoCodeResult.getLocation().latitude;
            contact.type = 1;
            contact.linkman = "";
            contact.mobile = "";

            // Both views receive the same Contact instance.
            mapCenterView.setCurrentContact(contact);
            carTypeView.setCurrentContact(contact);
        }
    }
}
