// Stand-in for ContentInfoCompat.BuilderCompatImpl (androidx.core, below API 31): the payload it builds is its values.
package f0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class g_2 implements f_2 {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    public g_2(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public void a(Bundle extras) {
        this.extras = extras;
    }

    public void b(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public Object d() {
        return this;
    }
}
