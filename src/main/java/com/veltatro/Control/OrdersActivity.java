/*
 * Builds the orders screen as seven tabs, each an OrdersFragment told through a "global_key_type"
 * argument which order status to list. onCreate must load the title array first, then build the
 * fragments and the adapter, and then attach the adapter to the pager and the tab strip. Each of
 * these steps uses fields set by the step before it.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.veltatro.Control.adapter.OrdersPagerAdapter;
import com.veltatro.Control.base.BaseControlActivity;
import com.veltatro.Control.ordersFragment.OrdersFragment;
import com.veltatro.R;
import com.veltatro.View.ioc.IocView;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseControlActivity {

    @IocView(id = R.id.viewPager)
    private ViewPager viewPager;
    @IocView(id = R.id.tabLayout)
    private TabLayout tabLayout;

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    private OrdersPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLayout(R.layout.orders);
        showTitle(R.string.orders);

        // loadTitles fills titles before createFragments hands them to the adapter; in the
        // opposite order the adapter would receive null.
        loadTitles();
        createFragments();
        // Needs pagerAdapter, which exists only after createFragments.
        setupTabs();
    }

    private void setupTabs() {
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void createFragments() {
        fragments = new ArrayList<>();

        OrdersFragment allFragment = new OrdersFragment();
        OrdersFragment waitingFragment = new OrdersFragment();
        OrdersFragment takenFragment = new OrdersFragment();
        OrdersFragment deliveredFragment = new OrdersFragment();
        OrdersFragment toRateFragment = new OrdersFragment();
        OrdersFragment ratedFragment = new OrdersFragment();
        OrdersFragment cancelledFragment = new OrdersFragment();

        // The type codes do not follow tab order: tabs 4, 5 and 6 carry 8, 9 and 5.
        setFragmentType(allFragment, 0);
        setFragmentType(waitingFragment, 1);
        setFragmentType(takenFragment, 2);
        setFragmentType(deliveredFragment, 3);
        setFragmentType(toRateFragment, 8);
        setFragmentType(ratedFragment, 9);
        setFragmentType(cancelledFragment, 5);

        // The explicit indexes match the order of the calls, so the list holds positions 0 to 6 in
        // this sequence.
        fragments.add(0, allFragment);
        fragments.add(1, waitingFragment);
        fragments.add(2, takenFragment);
        fragments.add(3, deliveredFragment);
        fragments.add(4, toRateFragment);
        fragments.add(5, ratedFragment);
        fragments.add(6, cancelledFragment);

        pagerAdapter = new OrdersPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
    }

    private void loadTitles() {
        titles = getResources().getStringArray(R.array.titles_order_status);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Arguments are set on a freshly created fragment, before it is attached, which is when
     * setArguments is allowed.
     */
    private void setFragmentType(OrdersFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("global_key_type", type);
        fragment.setArguments(bundle);
    }
}
