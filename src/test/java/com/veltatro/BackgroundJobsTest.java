/*
 * Checks three background paths of the app: a screen-on broadcast that sends a push "register"
 * command only once BaseApplication.baseUrl is set, a connectivity broadcast that makes a
 * HomeActivity started offline load the truck types, and an order confirmed without a picked time
 * whose stored deliverDate is the current minute. Broadcasts run on the main looper, so
 * pushRegistrations idles it before counting.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.PlaceOrdersActivity;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.util.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The screen and network receivers, and the order's default time. */
public class BackgroundJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts every broadcast so far whose "command" extra is "register". Idling first delivers
     * pending broadcasts and runs what they post, so a caller can compare counts taken before and
     * after a send.
     */
    private int pushRegistrations() {
        shadowOf(Looper.getMainLooper()).idle();
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("register".equals(intent.getStringExtra("command"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void screenOnRegistersPushAgainOnceTheServerIsKnown() throws Exception {
        // Compared with the starting count rather than zero, so registrations sent before the test
        // do not matter; with the base URL as the test starts, a screen-on adds none.
        int before = pushRegistrations();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(before, pushRegistrations());

        // Once the base URL is set, the next screen-on must add exactly one registration.
        BaseApplication.baseUrl = "https://127.0.0.1";
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(before + 1, pushRegistrations());
    }

    @Test
    public void homeLoadsTheTruckTypesWhenTheNetworkComesBack() throws Exception {
        // The cache is reset so the wait below can only pass through a load this test triggers.
        AppCache.truckTypesLoaded = false;
        AppCache.truckTypeNames.clear();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Home starts with no active network. The saved network info is put back afterwards so the
        // connectivity broadcast finds a connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Passes once the cache is loaded and the small-car label shows the first cached name.
        waitUntil("Home shows the truck types", () -> AppCache.truckTypesLoaded
                && AppCache.truckTypeNames.valueAt(0).equals(((TextView) home.findViewById(R.id.small_car)).getText().toString()));
        // The base URL must still be the loopback address that the screen-on test sets.
        assertEquals("https://127.0.0.1", BaseApplication.baseUrl);
    }

    /**
     * Builds an order contact at the given point, with a fixed name, mobile, city and address.
     */
    private static Contact place(double lat, double lng) {
        Contact contact = new Contact();
        contact.linkman = "Li";
        contact.mobile = "13900000000";
        contact.city = "Beijing";
        contact.address = "Somewhere";
        contact.lat = lat;
        contact.lng = lng;
        return contact;
    }

    @Test
    public void anOrderWithoutAPickedTimeIsForNow() throws Exception {
        String mobile = newShipper();
        logIn(mobile);
        Intent start = new Intent(app, PlaceOrdersActivity.class).putExtra("global_key_type", 1)
                .putExtra("global_key_object", place(39.9149, 116.4108));
        PlaceOrdersActivity order = Robolectric.buildActivity(PlaceOrdersActivity.class, start).setup().get();
        ListView list = (ListView) order.findViewById(R.id.listView);
        // Tapping position 1 starts the address screen. Its result is handed back by hand with
        // RESULT_OK (-1) and position 1, so the destination lands in that row.
        list.performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), -1,
                new Intent().putExtra("global_key_object", place(39.9929, 116.3104)).putExtra("global_key_position", 1));
        // The minute is read just before confirming. If the clock passes a minute boundary before
        // the order is stored, the assertion compares with the minute at check time instead; for
        // example, before ending in :59 and the order stored in the next minute still passes.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String before = minute.format(new Date());

        order.findViewById(R.id.confirmButton).performClick();

        // The waiting-order id is written to preferences once placing succeeds, and the cargo is
        // then read from the server store by that id.
        waitUntil("the order is placed", () -> !PreferenceUtils.getString("global_key_waiting_order_id", "").isEmpty());
        String deliverDate = server.store.cargo(PreferenceUtils.getString("global_key_waiting_order_id", "")).deliverDate;
        assertEquals(deliverDate.equals(before) ? before : minute.format(new Date()), deliverDate);
        // Removes the push alias for this shipper's mobile after the run.
        MiPushClient.unsetAlias(app, mobile, null);
    }
}
