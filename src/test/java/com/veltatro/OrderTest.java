/*
 * Tests placing an order from Home's pin through PlaceOrdersActivity to the server store and
 * OrderWaitingActivity. It also covers the parts around that path: the distance and price
 * estimate, the address search and its history, picking drivers for an order, and the checks that
 * refuse incomplete forms. Places are looked up by name in Gazetteer and turned into Contacts. The
 * order form gets its addresses by tapping a row and having an AddressInfoActivity result handed
 * back by hand, since each screen is built on its own. Drivers are registered through otherParty
 * on the driver side, and waitUntil covers the app's asynchronous work before results are read
 * from the server store or from started intents.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.business.model.bean.shipper.ShipperDriverListItemBean;
import com.freight.server.FreightStore.Cargo;
import com.google.gson.JsonObject;
import com.veltatro.Control.AddressInfoActivity;
import com.veltatro.Control.OrderWaitingActivity;
import com.veltatro.Control.PlaceOrdersActivity;
import com.veltatro.Control.SelectAddressActivity;
import com.veltatro.Control.SelectDriversActivity;
import com.veltatro.Control.adapter.DriverListAdapter;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.FreightCalculator;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.util.PreferenceUtils;
import com.veltatro.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OrderTest extends AppTest {

    /**
     * Class-wide counter that keeps the mobiles and truck numbers of drivers registered in one run
     * apart.
     */
    private static int drivers;

    /** A place of the stand-in gazetteer as the contact that AddressInfoActivity returns. */
    private static Contact contact(String name, int type) {
        // Scans the places in order and takes the first one with exactly this name; an unknown
        // name throws. The tests pass type 1 for an origin, 2 for a destination and 3 for a stop.
        for (Gazetteer.Place place : Gazetteer.places()) {
            if (place.name.equals(name)) {
                Contact contact = new Contact();
                contact.prov = place.province;
                contact.city = place.city;
                contact.district = place.name;
                contact.address = place.address;
                contact.lat = place.location.latitude;
                contact.lng = place.location.longitude;
                contact.type = type;
                contact.linkman = "Lee";
                contact.mobile = "13700001111";
                return contact;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Logs a new shipper in and opens the order form as Home's place-order button does. */
    private static PlaceOrdersActivity placeOrders(Contact origin, int truckType) throws Exception {
        // A fresh shipper is logged in, and the truck types must be in AppCache before the form is
        // built with the origin and truck type extras.
        logIn(newShipper());
        waitUntil("the truck types are loaded", () -> AppCache.truckTypesLoaded);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrdersActivity.class);
        intent.putExtra("global_key_object", origin);
        intent.putExtra("global_key_type", truckType);
        return Robolectric.buildActivity(PlaceOrdersActivity.class, intent).setup().get();
    }

    /** Taps an address row and hands back what AddressInfoActivity returns for it. */
    private static void enterAddress(PlaceOrdersActivity place, int row, Contact contact) {
        ListView list = (ListView) place.findViewById(R.id.listView);
        // The position decides which address the form edits. The row's view is passed as well, and
        // it is null when that row is not laid out.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent started = shadowOf(place).getNextStartedActivity();
        assertEquals(AddressInfoActivity.class.getName(), started.getComponent().getClassName());
        Intent result = new Intent();
        result.putExtra("global_key_object", contact);
        // The position is echoed from the intent the form sent, so the contact lands in the tapped
        // row.
        result.putExtra("global_key_position", started.getIntExtra("global_key_position", -1));
        result.putExtra("global_key_type", 1);
        shadowOf(place).receiveResult(started, Activity.RESULT_OK, result);
    }

    /** The order form's footer (payer, remark, drivers, own price, extra services). */
    private static View footer(PlaceOrdersActivity place) {
        ListView list = (ListView) place.findViewById(R.id.listView);
        // The footer sits at the adapter's last position, and getView without a recycled view
        // answers the view there.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Waits for the app to start that screen and answers its intent. */
    private static Intent started(Class<?> type) throws Exception {
        // A one-slot array lets the lambda pass the found intent out, because lambdas can only
        // capture effectively final locals.
        Intent[] intent = new Intent[1];
        waitUntil("the app starts " + type.getSimpleName(), () -> {
            // Each poll takes the next started intent off the queue, so starts of other screens
            // made before the wanted one are consumed and skipped.
            intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent[0] != null && type.getName().equals(intent[0].getComponent().getClassName());
        });
        return intent[0];
    }

    /** Waits until the screen shows that message in a snackbar. */
    private static void waitForMessage(Activity activity, int message) throws Exception {
        String text = activity.getString(message);
        // Matches the exact resource text anywhere under the window's decor view, so the message
        // counts wherever it shows.
        waitUntil("the message " + text + " shows", () -> !find(activity.getWindow().getDecorView(), text).isEmpty());
    }

    /** Views under root whose text is the given one. */
    private static List<TextView> find(View root, String text) {
        // Searches depth first, testing the root before its children, and returns matches in tree
        // order; the list is empty when nothing matches.
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Registers a driver as the driver's app does, and answers the truck id. */
    private static String registerDriver(String name, int truckType) throws Exception {
        JsonObject json = new JsonObject();
        // Builds "158" plus eight digits from the clock and the counter; for example, remainder
        // 5000000 with the counter becoming 2 gives 15805000002. Truck numbers run A10001, A10002
        // and so on, in call order.
        json.addProperty("mobile", String.format("158%08d", System.nanoTime() % 100000000L + ++drivers));
        json.addProperty("name", name);
        json.addProperty("truckType", truckType);
        json.addProperty("truckNo", "A" + (10000 + drivers));
        json.addProperty("lat", "39.91");
        json.addProperty("lng", "116.40");
        // The server's reply carries the truck id that the tests compare with listed rows and
        // stored orders.
        return otherParty("driverApp", "register", json.toString()).getString("truckId");
    }

    @Test
    public void orderFromTheHomePinReachesTheServerAndOpensTheWaitingScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9149);
        fix.setLongitude(116.4108);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        Activity home = logIn(newShipper());
        TextView pin = (TextView) home.findViewById(R.id.center_address);
        // Both the pin address and the truck types are awaited before the small car is tapped, so
        // the form starts from the pin as its origin.
        waitUntil("the pin shows its address", () -> pin.getText().toString().contains("Wangfujing Street"));
        waitUntil("the truck types are loaded", () -> AppCache.truckTypesLoaded);
        home.findViewById(R.id.small_car).performClick();
        home.findViewById(R.id.place_order).performClick();
        PlaceOrdersActivity place = nextActivity(PlaceOrdersActivity.class);

        // Row 1 is the destination row, and it is given a contact of type 2.
        enterAddress(place, 1, contact("Guomao Business Centre", 2));
        // Opening the time picker and pressing its OK button, found by the platform's OK text,
        // picks a time.
        place.findViewById(R.id.timeText).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), place.getString(android.R.string.ok)).get(0).performClick();
        View footer = footer(place);
        // btnType2 selects the payer that is stored as "2".
        footer.findViewById(R.id.btnType2).performClick();
        ((EditText) footer.findViewById(R.id.txtRemarksInfo)).setText("Fragile");
        RecyclerView services = (RecyclerView) footer.findViewById(R.id.serviceRecycler);
        // Three extra services are expected. The row holding "Return receipt" is tapped through
        // that text's parent view.
        waitUntil("the extra services are listed", () -> services.getAdapter().getItemCount() == 3);
        ((View) find(services, "Return receipt").get(0).getParent()).performClick();
        place.findViewById(R.id.confirmButton).performClick();

        // Confirming starts the waiting screen with the cargo id. The stored cargo must be in
        // status 1, with the pin address and the destination as its first two lines, typed "1" and
        // "2", truck type 1 for the small car, send type 1, and the payer, remark and service as
        // entered.
        Intent waiting = started(OrderWaitingActivity.class);
        String cargoId = waiting.getStringExtra("global_cargo_id");
        Cargo cargo = server.store.cargo(cargoId);
        assertEquals(1, cargo.status);
        assertEquals(Arrays.asList(pin.getText().toString(), "1 Jianguomenwai Avenue"),
                Arrays.asList(cargo.lines.get(0).get("address"), cargo.lines.get(1).get("address")));
        assertEquals("1", cargo.lines.get(0).get("type"));
        assertEquals("2", cargo.lines.get(1).get("type"));
        assertEquals(1, cargo.truckType);
        assertEquals(1, cargo.sendType);
        assertEquals("2", cargo.payer);
        assertEquals("Fragile", cargo.demo);
        assertEquals("Return receipt", cargo.service);
        // The form's hint shows the latest arrival time formatted from the stored deliverDate. The
        // id is also kept in preferences, and the form closes.
        assertEquals(place.getString(R.string.max_arrive_time, cargo.deliverDate),
                ((TextView) place.findViewById(R.id.hintText)).getText().toString());
        assertEquals(cargoId, PreferenceUtils.getString("global_key_waiting_order_id", ""));
        assertTrue(place.isFinishing());
    }

    @Test
    public void estimateShowsTheRouteDistanceThroughTheStopAndItsPrice() throws Exception {
        Contact from = contact("Beijing Railway Station", 1);
        Contact stop = contact("Sanlitun Market", 3);
        Contact to = contact("Zhongguancun Electronics Mall", 2);
        // Uses truck type 2. The footer's add-address row inserts a stop, so row 1 becomes the
        // stop and row 2 the destination.
        PlaceOrdersActivity place = placeOrders(from, 2);
        footer(place).findViewById(R.id.add_address_layout).performClick();
        enterAddress(place, 1, stop);
        enterAddress(place, 2, to);

        // The expected metres are the rounded sum of the straight-line legs from origin to stop
        // and from stop to destination. For example, legs of 3200.4 and 5100.3 give 8301 m, which
        // shows as 8.301 km.
        long metres = Math.round(DistanceUtil.getDistance(new LatLng(from.lat, from.lng), new LatLng(stop.lat, stop.lng))
                + DistanceUtil.getDistance(new LatLng(stop.lat, stop.lng), new LatLng(to.lat, to.lng)));
        String distance = place.getString(R.string.calculate_distance, metres / 1000.0);
        TextView distanceText = (TextView) place.findViewById(R.id.distanceText);
        waitUntil("the distance shows", () -> distance.equals(distanceText.getText().toString()));
        // The price must equal calculateFreight for truck type 2 at that distance in km, with 1 as
        // the third argument.
        assertEquals(place.getString(R.string.calculate_price, FreightCalculator.calculateFreight(2, metres / 1000.0, 1)),
                ((TextView) place.findViewById(R.id.priceText)).getText().toString());

        // A search that finds no route answers no route lines.
        Constructor<DrivingRouteResult> noRoute = DrivingRouteResult.class.getDeclaredConstructor(List.class);
        noRoute.setAccessible(true);
        place.onGetDrivingRouteResult(noRoute.newInstance((Object) null));
        // Such a result resets the distance to 0.0.
        assertEquals(place.getString(R.string.calculate_distance, 0.0), distanceText.getText().toString());
    }

    @Test
    public void aDistanceUnderAKilometreIsReadInACommaLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is switched to one with a comma decimal separator, and restored in
        // finally so later tests keep the original.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The points are 0.005 degrees of latitude apart, about 556 m, which is 0.56 km to two
            // decimals. The same answer is required under the comma locale.
            assertEquals(0.56, FreightCalculator.getDistance(new LatLng(39.9, 116.4), new LatLng(39.905, 116.4)), 1e-9);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void addressSearchListsTheCitysMatchesAndReturnsTheTappedOne() throws Exception {
        // The search uses the stored city. "road" must match exactly two places, in this order,
        // and the second row is tapped through its text's parent view.
        PreferenceUtils.putString("order_key_city", "Beijing");
        SelectAddressActivity search = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.list_view);

        ((EditText) search.findViewById(R.id.edit_content)).setText("road");
        waitUntil("the matches are listed", () -> list.getAdapter().getCount() == 2);
        assertEquals("Sanlitun Market", ((PoiInfo) list.getAdapter().getItem(0)).name);
        assertEquals("Fengtai Logistics Park", ((PoiInfo) list.getAdapter().getItem(1)).name);
        ((View) find(list, "Fengtai Logistics Park").get(0).getParent()).performClick();

        // The result carries the city, the place name as district, the street address and the
        // coordinates of the tapped place.
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Beijing", result.getStringExtra("order_key_city"));
        assertEquals("Fengtai Logistics Park", result.getStringExtra("order_key_district"));
        assertEquals("66 Huaxiang Road", result.getStringExtra("order_key_address_detail"));
        assertEquals(39.8346, result.getDoubleExtra("order_key_latitude", 0), 1e-9);
        assertEquals(116.2868, result.getDoubleExtra("order_key_longitude", 0), 1e-9);
    }

    @Test
    public void pickedDriversGetTheOrder() throws Exception {
        // Two drivers with truck type 3 and one with type 2 are registered, and the type-3 form
        // must list only type-3 drivers.
        String first = registerDriver("Wang", 3), second = registerDriver("Zhao", 3);
        String other = registerDriver("Sun", 2);
        PlaceOrdersActivity place = placeOrders(contact("Beijing Railway Station", 1), 3);
        // The truckLayout row opens the driver picker for a result, and the picker is built from
        // that intent.
        footer(place).findViewById(R.id.truckLayout).performClick();
        Intent pickerIntent = shadowOf(place).getNextStartedActivity();
        SelectDriversActivity picker = Robolectric.buildActivity(SelectDriversActivity.class, pickerIntent)
                .setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.list_view);
        waitUntil("the drivers are listed", () -> list.getAdapter().getItemCount() > 0);

        List<String> listed = new ArrayList<>();
        for (ShipperDriverListItemBean driver : ((DriverListAdapter) list.getAdapter()).getItems()) {
            listed.add(driver.truckId);
            assertEquals("3", driver.truckType);
        }
        assertFalse(listed.contains(other));
        for (String truckId : new String[] {first, second}) {
            int row = listed.indexOf(truckId);
            // Rows beyond the screen have no holder until they are scrolled to, so the test
            // scrolls and waits before each tap.
            list.scrollToPosition(row);
            waitUntil("the driver's row shows", () -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        // Confirming ends the picker with result code 258, and its result is handed back to the
        // form by hand.
        picker.findViewById(R.id.button_confirm).performClick();
        assertEquals(258, shadowOf(picker).getResultCode());
        shadowOf(place).receiveResult(pickerIntent, 258, shadowOf(picker).getResultIntent());
        enterAddress(place, 1, contact("Guomao Business Centre", 2));
        place.findViewById(R.id.confirmButton).performClick();

        // The order goes out with send type 2 to the picked truck ids, in tap order. The waiting
        // screen gets "2" as its value and type 2.
        Intent waiting = started(OrderWaitingActivity.class);
        Cargo cargo = server.store.cargo(waiting.getStringExtra("global_cargo_id"));
        assertEquals(2, cargo.sendType);
        assertEquals(Arrays.asList(first, second), cargo.truckIds);
        assertEquals("2", waiting.getStringExtra("global_key_value"));
        assertEquals(2, waiting.getIntExtra("global_key_type", 0));
    }

    @Test
    public void emptyAddressAndMissingDestinationAreRefused() throws Exception {
        // Confirming an empty address form shows address_error and keeps the screen open.
        AddressInfoActivity info = Robolectric.buildActivity(AddressInfoActivity.class).setup().get();
        find(info.getWindow().getDecorView(), info.getString(R.string.sure)).get(0).performClick();
        waitForMessage(info, R.string.address_error);
        assertFalse(info.isFinishing());

        // A form that has an origin but no destination refuses to submit with wrong_destination
        // and starts nothing.
        PlaceOrdersActivity place = placeOrders(contact("Beijing Railway Station", 1), 1);
        place.findViewById(R.id.confirmButton).performClick();
        waitForMessage(place, R.string.wrong_destination);
        assertNull(shadowOf(place).getNextStartedActivity());
    }

    @Test
    public void ownPriceNeedsOnlyADestinationWhileSubmittingNeedsTheOrigin() throws Exception {
        // The origin is a blank Contact.
        PlaceOrdersActivity place = placeOrders(new Contact(), 1);
        View ownPrice = footer(place).findViewById(R.id.reset_address_layout);
        // Own price with no destination yet shows toast_empty_address.
        ownPrice.performClick();
        waitForMessage(place, R.string.toast_empty_address);

        ListView list = (ListView) place.findViewById(R.id.listView);
        // Clicking the footer's position starts no address screen.
        list.performItemClick(footer(place), 2, 2);
        assertNull(shadowOf(place).getNextStartedActivity());

        enterAddress(place, 1, contact("Guomao Business Centre", 2));
        ownPrice.performClick();
        // The own-price dialog stays open when OK is pressed with an empty box. After 250 is
        // entered, the price text shows 250 as the shipper's own price.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.order_ok_btn).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.order_reset_edit)).setText("250");
        dialog.findViewById(R.id.order_ok_btn).performClick();
        assertEquals(place.getString(R.string.hint_order_price, 250),
                ((TextView) place.findViewById(R.id.priceText)).getText().toString());

        // Submitting still needs the origin, so the blank origin gives wrong_address.
        place.findViewById(R.id.confirmButton).performClick();
        waitForMessage(place, R.string.wrong_address);
    }

    @Test
    public void clearingTheBoxShowsTheHistoryWhichItsFooterClears() throws Exception {
        PreferenceUtils.putString("order_key_city", "Beijing");
        SelectAddressActivity search = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.list_view);
        EditText box = (EditText) search.findViewById(R.id.edit_content);
        // "mall" has one match, and emptying the box clears the list. Tapping the match after
        // searching again saves it to the history.
        box.setText("mall");
        waitUntil("the matches are listed", () -> list.getAdapter().getCount() == 1);
        box.setText("");
        assertEquals(0, list.getAdapter().getCount());
        box.setText("mall");
        waitUntil("the matches are listed", () -> list.getAdapter().getCount() == 1);
        ((View) find(list, "Zhongguancun Electronics Mall").get(0).getParent()).performClick();

        // A new search screen with an empty box shows the history: the tapped mall plus the clear
        // footer, for 2 adapter items.
        search = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        ListView history = (ListView) search.findViewById(R.id.list_view);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("Zhongguancun Electronics Mall", ((PoiInfo) history.getAdapter().getItem(0)).name);
        // Counts this process's open file descriptors. After 100 history reads the count must grow
        // by fewer than 50, so the reads must close what they open.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 100; i++) {
            StorageUtils.getSearchHistory();
        }
        assertTrue("the history reads leave files open", new File("/proc/self/fd").list().length < openFiles + 50);
        box = (EditText) search.findViewById(R.id.edit_content);
        // Typing and then clearing brings the history back with exactly one footer. Its
        // pull_to_handle view at position 1 empties both the list and the stored history.
        box.setText("x");
        box.setText("");
        assertEquals(1, history.getFooterViewsCount());
        history.getAdapter().getView(1, null, history).findViewById(R.id.pull_to_handle).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(StorageUtils.getSearchHistory().isEmpty());
    }

    @Test
    public void anEarlierPickOutOfSightIsReturned() throws Exception {
        // Twelve type-2 drivers are registered, and the last one is passed in as an earlier pick.
        String last = null;
        for (int i = 0; i < 12; i++) {
            last = registerDriver("Driver " + i, 2);
        }
        logIn(newShipper());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDriversActivity.class);
        intent.putExtra("global_key_type", 2);
        intent.putStringArrayListExtra("global_key_object", new ArrayList<>(Arrays.asList(last)));
        SelectDriversActivity picker = Robolectric.buildActivity(SelectDriversActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.list_view);
        // Waits for at least 12 rows, since the list may hold more drivers of that type.
        waitUntil("the drivers are listed", () -> list.getAdapter().getItemCount() >= 12);

        // Confirming without any tap must still return the preset truck id, even though its row
        // may never have come into view.
        picker.findViewById(R.id.button_confirm).performClick();
        assertEquals(258, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(last), shadowOf(picker).getResultIntent().getSerializableExtra("global_key_object"));
    }
}
