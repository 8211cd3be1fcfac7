/*
 * Drives the shipper's order flow end to end against the local server: placeOrder logs a new
 * shipper in and places an order, openWaiting opens the waiting screen for it, runTimer runs the
 * countdown service the app asked for, and the driverApp calls act as a driver taking the order
 * and moving. Tests then check screen texts, dialogs, snackbars and the server store. The fields
 * carry the shipper, order and controllers of the current test, and stop uses them after each test
 * to release what that test started.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.business.model.bean.shipper.SipperAddCargoBean;
import com.veltatro.Control.DriverLocationActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.OrderWaitingActivity;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.api.CargoApi;
import com.veltatro.util.DateUtils;
import com.veltatro.util.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Waiting for a driver, the push that a driver took the order, tracking and cancelling with a reason. */
public class WaitingTest extends AppTest {

    /**
     * Static, so it keeps counting across the tests of this class; it keeps two drivers made close
     * together from getting the same mobile.
     */
    private static int drivers;
    private String shipper;
    private String cargoId;
    private int truckNum;
    /**
     * Kept so stop can tear the screen down; a test that does that itself sets this to null.
     */
    private ActivityController<OrderWaitingActivity> waitingScreen;
    private ServiceController<TimerService> timer;

    @After
    public void stop() {
        // Each step is skipped when the test never got that far, such as a test that never ran the
        // timer.
        if (shipper != null) {
            MiPushClient.unsetAlias(RuntimeEnvironment.getApplication(), shipper, null);
        }
        if (waitingScreen != null) {
            waitingScreen.pause().stop().destroy();
        }
        if (timer != null) {
            timer.destroy();
        }
    }

    /** A new shipper logs in and places a medium-truck order for all drivers through CargoApi.addCargo. */
    private void placeOrder() throws Exception {
        // BaseApplication makes its push handler once per process, for the application of the time; Robolectric
        // makes a new application for each test, so the handler is made again for this one.
        Field handler = BaseApplication.class.getDeclaredField("pushHandler");
        // The field is static, so set takes a null receiver; clearing it lets the app make a new
        // handler for this test's application.
        handler.setAccessible(true);
        handler.set(null, null);
        shipper = newShipper();
        logIn(shipper);
        Reply placed = new Reply();
        // The two contacts are the stops of type 1 and 2, at 39.91,116.41 and 39.95,116.45; await
        // blocks until the server answers, and its result is taken as the placed order.
        CargoApi.addCargo(placed, DateUtils.formatNow(), 1, "", "", 2, 1, 12, 108, 0, new ArrayList<String>(),
                Arrays.asList(contact(1, 39.91, 116.41), contact(2, 39.95, 116.45)));
        SipperAddCargoBean order = (SipperAddCargoBean) placed.await().result;
        cargoId = order.cargoId;
        // truckNum comes as text; it is the number the waiting screen shows, and a push after one
        // more driver registers shows it plus one.
        truckNum = Integer.parseInt(order.truckNum);
        // Marks the order as waiting the way the app does; tests that end the order expect this
        // key back at the empty string.
        PreferenceUtils.putString("global_key_waiting_order_id", cargoId);
    }

    private static Contact contact(int type, double lat, double lng) {
        Contact contact = new Contact();
        contact.type = type;
        contact.lat = lat;
        contact.lng = lng;
        contact.address = "Stop " + type;
        contact.mobile = "13800000000";
        return contact;
    }

    /** Opens the waiting screen as PlaceOrdersActivity does after addCargo. */
    private OrderWaitingActivity openWaiting() {
        // truckNum goes in as a string, as it arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWaitingActivity.class)
                .putExtra("global_key_value", "" + truckNum).putExtra("global_cargo_id", cargoId)
                .putExtra("global_key_type", 1);
        waitingScreen = Robolectric.buildActivity(OrderWaitingActivity.class, intent).setup();
        return waitingScreen.get();
    }

