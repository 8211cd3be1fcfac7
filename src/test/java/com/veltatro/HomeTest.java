/*
 * Exercises HomeActivity with no user logged in. The tests cover a location fix that fills the pin
 * address and the stored position, a truck type's price card, the login redirect when ordering,
 * drawer items that need or skip login, and leaving by pressing back twice. Each test opens Home
 * through openHome, which waits until AppCache holds the truck types, so the truck buttons have
 * their data.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.veltatro.Control.FeedbackActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.base.AppCache;
import com.veltatro.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class HomeTest extends AppTest {

    /**
     * Set by openHome and read by text.
     */
    private HomeActivity home;

    private HomeActivity openHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil("the truck types are loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppCache.truckTypesLoaded;
            }
        });
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void locationFixMovesTheMapAndShowsTheAddressUnderThePin() throws Exception {
        // Both location permissions are granted and a fix is set on the LocationManager before
        // Home starts, so Home's location request can be answered by that fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9149);
        fix.setLongitude(116.4108);
        shadowOf(manager).simulateLocation(fix);

        openHome();

        // The address shows later than the fix, hence the wait. Home also stores the fix's
        // latitude and the city under preference keys.
        waitUntil("the address shows under the pin", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.center_address).contains("Wangfujing Street");
            }
        });
        assertEquals("39.9149", PreferenceUtils.getString("global_key_lat", ""));
        assertEquals("Beijing", PreferenceUtils.getString("order_key_city", ""));
    }

    @Test
    public void truckTypeShowsItsPricesAndOrderingWithoutLoginOpensLogin() throws Exception {
        openHome();

        home.findViewById(R.id.middle_car).performClick();

        assertEquals("Medium truck", text(R.id.car_info_name));
        // Only the numbers 80 and 4 are matched, not the text around them. The actual text is the
        // failure message.
        assertTrue(text(R.id.car_info_price), text(R.id.car_info_price).contains("80"));
        assertTrue(text(R.id.car_info_overprice), text(R.id.car_info_overprice).contains("4"));

        // With no login, placing an order starts LoginActivity instead of the order form.
        home.findViewById(R.id.place_order).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreenOrLoginFirst() throws Exception {
        openHome();
        NavigationView navigation = (NavigationView) home.findViewById(R.id.home_nav_view);

        // Orders needs a login and starts LoginActivity, while feedback opens directly.
        // getNextStartedActivity takes each intent off the queue, so the second check sees only
        // the feedback start.
        navigation.getMenu().performIdentifierAction(R.id.menu_orders, 0);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        navigation.getMenu().performIdentifierAction(R.id.menu_feedback, 0);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doubleBackLeaves() throws Exception {
        openHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back press only shows the confirm toast and keeps Home open; a second press
        // right after finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.logout_Confirm_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
