package androidx.activity;

import static org.junit.Assert.*;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.j0_2;

import compat.CompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnBackPressedDispatcherTest {
    private final ActivityController<CompatActivity> owner = Robolectric.buildActivity(CompatActivity.class).setup();
    private int fallbacks;
    private final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> fallbacks++);

    private j0_2 add(boolean enabled) {
        j0_2 cb = new j0_2(owner.get().l());
        cb.a = enabled;
        dispatcher.addCallback(owner.get(), cb);
        return cb;
    }

    @Test
    public void pressGoesToNewestEnabledCallbackElseFallback() {
        dispatcher.b();
        add(false);
        dispatcher.b();
        assertEquals(2, fallbacks);
        add(true);
        add(false);
        dispatcher.b();
        // The enabled callback's manager hands the press to the activity's own dispatcher, which finishes it.
        assertEquals(2, fallbacks);
        assertTrue(owner.get().isFinishing());
    }

    @Test
    public void callbackFollowsOwnerLifecycle() {
        j0_2 cb = add(true);
        owner.pause().stop();
        dispatcher.b();
        assertEquals(1, fallbacks);
        owner.start().stop().destroy();
        assertTrue(cb.b.isEmpty());
        j0_2 late = add(true);
        assertTrue(late.b.isEmpty());
        dispatcher.b();
        assertEquals(2, fallbacks);
    }

    @Test
    public void systemCallbackRegisteredWhileACallbackIsEnabled() {
        List<String> log = new ArrayList<>();
        dispatcher.invokedDispatcher = new OnBackInvokedDispatcher() {
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback c) {
                log.add("register");
            }

            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback c) {
                log.add("unregister");
            }
        };
        j0_2 cb = add(false);
        assertTrue(log.isEmpty());
        cb.a = true;
        cb.c.invoke();
        cb.c.invoke();
        owner.pause().stop();
        assertEquals(Arrays.asList("register", "unregister"), log);
        dispatcher.d.onBackInvoked();
        assertEquals(1, fallbacks);
    }
}
