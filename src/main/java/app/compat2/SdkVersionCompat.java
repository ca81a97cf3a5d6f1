/*
 * Answers SDK-level questions from Build.VERSION. The static block queries ExtensionVersions once
 * when the class loads, and isAtLeastTiramisu tests for API 33 or an API 32 preview.
 */
package app.compat2;

import android.os.Build;

import java.util.Locale;

import runtime.RuntimeChecks;

public abstract class SdkVersionCompat {
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        ExtensionVersions extensions = ExtensionVersions.INSTANCE;
        // Each of the four queries runs only on API 30 or later; below 30 none runs.
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(30);
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(31);
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(33);
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(1000000);
        }
    }

    // Also true on an API 32 pre-release build whose codename sorts at or after "Tiramisu"
    public static final boolean isAtLeastTiramisu() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            return true;
        }
        if (sdkInt >= 32) {
            String str = Build.VERSION.CODENAME;
            RuntimeChecks.checkExpressionNotNull(str, "CODENAME");
            // A release build reports "REL", so an API 32 release is not treated as API 33.
            if (RuntimeChecks.areEqual("REL", str)) {
                return false;
            }
            Locale locale = Locale.ROOT;
            String upperCase = str.toUpperCase(locale);
            RuntimeChecks.checkExpressionNotNull(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            String upperCase2 = "Tiramisu".toUpperCase(locale);
            RuntimeChecks.checkExpressionNotNull(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Both strings are upper-cased with Locale.ROOT so the comparison does not depend on
            // the device locale. A codename of "Tiramisu" compares as 0 and gives true, while "S"
            // sorts before "T" and gives false.
            if (upperCase.compareTo(upperCase2) >= 0) {
                return true;
            }
        }
        return false;
    }
}
