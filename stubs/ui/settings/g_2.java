// Stand-in for androidx.core's InputContentInfoCompatImpl: a = description, b = requestPermission, c = link Uri,
// d = platform InputContentInfo, e = content Uri; Api25 is the one over android.view.inputmethod.InputContentInfo.
package ui.settings;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public interface g_2 {
    ClipDescription a();

    void b();

    Uri c();

    Object d();

    Uri e();

    final class Api25 implements g_2 {
        public final InputContentInfo info;

        public Api25(InputContentInfo info) {
            this.info = info;
        }

        public ClipDescription a() {
            return info.getDescription();
        }

        public void b() {
            info.requestPermission();
        }

        public Uri c() {
            return info.getLinkUri();
        }

        public Object d() {
            return info;
        }

        public Uri e() {
            return info.getContentUri();
        }
    }
}