    /** Runs the countdown service that the app started last, as the system would. */
    private void runTimer() {
        // Takes the next start request Robolectric queued for the app and runs TimerService with
        // it, with flags 0 and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        timer = Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1);
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock on and runs each task that falls due, so countdown ticks
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar that the screen's showToast shows, or null. */
    private static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** A call of the driver app. */
    private static JSONObject driverApp(String method, String json) throws Exception {
        return otherParty("driverApp", method, json);
    }

    /** Registers a medium-truck driver at 39.92, 116.42 and returns the mobile. */
    private static String newDriver() throws Exception {
        // The mobile is 137 and eight digits: nanoTime modulo 100000000 plus the counter, so with
        // a clock ending 12345678 and the first driver it is 13712345679. Its last four digits,
        // 5679 here, make the name Driver 5679 and the plate B5679.
        String mobile = String.format("137%08d", System.nanoTime() % 100000000L + ++drivers);
        // The registered position 39.92,116.42 is where tracking starts, and truck type 2 is what
        // the tracking card shows as Medium truck.
        driverApp("register", "{\"mobile\":\"" + mobile + "\",\"name\":\"Driver " + mobile.substring(7)
                + "\",\"truckType\":2,\"truckNo\":\"B" + mobile.substring(7) + "\",\"lat\":\"39.92\",\"lng\":\"116.42\"}");
        return mobile;
    }

    /** A driver takes the waiting order, then reports the positions (lat, lng pairs); the push opens tracking. */
    private DriverLocationActivity takenBy(String driver, String... positions) throws Exception {
        driverApp("confirmHold", "{\"mobile\":\"" + driver + "\",\"cargoId\":\"" + cargoId + "\"}");
        // positions must come in pairs; an odd count reads past the end of the array.
        for (int i = 0; i < positions.length; i += 2) {
            driverApp("position", "{\"mobile\":\"" + driver + "\",\"lat\":\"" + positions[i] + "\",\"lng\":\""
                    + positions[i + 1] + "\"}");
        }
        // Waits for the tracking screen that the app opens on the push sent when the driver
        // confirms.
        return nextActivity(DriverLocationActivity.class);
    }

    @Test
    public void waitingScreenCountsDownAndCancellingEndsTheOrder() throws Exception {
        placeOrder();
        final OrderWaitingActivity waiting = openWaiting();
        runTimer();

        // The info line shows how many trucks the order went to.
        assertEquals(waiting.getString(R.string.shipper_push_truck_found, truckNum), text(waiting, R.id.infoText));
        idle(5);
        // The countdown starts at 06:00, 360 seconds; after 5 it reads 360 - 5 = 355 seconds,
        // shown as 05:55.
        assertEquals("05:55", text(waiting, R.id.timeText));

        waiting.findViewById(R.id.right_button).performClick();
        // The cancel button asks first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the waiting screen closes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return waiting.isFinishing();
            }
        });
        assertEquals("Order cancelled", snackbar(waiting));
        // The store holds status 5 for a cancelled order, as the reason test also checks.
        assertEquals(5, server.store.cargo(cargoId).status);
        assertEquals("", PreferenceUtils.getString("global_key_waiting_order_id", ""));
    }

    @Test
    public void cancellingAnOrderThatIsNoLongerWaitingShowsTheRefusal() throws Exception {
        placeOrder();
        final OrderWaitingActivity waiting = openWaiting();
        // Cancels through the API first, so when the screen's own cancel reaches the server the
        // order is no longer waiting.
        Reply cancelledElsewhere = new Reply();
        CargoApi.cancelCargo(cancelledElsewhere, cargoId);
        cancelledElsewhere.await();

        waiting.findViewById(R.id.right_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the refusal shows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "This order cannot be cancelled".equals(snackbar(waiting));
            }
        });
        assertFalse(waiting.isFinishing());
    }

    @Test
    public void keepWaitingAfterTheCountdownPushesTheOrderAgain() throws Exception {
        placeOrder();
        final OrderWaitingActivity waiting = openWaiting();
        runTimer();
        // This driver registered after the order was placed, so pushing again reaches one truck
        // more.
        newDriver();

        // Runs out the whole 360-second countdown, which ends in the timeout dialog.
        idle(360);
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(waiting.getString(R.string.order_time_finished), shadowOf(timeout).getMessage().toString());
        timeout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the trucks notified again show", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(waiting, R.id.infoText).equals(
                        waiting.getString(R.string.shipper_push_truck_found, truckNum + 1));
            }
        });
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Keeping on restarts the countdown service with a full 360 seconds.
        assertEquals(360, restart.getIntExtra("key_newTime", 0));
    }

    @Test
    public void orderIsPushedAgainWhenThreeMinutesAreLeft() throws Exception {
        placeOrder();
        // The driver registers after the order is placed, so the first push missed it and only the
        // push at three minutes left can reach it.
        final String driver = newDriver();
        openWaiting();
        runTimer();

        // 179 seconds in, 181 are left, one above the three-minute mark; the real half-second
        // sleep gives any asynchronous server call time to land before checking that nothing was
        // queued.
        idle(179);
        Thread.sleep(500);
        assertTrue(server.store.queuedPushes(driver).isEmpty());
        // The 180th second leaves 360 - 180 = 180 seconds, three minutes, and the pushCargo
        // message should then be queued for the driver.
        idle(1);
        waitUntil("the driver is notified again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.queuedPushes(driver).contains(
                        "{\"action\":\"pushCargo\",\"cargoId\":\"" + cargoId + "\"}");
            }
        });
    }

    @Test
    public void driverTakingTheOrderOpensTrackingByPush() throws Exception {
        placeOrder();
        String driver = newDriver();
        OrderWaitingActivity waiting = openWaiting();

        DriverLocationActivity tracking = takenBy(driver);

        // Taking the order ends waiting: the screen finishes and the saved order id is cleared.
        assertTrue(waiting.isFinishing());
        assertEquals("", PreferenceUtils.getString("global_key_waiting_order_id", ""));
        // The dialog title names the driver, Driver plus the mobile's last four digits.
        assertEquals(tracking.getString(R.string.driverReject, "Driver " + driver.substring(7)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A taken order holds status 2 in the store.
        assertEquals(2, server.store.cargo(cargoId).status);
    }

    @Test
    public void trackingShowsTheDriverAndMovesBetweenPositions() throws Exception {
        placeOrder();
        String driver = newDriver();
        openWaiting();
        final DriverLocationActivity tracking = takenBy(driver, "39.93", "116.43", "39.94", "116.44");
        // One-element array so the anonymous listener can write the centre it last moved to.
        final LatLng[] shown = new LatLng[1];
        ((MapView) tracking.findViewById(R.id.mapView)).getMap().setOnMapStatusChangeListener(
                new BaiduMap.OnMapStatusChangeListener() {
                    public void onMapStatusChangeStart(MapStatus status) {
                    }

                    public void onMapStatusChange(MapStatus status) {
                    }

                    // Only the end of a map move is recorded, so the check sees where each
                    // animation stops.
                    public void onMapStatusChangeFinish(MapStatus status) {
                        shown[0] = status.target;
                    }
                });

        final String name = "Driver " + driver.substring(7);
        waitUntil("the driver card shows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(tracking, R.id.textName).equals(name);
            }
        });
        assertEquals("Medium truck B" + driver.substring(7), text(tracking, R.id.textCarType));
        // The driver's positions run registered 39.92, then reported 39.93 and 39.94; second,
        // first and last pick them, and idle(1) lets each map move finish.
        tracking.findViewById(R.id.second_location_text).performClick();
        idle(1);
        assertEquals("39.93,116.43", shown[0].latitude + "," + shown[0].longitude);
        tracking.findViewById(R.id.first_location_text).performClick();
        idle(1);
        assertEquals("39.92,116.42", shown[0].latitude + "," + shown[0].longitude);
        tracking.findViewById(R.id.last_location_text).performClick();
        idle(1);
        assertEquals("39.94,116.44", shown[0].latitude + "," + shown[0].longitude);
    }

    @Test
    public void trackingThatCannotReachTheServerSaysSo() throws Exception {
        placeOrder();
        // The server is down before tracking opens, so its first load fails.
        server.down = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverLocationActivity.class)
                .putExtra("global_cargo_id", cargoId).putExtra("global_cargo_type", 2);
        final DriverLocationActivity tracking = Robolectric.buildActivity(DriverLocationActivity.class, intent)
                .setup().get();
        waitUntil("the error shows", () -> tracking.getString(R.string.error).equals(snackbar(tracking)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingWithAReasonEndsTheOrderAndGoesHome() throws Exception {
        placeOrder();
        String driver = newDriver();
        openWaiting();
        final DriverLocationActivity tracking = takenBy(driver);

        tracking.findViewById(R.id.right_button).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = (ListView) reasons.findViewById(R.id.address_list_view);
        // Position 1 and id 1 pick the second reason, which the store must keep word for word.
        list.performItemClick(null, 1, 1);

        waitUntil("the order is cancelled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Order cancelled".equals(snackbar(tracking));
            }
        });
        assertEquals(5, server.store.cargo(cargoId).status);
        assertEquals(tracking.getResources().getStringArray(R.array.cancel_reasons)[1],
                server.store.cargo(cargoId).reason);
        // Choosing a reason closes the list, cancels, and sends the shipper to HomeActivity.
        assertFalse(reasons.isShowing());
        nextActivity(HomeActivity.class);
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void countdownEndingAfterTheDriverTookTheOrderCancelsNothing() throws Exception {
        placeOrder();
        String driver = newDriver();
        openWaiting();
        runTimer();
        takenBy(driver);
        // Closes the waiting screen as taking the order would, and nulls it so stop does not close
        // it twice; the timer keeps running.
        waitingScreen.pause().stop().destroy();
        waitingScreen = null;

        // The countdown runs out after the order was taken; no cancel notice may appear.
        idle(360);

        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.order_waiting_timeout_tip_cancel),
                ShadowToast.getTextOfLatestToast());
    }
}
