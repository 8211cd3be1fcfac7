/*
 * Starts the app at SplashActivity, waits for HomeActivity, then for at least three cached truck
 * type names and one further second, and only then reads the decor view. The text dump and the PNG
 * come from the same root view, drawn at the 360x640 dp size the qualifier sets.
 */
package com.veltatro;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.SplashActivity;
import com.veltatro.Control.base.AppCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start: runs the app from SplashActivity to HomeActivity against the backend replacement,
 * prints what the screen shows and saves a screenshot to target/screens/home.png. Run it with
 * mvn -B test -Dtest=StartApp (its name keeps it out of the ordinary test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = nextActivity(HomeActivity.class);
        waitUntil("the truck types are loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppCache.truckTypeNames.size() >= 3;
            }
        });
        // until is fixed when this callable is made, so the condition turns true only once a
        // second has passed from here, whatever waitUntil does meanwhile.
        waitUntil("the screen settles", new Callable<Boolean>() {
            long until = System.currentTimeMillis() + 1000;

            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });

        View root = home.getWindow().getDecorView();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        print(root);

        // NATIVE graphics mode is what makes draw put real pixels into the bitmap; the size is the
        // decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/home.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Fails the test when no file was written.
        assertNotNull(file.exists() ? file : null);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree; buttons and edit fields
        // print too, as they are TextViews, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
