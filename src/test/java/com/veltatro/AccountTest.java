/*
 * Drives the account screens end to end against the test server from AppTest. Each test seeds data
 * through operator calls, logs a shipper in, opens a screen from the drawer and waits until the
 * expected text appears. It then checks server.store for what the app sent. The mobile field links
 * a test to its shipper in the store and to the cleanup after the test.
 */
package com.veltatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veltatro.Control.AccountActivity;
import com.veltatro.Control.CropActivity;
import com.veltatro.Control.FeedbackActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.MyInfoActivity;
import com.veltatro.Control.NewsActivity;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.View.CustomView.AnimatedExpandableListView;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

/** The account pages: points, coupons, messages, my info with its avatar, and feedback. */
public class AccountTest extends AppTest {

    private String mobile;
    private HomeActivity home;

    @After
    public void unsetAlias() {
        // Null in tests that never create a shipper, such as the crop test and the empty-feedback
        // test, so no alias is touched.
        if (mobile != null) {
            com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(RuntimeEnvironment.getApplication(), mobile, null);
        }
    }

    /** What the operator's back office does for the shipper: addMessage, addCoupon or addScore. */
    private void operator(String method, String json) throws Exception {
        // Goes through otherParty with the operator role, so the data exists on the server before
        // the app asks for it.
        otherParty("operator", method, json);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes it.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    /**
     * Tests that seed data before logging in call newShipper and logIn separately instead, so the
     * data exists when the app first loads.
     */
    private void logInNewShipper() throws Exception {
        mobile = newShipper();
        home = logIn(mobile);
    }

    /**
     * Fires the drawer menu item as a tap would, then returns the activity that this started.
     */
    private <T extends Activity> T openFromDrawer(int item, Class<T> type) throws Exception {
        ((NavigationView) home.findViewById(R.id.home_nav_view)).getMenu().performIdentifierAction(item, 0);
        return nextActivity(type);
    }

    /** All the texts a view shows, one a line. */
    private static String texts(View view) {
        // Walks the view tree depth first. Every TextView, buttons and edit fields included, gives
        // its text, so a row with First order and +30 yields "First order\n+30\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Polls until the texts contain the string; a substring match is enough.
     */
    private static void waitForText(final View view, final String text) throws Exception {
        waitUntil("the screen shows " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(view).contains(text);
            }
        });
    }

