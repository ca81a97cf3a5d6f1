// Stand-in for ContentInfoCompat.BuilderCompat31Impl (androidx.core): builds a platform ContentInfo (API 31+).
package f0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Lacks the library's setFlags; built content always has flags 0.
 */
public final class e_2 implements f_2 {
    private final ContentInfo.Builder builder;

    public e_2(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    public void a(Bundle extras) {
        builder.setExtras(extras);
    }

    public void b(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public Object d() {
        return builder.build();
    }
}
