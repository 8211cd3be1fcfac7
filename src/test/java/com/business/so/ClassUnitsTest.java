package com.business.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.business.model.DoMainModelManager;
import com.business.network.NetWorkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClassUnitsTest {

    @Test
    public void encodedTextDecodesBack() throws Exception {
        DoMainModelManager.initDoMainModel(RuntimeEnvironment.getApplication(), new NetWorkConfig());

        String hex = ClassUnits.encode("13800138000");

        assertNotEquals("", hex);
        assertEquals(hex.toUpperCase(), hex);
        assertEquals("13800138000", ClassUnits.decode(hex));
    }
}
