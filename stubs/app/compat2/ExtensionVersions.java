// Stand-in for androidx.core.os.BuildCompat.Extensions30Impl: the platform's SDK extension versions (API 30+).
package app.compat2;

import android.os.ext.SdkExtensions;

public final class ExtensionVersions {
    public static final ExtensionVersions INSTANCE = new ExtensionVersions();

    public final int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
