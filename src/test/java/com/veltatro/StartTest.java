/*
 * Runs the splash screen into HomeActivity, then checks that the base URL points at the local
 * server and, once three truck type names are cached, that the small-car label shows the first of
 * them.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.SplashActivity;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class StartTest extends AppTest {

    @Test
    public void firstStartFindsTheServerAndShowsHomeWithTruckTypes() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();

        final HomeActivity home = nextActivity(HomeActivity.class);

        // The address is already set when HomeActivity opens, before the truck types are waited
        // for.
        assertEquals("https://127.0.0.1", BaseApplication.baseUrl);
        waitUntil("the truck types are loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppCache.truckTypeNames.size() >= 3;
            }
        });
        assertEquals(AppCache.truckTypeNames.valueAt(0),
                ((TextView) home.findViewById(R.id.small_car)).getText().toString());
    }
}
