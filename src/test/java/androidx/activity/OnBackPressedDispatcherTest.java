/*
 * Robolectric tests of OnBackPressedDispatcher with a fallback that counts its calls. j0_2
 * callbacks are registered against a set-up CompatActivity. One test checks which callback a press
 * reaches, and the other swaps in a logging platform back dispatcher to follow registration
 * through the owner's lifecycle.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.window.*;

import androidx.fragment.app.j0_2;

import compat.CompatActivity;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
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
        // With no callback, and then with only a disabled one, both presses reach the fallback,
        // which gives 2.
        assertEquals(2, fallbacks);
        add(true);
        add(false);
        // The newest callback is disabled, so the press goes to the enabled one added before it.
        dispatcher.b();
        // Its manager hands the press to the activity's dispatcher, which finishes.
        assertEquals(2, fallbacks);
        assertTrue(owner.get().isFinishing());
    }

    @Test
    public void callbackFollowsOwnerLifecycle() {
        List<String> log = new ArrayList<>();
        dispatcher.invokedDispatcher = new OnBackInvokedDispatcher() {
            public void registerOnBackInvokedCallback(int p, OnBackInvokedCallback c) { log.add("on"); }
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback c) { log.add("off"); }
        };
        j0_2 cb = add(false);
        cb.a = true;
        cb.c.invoke();
        cb.c.invoke();
        owner.pause().stop();
        // The repeated calls before the stop still log a single on, and stopping the owner logs
        // the matching off.
        assertEquals(List.of("on", "off"), log);
        dispatcher.d.onBackInvoked();
        // Calling the platform callback while the owner is stopped finds no active callback and
        // falls back, which gives 1.
        assertEquals(1, fallbacks);
        owner.start().stop().destroy();
        assertTrue(cb.b.isEmpty());
        // After destroy, neither the old callback nor one newly added to the destroyed owner keeps
        // anything in b.
        assertTrue(add(true).b.isEmpty());
        dispatcher.b();
        // With the owner destroyed the press falls back again, which gives 2.
        assertEquals(2, fallbacks);
    }
}