    /**
     * Writes a 60×40 solid blue JPEG at quality 90, creating the parent folders first so the
     * target directory need not exist.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * Null until the fragment is added and has created its view.
     */
    private static View fragmentView(AccountActivity account, String tag) {
        Fragment fragment = account.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void pointsListShowsTheEntriesAndTheTotal() throws Exception {
        mobile = newShipper();
        // Type 1 adds 30 points and type 2 takes 5 away, so the total shown must be 25.
        operator("addScore", "{\"mobile\":\"" + mobile + "\",\"score\":30,\"type\":1,\"demo\":\"First order\"}");
        operator("addScore", "{\"mobile\":\"" + mobile + "\",\"score\":5,\"type\":2,\"demo\":\"Points used\"}");
        home = logIn(mobile);

        final AccountActivity account = openFromDrawer(R.id.menu_account, AccountActivity.class);

        waitForText(account.findViewById(R.id.integral_button), "Points: 25");
        ViewGroup list = (ViewGroup) fragmentView(account, "IntegralFragment").findViewById(R.id.list);
        waitForText(list, "First order");
        // The newest entry comes first, so row 0 is the 5 points used, shown as -5.
        String newest = texts(list.getChildAt(0)), oldest = texts(list.getChildAt(1));
        assertTrue(newest, newest.contains("Points used") && newest.contains("-5"));
        assertTrue(oldest, oldest.contains("First order") && oldest.contains("+30"));
    }

    @Test
    public void couponsTabListsTheCoupons() throws Exception {
        mobile = newShipper();
        operator("addCoupon", "{\"mobile\":\"" + mobile + "\",\"name\":\"Spring coupon\",\"fromDate\":\"2026-03-01\","
                + "\"endDate\":\"2026-03-31\",\"money\":\"10\",\"status\":\"3\"}");
        home = logIn(mobile);
        final AccountActivity account = openFromDrawer(R.id.menu_account, AccountActivity.class);

        Button tab = (Button) account.findViewById(R.id.tab_button);
        tab.performClick();
        // The white text colour marks the coupon tab as selected.
        assertEquals(account.getResources().getColor(R.color.white), tab.getCurrentTextColor());

        // The coupon fragment is added only after the tab click, so the test waits for it before
        // reading its view.
        waitUntil("the coupon page is added", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragmentView(account, "CouponFragment") != null;
            }
        });
        View coupons = fragmentView(account, "CouponFragment");
        waitForText(coupons, "Spring coupon");
        String rows = texts(coupons);
        // The date range must appear as from to end, and status 3 must read Expiring soon.
        assertTrue(rows, rows.contains("2026-03-01 to 2026-03-31") && rows.contains("Expiring soon"));
    }

    @Test
    public void openingAMessageMarksItViewed() throws Exception {
        mobile = newShipper();
        operator("addMessage", "{\"mobile\":\"" + mobile + "\",\"title\":\"Welcome\","
                + "\"demo\":\"<b>Hello</b> shipper\"}");
        home = logIn(mobile);
        NewsActivity news = openFromDrawer(R.id.menu_news, NewsActivity.class);
        View list = news.findViewById(R.id.activity_news_elv_message);
        waitForText(list, "Welcome");
        // An unread message shows its status icon.
        assertEquals(View.VISIBLE, list.findViewById(R.id.status_icon).getVisibility());

        list.findViewById(R.id.group_container).performClick();

        // The waits below poll this stored map until the server records viewStatus 1.
        final Map<String, String> message = server.store.shipper(mobile).messages.get(0);
        waitUntil("the message is marked viewed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(message.get("viewStatus"));
            }
        });
        // A freshly built NewsActivity loads the list again from the server, so the hidden icon
        // proves the viewed state was stored, not just changed on screen.
        View again = Robolectric.buildActivity(NewsActivity.class).setup().get()
                .findViewById(R.id.activity_news_elv_message);
        waitForText(again, "Welcome");
        assertEquals(View.GONE, again.findViewById(R.id.status_icon).getVisibility());
    }

    @Test
    public void pullingTheEmptyMessageListShowsNewMessagesAfterAFailedPullAndPages() throws Exception {
        logInNewShipper();
        NewsActivity news = openFromDrawer(R.id.menu_news, NewsActivity.class);
        // Waits for the first load's dialog to close before pulling, so the pull is not mixed up
        // with that load.
        waitUntil("the empty list has loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The pull fails while the server is down, and the list must recover on the next pull.
        server.down = true;
        pullDown(news);
        waitForReload(news);
        server.down = false;
        // 21 messages, so that more than the first page exists: loading more must bring the group
        // count to all 21.
        for (int i = 0; i < 21; i++) {
            operator("addMessage", "{\"mobile\":\"" + mobile + "\",\"title\":\"Welcome " + i + "\",\"demo\":\"Hello\"}");
        }

        pullDown(news);

        AnimatedExpandableListView list = (AnimatedExpandableListView) news.findViewById(R.id.activity_news_elv_message);
        // Welcome 20 is the newest message, so its appearance shows the pull after the failure
        // worked.
        waitForText(list, "Welcome 20");
        BGARefreshLayout refresh = (BGARefreshLayout) news.findViewById(R.id.activity_news_bgarl_refresh);
        server.down = true;
        // Loading more is called directly on the activity. It fails once with the server down,
        // then succeeds.
        news.onBGARefreshLayoutBeginLoadingMore(refresh);
        waitForReload(news);
        server.down = false;
        news.onBGARefreshLayoutBeginLoadingMore(refresh);
        waitUntil("the second page is added", () -> list.getExpandableListAdapter().getGroupCount() == 21);
    }

    private static void pullDown(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Drags 300 px down from the middle of the window to trigger the pull-to-refresh.
        drag(screen, screen.getHeight() / 2f, screen.getHeight() / 2f + 300);
    }

    @Test
    public void choosingAShipperTypeSavesIt() throws Exception {
        logInNewShipper();
        ((NavigationView) home.findViewById(R.id.home_nav_view)).getHeaderView(0).performClick();
        MyInfoActivity info = nextActivity(MyInfoActivity.class);
        final ListView rows = (ListView) info.findViewById(R.id.activity_myinfo_lv_wrapper);
        // Company is the current type, shown once the info rows have loaded.
        waitForText(rows, "Company");
        String labels = texts(rows);
        assertTrue(labels, labels.contains(info.getString(R.string.myInfo_reference))
                && labels.contains(info.getString(R.string.myInfo_customer_type))
                && labels.contains(info.getString(R.string.myInfo_delivery_type)));

        // The loading dialog closing means the type lists have arrived, and the row below needs
        // them to open its choices.
        waitUntil("the type lists are loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Row 2 opens a SelectDialog, whose content view is a single ListView.
        rows.getChildAt(2).findViewById(R.id.content_layout).performClick();
        // The dialog's ListView is the only child of android.R.id.content.
        ListView choices = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0);
        // Position 1 is the second choice, which the server must store as type 2 and the row must
        // then show as Individual.
        choices.performItemClick(null, 1, 1);

        waitUntil("the type is saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(server.store.shipper(mobile).type);
            }
        });
        waitForText(rows, "Individual");
    }

    @Test
    public void croppedAvatarIsUploadedAndShown() throws Exception {
        logInNewShipper();
        // The image folder lives under the cache directory, and jpeg below creates it.
        AppConfig.imageDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image").getPath();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        final View avatar = info.findViewById(R.id.info_list_header_civ_avatar);

        avatar.performClick();
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(source).clickOnItem(0);
        // Source item 0 must start the camera with a capture intent.
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Stands in for the camera by writing a picture at the path the capture was told to use.
        File photo = jpeg(new File(AppConfig.imageDir, AppConfig.photoName));
        // Keeps the bytes from before cropping, to show later that the cropped file, not this one,
        // was uploaded.
        byte[] taken = Files.readAllBytes(photo.toPath());
        // The result has no data intent, since the picture is already in the file.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        CropActivity crop = nextActivity(CropActivity.class);
        // Cropping must finish the crop screen and hand back a result for MyInfoActivity.
        crop.findViewById(R.id.btn_crop_convert).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(info).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // Waits until the server holds a face URL and the avatar view has loaded that same URL.
        waitUntil("the header shows the new face", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String face = server.store.shipper(mobile).face;
                return !face.isEmpty() && face.equals(ReflectionHelpers.getField(avatar, "mUrl"));
            }
        });
        byte[] served = read(new URL(server.store.shipper(mobile).face).openStream());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served);
        // The served file equals the photo file after cropping and differs from what was taken, so
        // the crop rewrote the file before upload.
        assertFalse(Arrays.equals(taken, served));
    }

    @Test
    public void aDetailedPhotoIsCroppedAndSaved() throws Exception {
        // Needs no login: CropActivity is started directly with a path extra, and its output goes
        // to photoName in imageDir.
        AppConfig.imageDir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        AppConfig.photoName = "crop.jpg";
        // 1200×1200 pixels of seeded black-and-white noise give the same large, poorly compressing
        // JPEG on every run.
        Bitmap detailed = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < 1200 * 1200; i++) {
            detailed.setPixel(i % 1200, i / 1200, random.nextBoolean() ? Color.BLACK : Color.WHITE);
        }
        File photo = new File(AppConfig.imageDir, "detailed.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        detailed.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("path", photo.getPath())).setup().get();
        crop.findViewById(R.id.btn_crop_convert).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Success means a RESULT_OK result and a non-empty crop.jpg.
        assertTrue(new File(AppConfig.imageDir, "crop.jpg").length() > 0);
    }

    @Test
    public void feedbackWithAPhotoIsSentAndKept() throws Exception {
        logInNewShipper();
        final FeedbackActivity feedback = openFromDrawer(R.id.menu_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("The driver was early 司机来早了");
        // Inserting a MediaStore row yields a content URI plus the file path behind it, so the
        // gallery pick can be answered with a real image.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri picked = feedback.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Cursor cursor = feedback.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA},
                null, null, null);
        cursor.moveToFirst();
        File photo = new File(cursor.getString(0));
        cursor.close();
        // The JPEG is written at the path the MediaStore row points to.
        jpeg(photo);

        feedback.findViewById(R.id.image_feedback).performClick();
        // Answers the image picker with the inserted URI.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));
        // Lets the main thread finish handling the picked image before the submit.
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.button_feedback_submit).performClick();

        waitUntil("the feedback screen closes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        // The newest stored feedback is the last one in the list.
        Map<String, String> kept = server.store.feedbacks().get(server.store.feedbacks().size() - 1);
        assertEquals(mobile, kept.get("mobile"));
        // The Chinese text must arrive unchanged, so non-ASCII content survives the request.
        assertEquals("The driver was early 司机来早了", kept.get("content"));
        String img = kept.get("img");
        // The last path segment of the img URL names the stored file, whose bytes must equal the
        // photo.
        assertArrayEquals(img, Files.readAllBytes(photo.toPath()),
                server.store.file(img.substring(img.lastIndexOf('/') + 1)));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // No login is needed, because the empty check stops the submit before any request.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        feedback.findViewById(R.id.button_feedback_submit).performClick();

        assertEquals(feedback.getString(R.string.feedback_content_empty),
                ((EditText) feedback.findViewById(R.id.edit_feedback_content)).getError().toString());
        // No dialog at all shows that no request was started.
        assertNull("nothing is sent", ShadowDialog.getLatestDialog());
    }

    @Test
    public void blankFeedbackGetsTheServersRefusal() throws Exception {
        logInNewShipper();
        final FeedbackActivity feedback = openFromDrawer(R.id.menu_feedback, FeedbackActivity.class);
        // Counts the stored feedback first, so the test can show that nothing new was kept.
        int kept = server.store.feedbacks().size();
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("   ");

        // Spaces pass the app's empty check, so the server must be the one that refuses.
        feedback.findViewById(R.id.button_feedback_submit).performClick();

        waitUntil("the refusal shows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView shown = (TextView) feedback.getWindow().getDecorView().findViewById(R.id.snackbar_text);
                // Waits for the server's message in a snackbar and for the loading dialog to
                // close.
                return shown != null && "Please write your feedback".equals(shown.getText().toString())
                        && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // After a refusal the screen stays open and the store holds the same number of feedback
        // entries.
        assertFalse(feedback.isFinishing());
        assertEquals(kept, server.store.feedbacks().size());
    }
}
