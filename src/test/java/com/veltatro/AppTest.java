package com.veltatro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.business.model.OnAsyncHttpResponse;
import com.freight.server.FreightServer;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.api.UserApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Runs the app's screens under Robolectric against the backend replacement on port 80, which
 * stubs/hosts makes api.freight.example.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static FreightServer server;
    protected static final String PASSWORD = "secret12";
    private static int shippers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FreightServer.start(80);
    }

    @Before
    public void freshStart() {
        server.down = false;
        BaseApplication.baseUrl = "";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    /** Lets the main looper and the app's background threads run until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A finger drag from one height to another, as a pull down or a drag up does. */
    protected static void drag(View view, float fromY, float toY) {
        long now = System.currentTimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Waits until a failed request leaves "Tap to reload" on the screen. */
    protected static void waitForReload(Activity activity) throws Exception {
        TextView empty = (TextView) activity.findViewById(3); // BaseActivity's empty view
        waitUntil("the screen offers to reload", () -> empty.isShown()
                && activity.getString(R.string.reconnect_hint).equals(empty.getText().toString()));
    }

    /** Records one reply of the app's API. */
    protected static class Reply implements OnAsyncHttpResponse {
        public volatile boolean done;
        public volatile int code;
        public volatile Object result;
        public volatile String msg;

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onSuccess(int code, Object result) {
            this.result = result;
            done = true;
        }

        public Reply await() throws Exception {
            waitUntil("the reply arrives", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            return this;
        }
    }

    /** Makes a shipper account through the app's API calls, as the register screen does. */
    protected static String newShipper() throws Exception {
        BaseApplication.baseUrl = "https://127.0.0.1";
        ((BaseApplication) RuntimeEnvironment.getApplication()).initNetwork();
        String mobile = String.format("139%08d", System.nanoTime() % 100000000L + ++shippers);
        Reply sms = new Reply();
        UserApi.getSmsCode(sms, mobile, 1);
        sms.await();
        Reply registered = new Reply();
        UserApi.register(registered, mobile, PASSWORD, server.store.lastSmsCode(mobile), "");
        if (registered.await().result == null) {
            fail("register refused: " + registered.msg);
        }
        return mobile;
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    protected static HomeActivity logIn(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        return nextActivity(HomeActivity.class);
    }

    /**
     * A call that another party makes to the backend in real life: the driver's app (driverApp) or the
     * operator's back office (operator). Fails the test on a refusal; answers the reply.
     */
    protected static JSONObject otherParty(String side, String method, String json) throws Exception {
        InputStream in = new URL("http://api.freight.example/heimao/" + side + ".shtml?method=" + method + "&json="
                + URLEncoder.encode(json, "UTF-8")).openStream();
        JSONObject reply = new JSONObject(new Scanner(in, "GBK").useDelimiter("\\A").next());
        in.close();
        if (!"0".equals(reply.getString("code"))) {
            fail(method + " refused: " + reply.getString("msg"));
        }
        return reply;
    }

    /** Waits for the next activity that the app starts and creates it with that intent. */
    protected static <T extends Activity> T nextActivity(final Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil("the app starts " + type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                started[0] = intent;
                return intent != null;
            }
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
