/*
 * Drives the shipper's order screens end to end under Robolectric, against a test server whose
 * store each test also reads directly. Most tests first create a logged-in shipper and a
 * registered driver. They then build orders in chosen statuses by calling CargoApi as the shipper
 * and the driver endpoints over HTTP, and check the stored status before any screen opens. The
 * screens are then built, tapped and waited on, and each result is checked both in the views and
 * in server.store. The shipper and driver numbers are kept in fields so that the order helpers and
 * the teardown can share them.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.business.model.bean.shipper.SipperAddCargoBean;
import com.veltatro.Control.OrderDetailActivity;
import com.veltatro.Control.OrderPayActivity;
import com.veltatro.Control.OrderRatedActivity;
import com.veltatro.Control.OrdersActivity;
import com.veltatro.Control.adapter.OrderListAdapter;
import com.veltatro.Control.adapter.OrderViewHolder;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.Model.Bean.Order;
import com.veltatro.api.CargoApi;
import com.veltatro.util.PreferenceUtils;
import com.veltatro.View.CustomView.CargoDetailDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Orders made through the app's CargoApi as a logged-in shipper and moved on by a driver over HTTP,
 * then listed, cancelled, deleted, shown, paid and rated through the order screens.
 */
public class OrdersTest extends AppTest {

    /**
     * Shipper number set by shipperAndDriver; it stays null in tests that never call it, and the
     * teardown relies on that.
     */
    private String mobile;
    /**
     * Driver number that order() sends to the driver endpoints and that the pay and call checks
     * expect to see passed on or dialed.
     */
    private String driver;

    /**
     * Removes the push alias after each test; the null check skips tests, such as the offline
     * detail test, that made no shipper.
     */
    @After
    public void stopPushPolling() {
        if (mobile != null) {
            com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(RuntimeEnvironment.getApplication(), mobile, null);
        }
    }

    /** A new shipper, logged in through the login screen, and a driver with a medium truck. */
    private void shipperAndDriver() throws Exception {
        mobile = newShipper();
        logIn(mobile);
        // The pushes of these orders belong to the waiting screen; they stay queued.
        com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(RuntimeEnvironment.getApplication(), mobile, null);
        // At least three names are needed because the driver registers with truck type 2, and the
        // detail test expects that type to be shown by name.
        waitUntil("the truck types are loaded", () -> AppCache.truckTypeNames.size() >= 3);
        // Keeps the shipper's digits after the first three and prefixes 138, e.g. shipper
        // 13912345678 gives driver 13812345678.
        driver = "138" + mobile.substring(3);
        // Registers with truck type 2 and the plate text that the detail, pay and rated screens
        // are later expected to show.
        driverApp("register", "{\"mobile\":\"" + driver + "\",\"name\":\"Wang Wei\",\"truckType\":2,"
                + "\"truckNo\":\"JA-12345\",\"lat\":39.91,\"lng\":116.41}");
    }

    /**
     * Sends a driver-side call through otherParty under the party name driverApp, with a JSON body
     * that the caller builds.
     */
    private static void driverApp(String method, String json) throws Exception {
        otherParty("driverApp", method, json);
    }

    /**
     * Builds one stop for addCargo; the detail test reads type 1 back as the loading address, 2 as
     * the destination and 3 as a middle stop.
     */
    private static Contact contact(int type, String address, double lat, double lng) {
        Contact contact = new Contact();
        contact.linkman = "Li";
        contact.mobile = "13700000000";
        contact.city = "Beijing";
        contact.address = address;
        contact.lat = lat;
        contact.lng = lng;
        contact.type = type;
        return contact;
    }

