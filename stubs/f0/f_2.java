// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat: a = setExtras, b = setLinkUri, d = build.
package f0;

import android.net.Uri;
import android.os.Bundle;

public interface f_2 {
    void a(Bundle extras);

    void b(Uri linkUri);

    Object d();
}
