package ui.settings;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.*;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import androidx.fragment.app.m1_2;

import com.android.internal.inputmethod.IInputContentUriToken;

import d.r0_2;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsCallbacksTest {
    private final EditText view = new EditText(RuntimeEnvironment.getApplication());
    private final InputContentInfo info = new InputContentInfo(Uri.parse("content://app/1"), new ClipDescription("", new String[]{"text/plain"}));
    private final List<ContentInfo> received = new ArrayList<>();
    private final Bundle opts = new Bundle();
    private int takes;
    private boolean permissionFails;

    private boolean commit(int flags, boolean take) {
        view.setOnReceiveContentListener(new String[]{"text/*"}, (v, payload) -> {
            received.add(payload);
            if (take) view.append(payload.getClip().getItemAt(0).getUri().toString());
            // Null marks the payload consumed; returning it means nothing was taken, which c then
            // reports as false.
            return take ? null : payload;
        });
        return new SettingsCallbacks(view).c(new r0_2(new g_2.Api25(info)), flags, opts);
    }

    @Test
    public void commitsInputMethodContentIntoTheView() {
        info.setUriToken(new IInputContentUriToken.Default() {
            public void take() throws RemoteException {
                takes++;
                if (permissionFails) throw new RemoteException();
            }
        });
        assertTrue(commit(0, true));
        assertEquals("content://app/1", view.getText().toString());
        // Flag 0 requests no URI permission, so take() is not called; flag 1, InputConnection's
        // INPUT_CONTENT_GRANT_READ_URI_PERMISSION, calls it once.
        assertEquals(0, takes);
        assertTrue(commit(1, true));
        assertEquals(1, takes);
        assertSame(info, received.get(1).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertTrue(opts.isEmpty());
        assertFalse(commit(0, false));
        permissionFails = true;
        assertFalse(commit(1, true));
        // When take() throws, the payload never reaches the listener, so received holds one entry
        // for each of the three earlier commits.
        assertEquals(3, received.size());
        int[] runs = {0};
        new SettingsCallbacks((m1_2) () -> runs[0]++).a();
        assertEquals(1, runs[0]);
    }
}