    /** An order as PlaceOrdersActivity sends it, moved by the driver and the shipper to the status. */
    private String order(int status) throws Exception {
        Reply placed = new Reply();
        // The arguments include the 12.5 distance and 140 price that the detail test reads back,
        // and three contacts: loading, middle stop and destination.
        CargoApi.addCargo(placed, "2030-01-02 08:30", 1, "Loading help", "Fragile", 2, 1, 12.5, 140, 0,
                new ArrayList<String>(), Arrays.asList(contact(1, "1 Wangfujing Street", 39.91, 116.41),
                        contact(3, "8 Xidan Street", 39.90, 116.37), contact(2, "5 Chaoyang Road", 39.92, 116.48)));
        // Blocks until the server answers and takes the new cargo id from the bean; every later
        // step addresses this id.
        String cargoId = ((SipperAddCargoBean) placed.await().result).cargoId;
        // Left without its closing brace so each driver call can append fields, as the driver's
        // appraisal adds a score before closing it.
        String driverCargo = "{\"mobile\":\"" + driver + "\",\"cargoId\":\"" + cargoId + "\"";
        // One Reply serves both the cancel and the pay steps, which never run for the same order.
        Reply reply = new Reply();
        // Status 5 is reached by cancelling at once; every later step checks status != 5, so a
        // cancelled order is never held, delivered or paid.
        if (status == 5) {
            CargoApi.cancelCargo(reply, cargoId);
            reply.await();
        }
        // The steps stack: status 4 runs hold (to 2), arrive (to 3) and pay (to 4), and status 9
        // adds both appraisals on top.
        if (status > 1 && status != 5) {
            driverApp("confirmHold", driverCargo + "}");
        }
        if (status > 2 && status != 5) {
            driverApp("confirmArrive", driverCargo + "}");
        }
        if (status > 3 && status != 5) {
            CargoApi.payCargo(reply, cargoId, 1);
            reply.await();
        }
        if (status == 9) {
            // The appraisal gets a new Reply rather than the one the payment already awaited; the
            // shipper gives 4 and the driver 5, the scores the rated screen test expects.
            CargoApi.postAppraise(reply = new Reply(), cargoId, 4);
            reply.await();
            driverApp("postAppraise", driverCargo + ",\"score\":5}");
        }
        // Guards every test's setup: a status the steps above can't reach, such as 6, which ends
        // after the payment, fails here rather than in a screen check.
        assertEquals(status, server.store.cargo(cargoId).status);
        return cargoId;
    }

