/*
 * Handles drawer menu selections on the home screen. It closes the drawer first, then sends each
 * item id to a screen, a phone call or a dialog. Orders, common drivers, account and news go
 * through the activity's login-gated starters, while feedback, share and more open directly with
 * AppUtils.startActivity. The method always returns true, so every selection counts as handled,
 * including ids that match no case.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.R;
import com.veltatro.View.CustomView.PlainDialog;

class HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    final HomeActivity activity;
    final NavigationView navView;


    HomeNavigationListener(HomeActivity activity, NavigationView navView) {
        this.activity = activity;
        this.navView = navView;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        activity.drawerLayout.closeDrawer(navView);

        switch (menuItem.getItemId()) {
        case R.id.menu_orders:
            activity.startActivityIfLoggedIn(OrdersActivity.class);
            break;
        case R.id.menu_common_driver:
            // The common-driver screen receives the value 1 under global_key_type in its extras
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("global_key_type", 1);
            activity.startActivityWithExtrasIfLoggedIn(
                    CommonDriverActivity.class, bundle);
            break;
        case R.id.menu_account:
            activity.startActivityIfLoggedIn(AccountActivity.class);
            break;
        case R.id.menu_call:
            AppUtils.callPhone(activity, AppConfig.serviceHotline);
            break;
        case R.id.menu_feedback:
            AppUtils.startActivity(activity, FeedbackActivity.class, false);
            break;
        case R.id.menu_share:
            AppUtils.startActivity(activity, ShareActivity.class, false);
            break;
        case R.id.menu_more:
            AppUtils.startActivity(activity, MoreActivity.class, false);
            break;
        case R.id.menu_news:
            activity.startActivityIfLoggedIn(NewsActivity.class);
            break;
        case R.id.menu_settings:
            // After showing the PlainDialog, control falls through into default, which only
            // breaks.
            new PlainDialog(activity).show();
        default:
            break;
        }

        return true;
    }
}
