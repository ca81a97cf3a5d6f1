package ui.settings;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import androidx.fragment.app.m1_2;

import com.android.internal.inputmethod.IInputContentUriToken;

import d.r0_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsCallbacksTest {
    private final EditText view = new EditText(RuntimeEnvironment.getApplication());
    private final Uri uri = Uri.parse("content://app/1");
    private final InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pic", new String[]{"text/plain"}));
    private final List<ContentInfo> received = new ArrayList<>();
    private final Bundle opts = new Bundle();
    private int takes;

    private boolean commit(int flags, boolean permissionFails) {
        info.setUriToken(new IInputContentUriToken.Default() {
            @Override
            public void take() throws RemoteException {
                takes++;
                if (permissionFails) throw new RemoteException();
            }
        });
        view.setOnReceiveContentListener(new String[]{"text/*"}, (v, payload) -> {
            received.add(payload);
            return payload;
        });
        return new SettingsCallbacks(view).c(new r0_2(new g_2.Api25(info)), flags, opts);
    }

    @Test
    public void commitsInputMethodContentIntoTheView() {
        opts.putString("k", "v");
        assertTrue(commit(0, false));
        assertEquals(uri.toString(), view.getText().toString());
        assertEquals(0, takes);
        assertSame(opts, received.get(0).getExtras());
        assertTrue(commit(1, false));
        assertEquals(1, takes);
        Bundle extras = received.get(1).getExtras();
        assertSame(info, extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertEquals("v", extras.getString("k"));
        assertEquals(1, opts.size());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received.get(1).getSource());
    }

    @Test
    public void failedPermissionRequestInsertsNothing() {
        assertFalse(commit(1, true));
        assertTrue(received.isEmpty());
        assertEquals("", view.getText().toString());
    }

    @Test
    public void cancelCallbackRunsTheOperation() {
        int[] runs = {0};
        new SettingsCallbacks((m1_2) () -> runs[0]++).a();
        assertEquals(1, runs[0]);
    }
}
