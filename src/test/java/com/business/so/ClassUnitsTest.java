/*
 * Round-trips a phone number through ClassUnits: encode must give non-empty upper-case text that
 * decode turns back into the same number.
 */
package com.business.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.veltatro.Control.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassUnitsTest {

    @Test
    public void encodedTextDecodesBack() {
        // initNetwork hands its config to DoMainModelManager.initDoMainModel, which loads the codec.
        BaseApplication.baseUrl = "https://127.0.0.1";
        ((BaseApplication) RuntimeEnvironment.getApplication()).initNetwork();

        String hex = ClassUnits.encode("13800138000");

        assertNotEquals("", hex);
        // Matching its own upper-cased form shows the text has no lower-case letters.
        assertEquals(hex.toUpperCase(), hex);
        assertEquals("13800138000", ClassUnits.decode(hex));
    }
}
