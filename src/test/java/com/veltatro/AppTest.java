package com.veltatro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.freight.server.FreightServer;
import com.veltatro.Control.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app's screens under Robolectric against the backend replacement on port 80, which
 * stubs/hosts makes api.freight.example.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static FreightServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FreightServer.start(80);
    }

    @Before
    public void freshStart() {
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
