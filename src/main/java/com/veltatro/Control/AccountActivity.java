/*
 * Shows a two-page pager: page 0 holds an IntegralFragment and page 1 a CouponFragment, and two
 * segment buttons switch between them. onCreate builds the fragment list and the adapter.
 * IntegralFragment reports its total back through onTotalChanged, which rewrites the label on
 * integralButton. onClick turns the pressed button into a page index, and selectTab keeps the
 * button styling in step with the pager. onResume always moves the pager back to page 0.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.veltatro.Control.accountFragment.CouponFragment;
import com.veltatro.Control.accountFragment.IntegralFragment;
import com.veltatro.Control.accountFragment.TotalCountCallback;
import com.veltatro.Control.adapter.AccountPagerAdapter;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.BaseControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.util.StorageUtils;

import java.util.ArrayList;

/**
 * 我的账户Activity
 */
public class AccountActivity extends BaseControlActivity implements TotalCountCallback {

    /**
     * The order is fixed: index 0 is the IntegralFragment and index 1 the CouponFragment, matching
     * the 0/1 values that onClick and selectTab use.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Set to 1 when tabButton is pressed and to 0 when integralButton is pressed.
     */
    private int selectedTab = 0;

    @IocView(id = R.id.observableview)
    private ViewPager viewPager;
    @IocView(id = R.id.tab_button)
    private Button tabButton;
    @IocView(id = R.id.integral_button)
    private Button integralButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLayout(R.layout.activity_account);
        showTitle(R.string.accountActivityTitle);

        initFragments();
    }

    /**
     * Must run after the views are bound, because it passes viewPager to the adapter and writes to
     * integralButton.
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        IntegralFragment integralFragment = new IntegralFragment();
        // Registers this activity so the fragment's total reaches onTotalChanged.
        integralFragment.setTotalListener(this);
        fragments.add(0, integralFragment);
        fragments.add(1, new CouponFragment());

        AccountPagerAdapter adapter = new AccountPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        adapter.setPageChangeListener(new AccountPageChangeListener(this));

        // Shows a total of "0" until the fragment reports a value.
        integralButton.setText(String.format(getResources().getString(R.string.totalIntegralText), "0"));
    }

    /**
     * Only tab 1 selects tabButton (selected left segment, white text, with integralButton in red
     * text); any other value selects integralButton instead.
     */
    void selectTab(int tab) {
        integralButton.setBackgroundResource(tab == 1 ? R.drawable.segment_right : R.drawable.segment_right_selected);
        integralButton.setTextColor(AppConfig.appContext.getResources()
                .getColor(tab == 1 ? R.color.red : R.color.white));
        tabButton.setBackgroundResource(tab == 1 ? R.drawable.segment_left_selected : R.drawable.segment_left);
        tabButton.setTextColor(AppConfig.appContext.getResources()
                .getColor(tab == 1 ? R.color.white : R.color.red));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags the page-0 fragment as visible to the user before the pager is moved back to it on
        // every resume.
        fragments.get(0).setUserVisibleHint(true);
        viewPager.setCurrentItem(0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.integral_button:
            case R.id.tab_button:
                selectedTab = v.getId() == R.id.tab_button ? 1 : 0;
                this.selectTab(selectedTab);
                viewPager.setCurrentItem(selectedTab);
                break;
            default:
                break;
        }
    }


    @Override
    public void onTotalChanged(String total) {
        // A null total shows 0; otherwise the string is parsed as a double and cast to int, so
        // "12.9" shows 12.
        integralButton.setText(String.format(getResources().getString(R.string.totalIntegralText),
                total == null ? 0 : (int)StorageUtils.parseDoubleOrDefault(total)));
    }
}
