// Stand-in for ProfileInstaller's DiagnosticsCallback: told when the profile is compressed and of each install result.
package app.callback;

public interface ProfileInstallerAdapter {
    void reportProfileCompressed();

    void onInstallResult(int code, Object data);
}
