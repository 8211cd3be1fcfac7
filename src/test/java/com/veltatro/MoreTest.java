/*
 * Covers the share screen, MoreActivity's update check, the information pages and the service
 * hotline. Messages are read from the snackbar text view through shown, which answers null when no
 * snackbar is up, so a test can check both that a message shows and that none does. The share test
 * logs in a new shipper, waits for the server's share link in AppConfig and removes the push alias
 * at the end. The other tests run logged out, with the network removed or the server marked down
 * where they need it.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltatro.Control.FeedbackActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.MoreActivity;
import com.veltatro.Control.MoreWebActivity;
import com.veltatro.Control.ShareActivity;
import com.veltatro.Control.base.AppConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share, the update check, the information pages and the hotline. */
public class MoreTest extends AppTest {

    /** The text of the snackbar that the screen shows, or null. */
    private static String shown(Activity activity) {
        TextView text = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shareHandsTheServersLinkToTheShareSheetAndSaysShared() throws Exception {
        final String mobile = newShipper();
        HomeActivity home = logIn(mobile);
        ((NavigationView) home.findViewById(R.id.home_nav_view)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        final ShareActivity share = nextActivity(ShareActivity.class);
        // The link arrives asynchronously. It must end with the share path that carries the
        // shipper's mobile as pmobile.
        waitUntil("the share link arrives", () -> AppConfig.shareUrl.endsWith("/share?pmobile=" + mobile));

        ((ViewGroup) share.rootLayout.getChildAt(2)).getChildAt(0).performClick();

        // The app starts a chooser, and the actual send intent sits inside it as EXTRA_INTENT,
        // with the reminder as subject and the link in the text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.getString(R.string.share_remind), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(AppConfig.shareUrl));
        // After the chooser is started, the screen reports the share as completed in a snackbar.
        waitUntil("the screen says shared", () -> share.getString(R.string.share_completed).equals(shown(share)));
        MiPushClient.unsetAlias(share, mobile, null);
    }

    @Test
    public void updateCheckNamesANewerVersionOrSaysNewest() throws Exception {
        final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The system property sets the version the update check sees as the latest, here 2. It is
        // cleared in finally, so the second check and later tests see no such property.
        System.setProperty("umeng.update.versionCode", "2");
        try {
            more.findViewById(R.id.activity_more_rl_update).performClick();
            waitUntil("the check ends", () -> !ShadowDialog.getLatestDialog().isShowing());
            // A newer version is reported by a toast that names it, and no snackbar is shown.
            assertNull(shown(more));
            assertEquals("A new version is out: 2", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("umeng.update.versionCode");
        }

        // Without the property, the check reports in a snackbar that this version is the newest,
        // and its loading dialog ends up hidden.
        more.findViewById(R.id.activity_more_rl_update).performClick();

        waitUntil("the screen says it is the newest", () -> "已是最新版本".equals(shown(more)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineShareAndUpdateCheckSayTheNetworkIsDown() throws Exception {
        // With no active network, the share screen shows network_remind on start, while the update
        // check shows error_network_tip.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitUntil("the share screen says so", () -> share.getString(R.string.network_remind).equals(shown(share)));

        final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.activity_more_rl_update).performClick();
        waitUntil("More says so", () -> more.getString(R.string.error_network_tip).equals(shown(more)));
    }

    @Test
    public void shareLinkRequestDuringAnOutageSaysItFailed() throws Exception {
        // With the server down, the share-link request on start fails: the request-failure text
        // shows and the loading dialog is hidden.
        server.down = true;
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitUntil("the share screen says so", () -> share.getString(R.string.request_exception_tip).equals(shown(share)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pagesShowTheirTextsAndMoreShowsTheVersion() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("V1.0", text(more, R.id.activity_more_tv_version));

        // Each row opens MoreWebActivity with a page whose text starts with the page's title line.
        // The about page puts its text in a different view than the other two.
        more.findViewById(R.id.activity_more_rl_knowledge).performClick();
        assertTrue(text(nextActivity(MoreWebActivity.class), R.id.activity_more_web_tv_content).startsWith("Shipping guide\n"));
        more.findViewById(R.id.activity_more_rl_agreement).performClick();
        assertTrue(text(nextActivity(MoreWebActivity.class), R.id.activity_more_web_tv_content).startsWith("User agreement\n"));
        more.findViewById(R.id.activity_more_rl_about).performClick();
        assertTrue(text(nextActivity(MoreWebActivity.class), R.id.activity_more_web_jtv_content).startsWith("About us\n"));
    }

    @Test
    public void drawerCallAndFeedbackHotlineDialTheServiceNumber() throws Exception {
        // The hotline from AppConfig as a tel: URI. The drawer's call item must start ACTION_DIAL
        // with it, and Feedback's right button must start an intent with the same data.
        Uri hotline = Uri.parse("tel:" + AppConfig.serviceHotline);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.home_nav_view)).getMenu().performIdentifierAction(R.id.menu_call, 0);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(hotline, dial.getData());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.right_button).performClick();
        assertEquals(hotline, shadowOf(feedback).getNextStartedActivity().getData());
    }
}
