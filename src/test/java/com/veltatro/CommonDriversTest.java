/*
 * Drives the shipper's common-driver screens against the test server. The tests cover adding a
 * driver found by mobile, picking a listed driver to open an order for that driver's truck, the
 * messages for unknown numbers and outages, paging by 40, a parcel round trip of a driver profile,
 * binding rows with missing fields, and a pull-down refresh after an offline start. Drivers are
 * created through otherParty on the driver side. logInShipper keeps the shipper's mobile and Home
 * in fields, so stopPush can drop the push alias after each test. Screens are built one at a time,
 * so results between them are handed back with receiveResult.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.model.bean.driver.DriverUserInfoBean;
import com.veltatro.Control.AddDriverActivity;
import com.veltatro.Control.CommonDriverActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.PlaceOrdersActivity;
import com.veltatro.Control.adapter.AddDriverAdapter;
import com.veltatro.Control.adapter.DriverListAdapter;
import com.veltatro.Control.base.AppCache;
import com.business.model.bean.shipper.ShipperDriverListItemBean;
import com.business.model.bean.shipper.ShipperaddDriverBean;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class CommonDriversTest extends AppTest {

    /**
     * Shared by all tests of this class, so two mobiles made with the same clock value still
     * differ.
     */
    private static int drivers;
    private String shipper;
    private HomeActivity home;

    /** Registers a driver through the driver side of the server and returns the mobile. */
    private static String newDriver(String name, int truckType) throws Exception {
        // Builds "137" followed by eight digits taken from the clock plus the counter. For
        // example, a clock remainder of 12345678 with the counter becoming 1 gives 13712345679.
        // The truck number reuses the digits from index 6 on, which here gives B45679.
        String mobile = String.format("137%08d", System.nanoTime() % 100000000L + ++drivers);
        String json = "{\"mobile\":\"" + mobile + "\",\"name\":\"" + name + "\",\"truckType\":" + truckType
                + ",\"truckNo\":\"B" + mobile.substring(6) + "\",\"lat\":\"39.91\",\"lng\":\"116.41\"}";
        otherParty("driverApp", "register", json);
        return mobile;
    }

    /**
     * Creates and logs in a fresh shipper, then waits until AppCache holds the truck types, so
     * screens opened afterwards start with them.
     */
    private void logInShipper() throws Exception {
        shipper = newShipper();
        home = logIn(shipper);
        waitUntil("the truck types are loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppCache.truckTypesLoaded;
            }
        });
    }

    @After
    public void stopPush() {
        // Skipped when logInShipper never ran, as in the parcel test.
        if (home != null) {
            com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(home, shipper, null);
        }
    }

    /** Opens the common drivers from the drawer and waits for the first page. */
    private CommonDriverActivity openCommonDrivers() throws Exception {
        ((NavigationView) home.findViewById(R.id.home_nav_view)).getMenu()
                .performIdentifierAction(R.id.menu_common_driver, 0);
        // The drawer item starts the list. The latest dialog right after that is taken as its
        // loading dialog, and its hiding marks the first page as loaded.
        CommonDriverActivity list = nextActivity(CommonDriverActivity.class);
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the first page is loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        return list;
    }

    private static RecyclerView rows(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private static void waitForRows(final Activity activity, final int count) throws Exception {
        waitUntil(count + " rows show", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: the adapter can report the count before layout has made
                // any row view, and rowText reads child 0.
                return rows(activity).getAdapter().getItemCount() == count && rows(activity).getChildCount() > 0;
            }
        });
    }

    /**
     * Reads a view's text from the first visible row only.
     */
    private static String rowText(Activity activity, int id) {
        return ((TextView) rows(activity).getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void waitForMessage(final Activity activity, final String message) throws Exception {
        waitUntil("the screen shows " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The snackbar text view exists only while a snackbar is attached to the window,
                // hence the null check.
                TextView shown = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
                return shown != null && message.equals(shown.getText().toString());
            }
        });
    }

    @Test
    public void driverAddedByPhoneShowsInTheCommonList() throws Exception {
        String driver = newDriver("Wang Wei", 2);
        logInShipper();
        CommonDriverActivity list = openCommonDrivers();

        // The title bar's right button opens the add screen for a result. The request code is
        // pinned because the result is handed back with the same intent later.
        list.findViewById(R.id.right_button).performClick();
        IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(6400, add.requestCode);
        // Typing the mobile alone starts the lookup; no button is pressed.
        AddDriverActivity adding = Robolectric.buildActivity(AddDriverActivity.class, add.intent).setup().get();
        ((EditText) adding.findViewById(R.id.driverPhone)).setText(driver);
        waitForRows(adding, 1);
        assertEquals("Wang Wei", rowText(adding, R.id.name));
        // Adding the found driver shows "Driver added" and then finishes the add screen.
        rows(adding).getChildAt(0).findViewById(R.id.call_button).performClick();
        waitForMessage(adding, "Driver added");
        waitUntil("the add screen closes", adding::isFinishing);

        // The add screen was built apart from the list, so its result code is passed back here by
        // hand, with no data.
        shadowOf(list).receiveResult(add.intent, shadowOf(adding).getResultCode(), null);

        waitForRows(list, 1);
        assertEquals("Wang Wei", rowText(list, R.id.name));
    }

    @Test
    public void pickedDriverOpensTheOrderForItsTruck() throws Exception {
        String driver = newDriver("Li Na", 3);
        logInShipper();
        // Binds the driver in the server store directly, so the list gets its row without going
        // through the add screen.
        server.store.shipper(shipper).drivers.add(driver);
        CommonDriverActivity list = openCommonDrivers();
        waitForRows(list, 1);
        // A driver registered with truck type 3 is expected to read "Large truck". The actual text
        // is the failure message.
        assertTrue(rowText(list, R.id.truck_info), rowText(list, R.id.truck_info).contains("Large truck"));

        rows(list).getChildAt(0).findViewById(R.id.call_button).performClick();

        // Picking a row starts PlaceOrdersActivity with the driver's truck type and truck id, and
        // closes the list.
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(PlaceOrdersActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("global_key_type", 0));
        assertTrue(list.isFinishing());
        assertEquals(server.store.driver(driver).truckId, order.getStringExtra("global_key_truckID"));
        // The order form built from that intent shows the has-truck icon.
        PlaceOrdersActivity placing = Robolectric.buildActivity(PlaceOrdersActivity.class, order).setup().get();
        assertEquals(R.drawable.ic_has_truck,
                shadowOf(((ImageView) placing.findViewById(R.id.truckIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownMobileAndAnOutageShowAMessage() throws Exception {
        logInShipper();
        AddDriverActivity adding = Robolectric.buildActivity(AddDriverActivity.class).setup().get();

        ((EditText) adding.findViewById(R.id.driverPhone)).setText("13600000000");

        // An unregistered number shows the message and leaves the result list empty.
        waitForMessage(adding, "No driver is registered with this mobile number");
        assertEquals(0, rows(adding).getAdapter().getItemCount());

        // During an outage the request-failure text shows, and the loading dialog must be hidden
        // again afterwards.
        server.down = true;
        ((EditText) adding.findViewById(R.id.driverPhone)).setText("13600000001");
        waitForMessage(adding, adding.getString(R.string.request_exception_tip));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listPagesByFortyAndLoadsTheNextPage() throws Exception {
        logInShipper();
        // 41 drivers make one full page of 40 plus a second page holding one driver.
        for (int i = 0; i < 41; i++) {
            server.store.shipper(shipper).drivers.add(newDriver("Driver " + i, 1));
        }
        CommonDriverActivity list = openCommonDrivers();
        waitForRows(list, 40);
        BGARefreshLayout refresh = (BGARefreshLayout) list.findViewById(R.id.common_drivers_refresh);
        // The first load-more runs while the server is down. waitForReload lets that attempt
        // settle before the server comes back.
        server.down = true;
        list.onBGARefreshLayoutBeginLoadingMore(refresh);
        waitForReload(list);
        server.down = false;

        // The retry with the server up must fetch the one remaining driver.
        list.onBGARefreshLayoutBeginLoadingMore(refresh);

        waitForRows(list, 41);
        // With all 41 rows shown, the load-more callback must answer false.
        assertFalse(list.onBGARefreshLayoutBeginLoadingMore(refresh));
    }

    @Test
    public void aDriverProfileKeepsItsTruckTypeNameAndReferrerThroughAParcel() throws Exception {
        // Builds the profile from JSON, then writes it to a Parcel and reads it back, to check
        // that name, truckTypeName and pmobile all survive.
        DriverUserInfoBean profile = (DriverUserInfoBean) new DriverUserInfoBean().translate(new JSONObject(
                "{\"name\":\"Wang\",\"truckTypeName\":\"Small van\",\"pmobile\":\"13900000001\"}"));
        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, and createFromParcel reads from the current
        // position, so the parcel is rewound first.
        parcel.setDataPosition(0);
        DriverUserInfoBean rebuilt = DriverUserInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Wang", rebuilt.name);
        assertEquals("Small van", rebuilt.truckTypeName);
        assertEquals("13900000001", rebuilt.pmobile);
    }

    @Test
    public void reboundRowsShowOnlyTheNewDriver() throws Exception {
        String known = newDriver("Li Na", 3), found = newDriver("Wang Wei", 2);
        // Gives the found driver a face, so the later rebind to an item without one has something
        // to clear.
        server.store.driver(found).face = "http://api.freight.example/files/face.jpg";
        logInShipper();
        server.store.shipper(shipper).drivers.add(known);
        CommonDriverActivity list = openCommonDrivers();
        waitForRows(list, 1);
        // An item with a star and a truck number but no truck type is appended after the known
        // driver. It is bound, as position 1, into the first row's holder so that rowText can read
        // it.
        ShipperDriverListItemBean noTruckType = new ShipperDriverListItemBean();
        noTruckType.star = "1";
        noTruckType.truckNo = "C-1";
        ((DriverListAdapter) rows(list).getAdapter()).appendItems(Arrays.asList(noTruckType));
        rows(list).getAdapter().onBindViewHolder(rows(list).getChildViewHolder(rows(list).getChildAt(0)), 1);
        // The expected text is the truck number after a single space, with nothing shown for the
        // missing type name.
        assertEquals(" C-1", rowText(list, R.id.truck_info));

        AddDriverActivity adding = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        ((EditText) adding.findViewById(R.id.driverPhone)).setText(found);
        waitForRows(adding, 1);
        RecyclerView.ViewHolder row = rows(adding).getChildViewHolder(rows(adding).getChildAt(0));
        // The found driver's row is rebound to an item with neither mobile nor face, and the
        // avatar's URL field must then be empty.
        ShipperaddDriverBean noMobileOrFace = new ShipperaddDriverBean();
        noMobileOrFace.star = "1";
        ((AddDriverAdapter) rows(adding).getAdapter()).setItems(Arrays.asList(noMobileOrFace));
        rows(adding).getAdapter().onBindViewHolder(row, 0);
        assertEquals("", ReflectionHelpers.getField(row.itemView.findViewById(R.id.avatar), "mUrl"));
        row.itemView.findViewById(R.id.call_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog after the add tap is waited on. Once it hides, the shipper's drivers
        // on the server must still be only the known one.
        waitUntil("no add is pending", () -> !loading.isShowing());
        assertEquals(Arrays.asList(known), server.store.shipper(shipper).drivers);
    }

    @Test
    public void pullingDownAfterAnOfflineStartListsTheDrivers() throws Exception {
        logInShipper();
        server.store.shipper(shipper).drivers.add(newDriver("Zhou Jie", 1));
        // The list starts with no network, so its first load shows no rows. The saved network info
        // is restored before the pull.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CommonDriverActivity list = Robolectric.buildActivity(CommonDriverActivity.class).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);

        ((BGARefreshLayout) list.findViewById(R.id.common_drivers_refresh)).beginRefreshing();

        waitForRows(list, 1);
    }
}
