// Stand-in for one of the library callback interfaces merged into CompatHelper: whether a state is supported.
package app.common;

import app.callback.InstallState;

public interface CompatCallbacks {
    boolean isSupported(InstallState installState);
}