    /**
     * Selects the page first so that the pager has created its fragment, then matches the
     * fragment's global_key_type argument, mapped from the tab index: 0 to 3 keep their number, 4
     * maps to 8, 5 to 9 and 6 to 5; get() throws if nothing matches.
     */
    private static Fragment tab(OrdersActivity orders, int index) throws Exception {
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(index);
        return orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("global_key_type") == new int[] {0, 1, 2, 3, 8, 9, 5}[index])
                .findFirst().get();
    }

    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Reads the ids from the adapter's whole order list, so rows scrolled off screen still count.
     */
    private static List<String> shownIds(Fragment tab) {
        List<String> ids = new ArrayList<>();
        for (Order order : ((OrderListAdapter) list(tab).getAdapter()).getOrders()) {
            ids.add(order.cargoId);
        }
        return ids;
    }

    @Test
    public void tabsListTheirOrdersAndPage() throws Exception {
        shipperAndDriver();
        // One order per status except cancelled, made first so that all the cancelled orders below
        // are newer.
        String waiting = order(1), taken = order(2), delivered = order(3), paid = order(4), rated = order(9);
        List<String> cancelled = new ArrayList<>();
        // Each cancelled order goes to the front, so the list is newest first as the screens show
        // it; 21 is one more than the 20 rows per page that the test expects.
        for (int i = 0; i < 21; i++) {
            cancelled.add(0, order(5));
        }

        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();

        // Index 0, the All tab, is skipped in the loop; entries 1 to 5 give each tab's only order
        // and its row button text, with an empty string for a hidden button, as on the rated tab.
        String[] expected = {null, waiting, taken, delivered, paid, rated};
        String[] actions = {null, "Cancel", "Track", "Pay", "Rate", ""};
        for (int i = 1; i < 6; i++) {
            Fragment tab = tab(orders, i);
            String id = expected[i];
            waitUntil("tab " + i + " lists its order", () -> shownIds(tab).equals(Arrays.asList(id)));
            Button action = row(tab, 0).actionButton;
            assertEquals(actions[i], action.getVisibility() == View.VISIBLE ? action.getText().toString() : "");
        }
        Fragment all = tab(orders, 0);
        // The 20 newest orders are all cancelled ones, so the All tab's first page must equal the
        // first 20 of the cancelled list.
        waitUntil("the first page of all orders", () -> shownIds(all).size() == 20);
        assertEquals(cancelled.subList(0, 20), shownIds(all));
        String newer = order(1);
        // Dragging from y 10 to 900 pulls the list down to refresh; the new order is the newest,
        // so it must come first.
        drag(all.getView().findViewById(R.id.refresh), 10, 900);
        waitUntil("a pull down shows the new order", () -> shownIds(all).get(0).equals(newer));

        Fragment failed = tab(orders, 6);
        waitUntil("the first page of cancelled orders", () -> shownIds(failed).size() == 20);
        RecyclerView rows = list(failed);
        // Scrolling to row 19 and waiting for its holder lays out the last row before checking
        // that the list can't scroll further.
        rows.scrollToPosition(19);
        row(failed, 19);
        waitUntil("the list is at its end", () -> !rows.canScrollVertically(1));
        // A 100 pixel upward drag from the list's middle, at its end, asks for the next page,
        // which holds only the 21st cancelled order.
        float middle = rows.getTop() + rows.getHeight() / 2f;
        drag(failed.getView().findViewById(R.id.refresh), middle, middle - 100);
        waitUntil("the second page is added", () -> shownIds(failed).size() == 21);
        assertEquals(cancelled, shownIds(failed));
    }

    @Test
    public void aPullThatFailsEndsSoTheNextOneReloads() throws Exception {
        shipperAndDriver();
        String first = order(1);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Fragment all = tab(orders, 0);
        waitUntil("the order is listed", () -> shownIds(all).equals(Arrays.asList(first)));
        ViewGroup refresh = (ViewGroup) all.getView().findViewById(R.id.refresh);

        // With the server down, the pull shows its header, child 0 of the refresh layout, and the
        // failure must hide it again.
        server.down = true;
        drag(refresh, 10, 900);
        assertEquals(View.VISIBLE, refresh.getChildAt(0).getVisibility());
        waitUntil("the failed pull hides its header", () -> refresh.getChildAt(0).getVisibility() == View.GONE);
        // The next pull can only show the new order if the failed pull ended its refreshing state.
        server.down = false;
        String second = order(1);
        drag(refresh, 10, 900);
        waitUntil("the next pull shows the new order", () -> shownIds(all).get(0).equals(second));
    }

    @Test
    public void aPaidDeliveredOrderReadsPaidInARecycledRow() throws Exception {
        shipperAndDriver();
        String waiting = order(1), delivered = order(3);
        // Marks the delivered order paid in the store only, so its status stays 3 while its
        // payStatus reads 1.
        server.store.cargo(delivered).payStatus = 1;
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Fragment all = tab(orders, 0);
        waitUntil("both orders are listed", () -> shownIds(all).size() == 2);
        // Takes the row bound to the waiting order, whose Cancel button is visible.
        OrderViewHolder row = row(all, shownIds(all).indexOf(waiting));

        // Rebinds that same holder to the delivered order, so the bind itself must set the paid
        // text and hide the button left visible by the earlier binding.
        list(all).getAdapter().onBindViewHolder(row, shownIds(all).indexOf(delivered));

        assertEquals(orders.getString(R.string.order_status_payed), row.statusText.getText().toString());
        assertEquals(View.GONE, row.actionButton.getVisibility());
    }

    /**
     * Waits until layout has made a holder for the position, since
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private static OrderViewHolder row(Fragment tab, int position) throws Exception {
        waitUntil("row " + position + " is shown", () -> list(tab).findViewHolderForAdapterPosition(position) != null);
        return (OrderViewHolder) list(tab).findViewHolderForAdapterPosition(position);
    }

    /**
     * Presses the positive button of the most recent alert dialog, so a dialog must have been
     * shown just before.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text of the snackbar that the screen's showToast shows, or null. */
    private static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cancelFromTheList() throws Exception {
        shipperAndDriver();
        String waiting = order(1);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Fragment tab = tab(orders, 1);
        waitUntil("the waiting order is listed", () -> shownIds(tab).equals(Arrays.asList(waiting)));

        // On the waiting tab the row button cancels the order once the dialog is confirmed.
        row(tab, 0).actionButton.performClick();
        confirm();

        waitUntil("the list is reloaded empty", () -> shownIds(tab).isEmpty());
        assertEquals(5, server.store.cargo(waiting).status);
        // The saved waiting-order id must be cleared back to the empty default.
        assertEquals("", PreferenceUtils.getString("global_key_waiting_order_id", ""));
    }

    @Test
    public void deleteFailedOrdersFromTheListAndTheDetail() throws Exception {
        shipperAndDriver();
        // The second order is newer, so it is row 0 in the failed tab and the first one deleted.
        String first = order(5), second = order(5);
        ActivityController<OrdersActivity> controller = Robolectric.buildActivity(OrdersActivity.class).setup();
        Fragment tab = tab(controller.get(), 6);
        waitUntil("the failed orders are listed", () -> shownIds(tab).size() == 2);

        row(tab, 0).actionButton.performClick();
        confirm();
        waitUntil("the list is reloaded", () -> shownIds(tab).equals(Arrays.asList(first)));
        assertTrue(server.store.cargo(second).deleted);

        row(tab, 0).container.performClick();
        // Pauses the list as opening another screen would, so that its later resume must reload.
        controller.pause();
        OrderDetailActivity detail = nextActivity(OrderDetailActivity.class);
        // For a cancelled order the detail's bottom button is expected to read button_look_order;
        // pressing it and confirming deletes the order and finishes the detail.
        waitUntil("the detail offers delete", () -> text(detail, R.id.order_time_deposit)
                .equals(detail.getString(R.string.button_look_order)));
        detail.findViewById(R.id.order_time_deposit).performClick();
        confirm();
        waitUntil("the detail closes", detail::isFinishing);
        assertTrue(server.store.cargo(first).deleted);

        // Resuming the list reloads it, now without either order.
        controller.resume();
        waitUntil("the list is reloaded empty", () -> shownIds(tab).isEmpty());
    }

    @Test
    public void detailShowsTheOrderAndActsOnItsCurrentStatus() throws Exception {
        shipperAndDriver();
        String cargoId = order(2);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Fragment tab = tab(orders, 0);
        waitUntil("the taken order is listed", () -> shownIds(tab).equals(Arrays.asList(cargoId)));
        // The driver arrives after the row was loaded, so the list still holds status 2 while the
        // server has 3; the detail must act on the status it fetches and offer payment.
        driverApp("confirmArrive", "{\"mobile\":\"" + driver + "\",\"cargoId\":\"" + cargoId + "\"}");

        row(tab, 0).container.performClick();
        OrderDetailActivity detail = nextActivity(OrderDetailActivity.class);

        waitUntil("the detail is shown", () -> text(detail, R.id.order_cargo_no).equals(server.store.cargo(cargoId).cargoCode));
        assertEquals("Distance: 12.5 km", text(detail, R.id.order_mileage_text));
        assertEquals("Total: 140 yuan", text(detail, R.id.order_price_text));
        assertEquals("Medium truck", text(detail, R.id.order_car_type_text));
        assertEquals("1 Wangfujing Street", text(detail, R.id.order_send_address_text));
        // The middle stop is the first child of the send address layout.
        assertEquals("8 Xidan Street", ((TextView) ((ViewGroup) detail.findViewById(R.id.order_send_address_layout))
                .getChildAt(0)).getText().toString());
        assertEquals("5 Chaoyang Road", text(detail, R.id.order_end_address_text));
        assertEquals("Fragile", text(detail, R.id.order_demo_text));
        assertEquals("Wang Wei", text(detail, R.id.order_transport_driver_name_text));
        assertEquals("JA-12345", text(detail, R.id.order_transport_car_no_text));
        assertEquals(detail.getString(R.string.button_order_pay), text(detail, R.id.order_time_deposit));

        detail.findViewById(R.id.order_time_deposit).performClick();
        // The pay screen must receive the cargo id, the driver's number and the 140 price as a
        // string.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(cargoId, pay.getStringExtra("global_cargo_id"));
        assertEquals(driver, pay.getStringExtra("global_key_phone"));
        assertEquals("140", pay.getStringExtra("global_key_value"));
    }

    @Test
    public void detailOpenedOfflineDoesNotPayWithoutTheOrder() throws Exception {
        // With no active network the detail can't load cargo 1, so pressing its button must start
        // no screen.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("global_cargo_type", 3).putExtra("global_cargo_id", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.order_time_deposit).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens the pay screen directly with the extras the detail passes, and waits for the driver
     * card that the screen loads from the server.
     */
    private OrderPayActivity payScreen(String cargoId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("global_cargo_id", cargoId).putExtra("global_key_phone", driver)
                .putExtra("global_key_value", "140");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        waitUntil("the driver card is shown", () -> text(pay, R.id.driver_name_text).equals("Wang Wei"));
        return pay;
    }

    @Test
    public void payByBalanceThenTheDetailOpensAsPaid() throws Exception {
        shipperAndDriver();
        String cargoId = order(3);
        OrderPayActivity pay = payScreen(cargoId);
        assertEquals("\u00a5140", text(pay, R.id.order_price_text));
        assertTrue(text(pay, R.id.truim_status_tv).contains("JA-12345"));

        // Paying from balance opens the detail and finishes the pay screen; the detail then offers
        // the rating and shows its grade tip.
        pay.findViewById(R.id.balance_layout).performClick();

        OrderDetailActivity detail = nextActivity(OrderDetailActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(1, server.store.cargo(cargoId).payStatus);
        waitUntil("the detail offers the rating", () -> text(detail, R.id.order_time_deposit)
                .equals(detail.getString(R.string.button_off_order)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.grade_tip_layout).getVisibility());
    }

    @Test
    public void alipayUnpaidFailsAndPaidPaysTheCargo() throws Exception {
        shipperAndDriver();
        String cargoId = order(3);
        OrderPayActivity pay = payScreen(cargoId);

        // PayTask reports unpaid unless set otherwise, so the first try shows the failure message
        // and leaves payStatus at 0.
        pay.findViewById(R.id.alipay_layout).performClick();
        waitUntil("the payment fails", () -> pay.getString(R.string.message_pay_failed).equals(snackbar(pay)));
        assertEquals(0, server.store.cargo(cargoId).payStatus);

        // The finally block resets the flag so that a failed check can't leave later tests paying.
        PayTask.setPaidForTest(true);
        try {
            pay.findViewById(R.id.alipay_layout).performClick();
            nextActivity(OrderDetailActivity.class);
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertEquals(1, server.store.cargo(cargoId).payStatus);
        assertEquals(2, server.store.cargo(cargoId).payType);
    }

    @Test
    public void rateFromTheDetailAndFromTheList() throws Exception {
        shipperAndDriver();
        // Two paid orders: one is rated from the detail, the other from the paid tab.
        String fromDetail = order(4), fromList = order(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("global_cargo_type", 4).putExtra("global_cargo_id", fromDetail);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitUntil("the detail offers the rating", () -> detail.findViewById(R.id.grade_tip_layout).getVisibility() == View.VISIBLE);

        ((RatingBar) detail.findViewById(R.id.driver_score_rating)).setRating(4);
        // With 4 stars set, the button rates the order, moves it to status 9 and opens the order
        // list, where the score is stored as the string "4".
        detail.findViewById(R.id.order_time_deposit).performClick();
        OrdersActivity orders = nextActivity(OrdersActivity.class);
        assertEquals(9, server.store.cargo(fromDetail).status);
        assertEquals("4", server.store.cargo(fromDetail).shipperScore);

        // Tab 4 lists paid orders, so only fromList is left there.
        Fragment tab = tab(orders, 4);
        waitUntil("the paid order is listed", () -> shownIds(tab).equals(Arrays.asList(fromList)));
        row(tab, 0).actionButton.performClick();
        // The row button opens a rating dialog; 2 stars are confirmed there and stored as the
        // string "2".
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(2);
        rate.findViewById(R.id.rating_confirm).performClick();
        waitUntil("the list is reloaded empty", () -> shownIds(tab).isEmpty());
        assertEquals(9, server.store.cargo(fromList).status);
        assertEquals("2", server.store.cargo(fromList).shipperScore);
    }

    @Test
    public void ratedOrderShowsTheDriverTheStarsAndTheCargoSheet() throws Exception {
        shipperAndDriver();
        String cargoId = order(9);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Fragment tab = tab(orders, 5);
        waitUntil("the rated order is listed", () -> shownIds(tab).equals(Arrays.asList(cargoId)));

        row(tab, 0).container.performClick();
        OrderRatedActivity rated = nextActivity(OrderRatedActivity.class);

        waitUntil("the driver is shown", () -> text(rated, R.id.driver_name_text).equals("Wang Wei"));
        assertEquals("Medium truck JA-12345", text(rated, R.id.truim_status_tv));
        // These three values match the shipper's 4 and the driver's 5 given in order(9).
        assertEquals(4, ((RatingBar) rated.findViewById(R.id.driver_score_rating)).getNumStars());
        assertEquals(4, ((RatingBar) rated.findViewById(R.id.shipper_score_bar)).getRating(), 0);
        assertEquals(5, ((RatingBar) rated.findViewById(R.id.driver_score_bar)).getRating(), 0);

        // The title's right button opens the cargo sheet, whose destination must be the type 2
        // contact.
        rated.findViewById(R.id.right_button).performClick();
        waitUntil("the cargo sheet opens", () -> ShadowDialog.getLatestDialog() instanceof CargoDetailDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sheet.findViewById(R.id.cargo_no_text)).getText().toString()
                .contains(server.store.cargo(cargoId).cargoCode));
        assertEquals(rated.getString(R.string.orders_rating_dialog_bespeak),
                ((TextView) sheet.findViewById(R.id.cargo_type_text)).getText().toString());
        assertEquals("5 Chaoyang Road", ((TextView) sheet.findViewById(R.id.to_address_text)).getText().toString());
    }

    @Test
    public void callButtonsDialTheDriver() throws Exception {
        shipperAndDriver();
        String cargoId = order(9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("global_cargo_type", 4).putExtra("global_cargo_id", cargoId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitUntil("the detail is shown", () -> text(detail, R.id.order_transport_driver_name_text).equals("Wang Wei"));
        OrderPayActivity pay = payScreen(cargoId);
        OrderRatedActivity rated = Robolectric.buildActivity(OrderRatedActivity.class,
                new Intent().putExtra("global_cargo_id", cargoId)).setup().get();
        waitUntil("the rated screen is shown", () -> text(rated, R.id.driver_name_text).equals("Wang Wei"));

        // The detail uses its own call button, while the pay and rated screens use their title's
        // right button; each must start a dial, not a direct call, to the driver's number.
        for (Activity screen : new Activity[] {detail, pay, rated}) {
            screen.findViewById(screen == detail ? R.id.order_call_btn : R.id.common_title_right_button).performClick();
            Intent dial = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + driver, dial.getDataString());
        }
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        shipperAndDriver();
        String paid = order(4), deleted = order(5);
        // The cancelled order is deleted through the API before any screen opens.
        CargoApi.delCargo(new Reply(), deleted);
        waitUntil("the order is deleted", () -> server.store.cargo(deleted).deleted);

        // The order is already paid, so both pay paths must show the server's refusal text.
        OrderPayActivity balance = payScreen(paid);
        balance.findViewById(R.id.balance_layout).performClick();
        waitUntil("a second payment is refused", () -> "This order cannot be paid now".equals(snackbar(balance)));
        OrderPayActivity alipay = payScreen(paid);
        alipay.findViewById(R.id.alipay_layout).performClick();
        waitUntil("the encrypted refusal is read", () -> "This order cannot be paid now".equals(snackbar(alipay)));

        // Opening the deleted order's detail must show the server's not-found message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("global_cargo_type", 5).putExtra("global_cargo_id", deleted);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitUntil("the detail is refused", () -> "This order does not exist".equals(snackbar(detail)));
    }
}
