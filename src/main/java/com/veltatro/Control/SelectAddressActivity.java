/*
 * Address picker for an order. It first lists saved search history as name-only PoiInfo rows,
 * adding a footer whose click goes to SelectAddressClearListener. Typing runs a city POI search
 * whose results go to SelectAddressPoiListener, and clearing the text restores the history rows
 * and footer. When the adapter reports a choice with select true, the name is copied into the edit
 * box. With select false, a matching city saves the name to history and returns city, name,
 * address and coordinates as the activity result.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.veltatro.Control.adapter.AddressSelectListener;
import com.veltatro.Control.adapter.PoiAddressAdapter;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.util.PreferenceUtils;
import com.veltatro.util.StorageUtils;
import com.veltatro.View.ioc.IocView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class SelectAddressActivity extends BaseHttpControlActivity implements
        TextWatcher, OnGetSuggestionResultListener, AddressSelectListener {

    @IocView(id = R.id.edit_content)
    EditText addressEdit;
    @IocView(id = R.id.list_view)
    ListView addressList;
    /**
     * One adapter is shared by the history rows and the search results; setItems swaps what it
     * shows.
     */
    PoiAddressAdapter addressAdapter;

    /**
     * Kept as a field so onTextChanged can re-add it after selectAddress removed it; it stays null
     * when there was no history.
     */
    View footerView;
    private LinearLayout footerLayout;
    private TextView footerText;

    private SuggestionSearch suggestionSearch = null;
    /**
     * Holds only the history rows; it is created in initHistory and shown again whenever the text
     * is cleared.
     */
    private List<PoiInfo> poiList = null;
    /**
     * Created with the activity and released in onDestroy.
     */
    private PoiSearch poiSearch = PoiSearch.newInstance();

    /**
     * Built at field initialisation with this activity, then attached to poiSearch in initHistory.
     */
    OnGetPoiSearchResultListener poiResultListener = new SelectAddressPoiListener(this);

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_order_select_address);
        showTitle(R.string.brand_address);

        // Order matters: initAddressList reads poiList, which initHistory creates.
        initHistory();
        initAddressList();
    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.network_remind));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {

    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {

    }

    @Override
    public void handleError(int actionId, String errorMsg) {

    }

    private void initHistory() {
        addressEdit.setVisibility(View.VISIBLE);
        addressEdit.addTextChangedListener(this);

        if (null == poiList) {
            poiList = new ArrayList<PoiInfo>();
        }

        // Each saved string becomes a PoiInfo with only name set, so history rows carry no city,
        // address or location.
        List<String> list = StorageUtils.getSearchHistory();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                PoiInfo info = new PoiInfo();
                info.name = list.get(i);
                poiList.add(info);
            }
        }

        // 初始化搜索模块，注册事件监听
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
    }

    private void initAddressList() {
        // The footer is added only when history exists, so an empty history leaves footerView
        // null.
        if (!poiList.isEmpty()) {
            footerView = AppConfig.layoutInflater.inflate(
                    R.layout.pull_to_handle_footer, null);
            footerLayout = (LinearLayout) footerView.findViewById(R.id.pull_to_handle);
            footerText = (TextView) footerView.findViewById(R.id.footer_text);

            footerText.setGravity(Gravity.CENTER);
            footerText.setText("");

            View imageView = footerView.findViewById(R.id.footer_image);
            imageView.setVisibility(View.GONE);

            footerLayout.setOnClickListener(new SelectAddressClearListener(this));
            addressList.addFooterView(footerView);
        }
        addressAdapter = new PoiAddressAdapter();
        addressAdapter.setMultiSelect(true);
        addressAdapter.setOnAddressSelectListener(this);
        addressAdapter.setItems(poiList);
        addressList.setAdapter(addressAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isNetworkAvailable()) {
            // Every non-empty change starts a new search in the city saved under order_key_city,
            // at most 25 results per page. The results come back through poiResultListener, not
            // here.
            if (!isEmpty(s)) {
                poiSearch.searchInCity((new PoiCitySearchOption())
                        .city(PreferenceUtils.getString("order_key_city", ""))
                        .keyword(s.toString())
                        .pageCapacity(25));
            } else {
                // Empty text brings back the history rows.
                addressAdapter.setItems(poiList);

                // The footer is re-added only if it exists and is not already attached, so it
                // never appears twice.
                if (footerView != null && addressList.getFooterViewsCount() == 0)
                    addressList.addFooterView(footerView);
                addressAdapter.setMultiSelect(true);
            }
        } else {
            showToast(getResources().getString(R.string.network_remind));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the search object created with the field.
        poiSearch.destroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
    }

    @Override
    public void selectAddress(final PoiInfo address, boolean select) {
        // With select false, the choice is returned only when its city equals the saved order
        // city; otherwise a hint toast shows and the screen stays.
        if (!select) {
            if (address.city.replace("", "").equals(PreferenceUtils.getString("order_key_city", "").replace("", ""))) {
                // Saves the chosen name to history before leaving.
                StorageUtils.addSearchHistory(address.name);

                Intent intent = new Intent();
                intent.putExtra("order_key_city", address.city);
                intent.putExtra("order_key_district", address.name);
                intent.putExtra("order_key_address_detail", address.address);
                intent.putExtra("order_key_longitude", address.location.longitude);
                intent.putExtra("order_key_latitude", address.location.latitude);
                // Hands city, name as district, address and coordinates to the calling activity
                // under the order_key_ extras.
                setResult(RESULT_OK, intent);

                AppUtils.finishToRoot(this, true);
            } else {
                showToast(getString(R.string.order_select_address_hint));
            }
        } else {
            // setText fires onTextChanged, which starts a search for the name; the footer and list
            // are then cleared until the results arrive.
            addressEdit.setText(address.name);

            addressList.removeFooterView(footerView);
            addressAdapter.setItems(null);
        }
    }

}
