// Stand-in for androidx.core.view.ViewCompat.performReceiveContent: hands content to the view, returns what it did
// not take (null when it took all). Below API 31 a view has no receive-content path here, so it takes nothing.
package f0;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class v0_2 {
    public static Object f(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }
}
