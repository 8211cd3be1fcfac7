/*
 * Keeps the address shown in MapCenterView in step with the map centre as the map moves. While the
 * map moves, the address is hidden. When movement finishes, the map is recentred at zoom 18 on the
 * final target and a reverse geocode starts. Its asynchronous result is shown, written to the same
 * city and province keys that LocationAddressResolver uses, and passed as a Contact to both views.
 * Unlike that class, it keeps no address or position between callbacks.
 */
package com.veltatro.map.location;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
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

public class MapCenterAddressListener implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
    private Context context;
    private MapCenterView mapCenterView;
    private CarTypeView carTypeView;

    private GeoCoder geoCoder = null;
    private BaiduMap baiduMap = null;

    public MapCenterAddressListener(Context context, BaiduMap baiduMap, MapCenterView mapCenterView, CarTypeView carTypeView) {
        this.context = context;
        this.baiduMap = baiduMap;
        this.mapCenterView = mapCenterView;
        this.carTypeView = carTypeView;
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // This runs repeatedly during movement; the address stays hidden until a successful
        // geocode result makes it visible again.
        mapCenterView.setAddressVisibility(false);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // mapStatus.target is the centre where movement stopped; recentring on it also resets the
        // zoom to 18.
        MapUtils.moveMapTo(baiduMap, mapStatus.target);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a null result or an error code the address stays hidden, because onMapStatusChange
        // already turned it off.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // The address is joined the same way as in LocationAddressResolver: city, district,
            // street and street number, with no separator.
            String address = reverseGeoCodeResult.getAddressDetail().city +
                    reverseGeoCodeResult.getAddressDetail().district +
                    reverseGeoCodeResult.getAddressDetail().street +
                    reverseGeoCodeResult.getAddressDetail().streetNumber;
            PreferenceUtils.putString("order_key_city", reverseGeoCodeResult.getAddressDetail().city);
            PreferenceUtils.putString("order_key_province", reverseGeoCodeResult.getAddressDetail().province);

            mapCenterView.setAddress(address);
            mapCenterView.setAddressVisibility(true);

            Contact contact = new Contact();
            contact.prov = reverseGeoCodeResult.getAddressDetail().province;
            contact.city = reverseGeoCodeResult.getAddressDetail().city;
            contact.district = reverseGeoCodeResult.getAddressDetail().district;
            contact.address = address;
            contact.lng = reverseGeoCodeResult.getLocation().longitude;
            contact.lat = reverseGeoCodeResult.getLocation().latitude;
            // Type 1 and the empty linkman and mobile match the contact built in
            // LocationAddressResolver.
            contact.type = 1;
            contact.linkman = "";
            contact.mobile = "";

            mapCenterView.setCurrentContact(contact);
            carTypeView.setCurrentContact(contact);
        }
    }
}
