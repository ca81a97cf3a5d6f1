// Stand-in for one of the library callback interfaces merged into CompatHelper: switching a state on or off.
package app.text;

import app.callback.InstallState;

public interface TextCallbacks {
    void setEnabledState(InstallState installState, boolean enabled);
}
