/*
 * Checks that PlatformLocaleList compares equal by its locales and joins its tags with commas. It
 * also checks that isAtLeastTiramisu follows SDK_INT, and that with SDK_INT at 32 it accepts the
 * codename tiramisu but not Sv2.
 */
package app.compat2;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.os.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Compat2Test {
    @Test
    public void localeListAndTiramisu() {
        PlatformLocaleList list = new PlatformLocaleList(LocaleList.forLanguageTags("sr-Latn,en"));
        assertEquals(list, new PlatformLocaleList(LocaleList.forLanguageTags("sr-Latn,en")));
        assertNotEquals(list, new PlatformLocaleList(LocaleList.forLanguageTags("en")));
        assertEquals("sr-Latn,en", list.toLanguageTags());
        // Holds under Robolectric's default SDK level.
        assertTrue(SdkVersionCompat.isAtLeastTiramisu());
        // Build.VERSION is reset after each test.
        setStaticField(Build.VERSION.class, "SDK_INT", 32);
        assertFalse(SdkVersionCompat.isAtLeastTiramisu());
        setStaticField(Build.VERSION.class, "CODENAME", "tiramisu");
        // SDK_INT stays at 32, so the codename alone turns the result true.
        assertTrue(SdkVersionCompat.isAtLeastTiramisu());
        setStaticField(Build.VERSION.class, "CODENAME", "Sv2");
        // A different codename with SDK_INT still at 32 gives false again.
        assertFalse(SdkVersionCompat.isAtLeastTiramisu());
    }
}
