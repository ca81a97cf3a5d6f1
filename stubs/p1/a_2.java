// Stand-in for AndroidRate's AppInformation: the app's version code (a) and name (c) from the package manager.
package p1;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class a_2 {
    public final long a;
    public final String c;

    private a_2(long versionCode, String versionName) {
        a = versionCode;
        c = versionName;
    }

    public static a_2 a(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new a_2(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
