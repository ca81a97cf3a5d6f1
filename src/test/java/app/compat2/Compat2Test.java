package app.compat2;

import static org.junit.Assert.*;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Compat2Test {
    @Test
    public void platformLocaleListWrapsTheList() {
        PlatformLocaleList list = new PlatformLocaleList(LocaleList.forLanguageTags("sr-Latn,en"));
        assertEquals(list, new PlatformLocaleList(LocaleList.forLanguageTags("sr-Latn,en")));
        assertNotEquals(list, new PlatformLocaleList(LocaleList.forLanguageTags("en")));
        assertEquals("sr-Latn,en", list.toLanguageTags());
        assertEquals(Locale.ENGLISH, list.get(1));
        assertThrows(ClassCastException.class, () -> new PlatformLocaleList(Locale.US));
    }

    @Test
    public void tiramisuFromApi33OrItsPreviewCodename() {
        int sdk = Build.VERSION.SDK_INT;
        String codename = Build.VERSION.CODENAME;
        try {
            assertTrue(SdkVersionCompat.isAtLeastTiramisu());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
            assertFalse(SdkVersionCompat.isAtLeastTiramisu());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "CODENAME", "tiramisu");
            assertTrue(SdkVersionCompat.isAtLeastTiramisu());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "CODENAME", "Sv2");
            assertFalse(SdkVersionCompat.isAtLeastTiramisu());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "CODENAME", codename);
        }
    }
}
