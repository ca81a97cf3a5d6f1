// Stand-in for androidx.lifecycle.ReportFragment (lifecycle-runtime): reports its activity's lifecycle events
// through CompatHelper.dispatchLifecycleEvent, below API 29 from this fragment, from API 29 via LifecycleCallbacks.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import app.compat.CompatHelper;

public class ReportFragment extends Fragment {
    private void dispatch(Lifecycle.Event event) {
        // The library hands the event straight to the activity's LifecycleRegistry and on create,
        // start and resume also tells its process-wide listener; this stub only calls
        // CompatHelper.
        if (Build.VERSION.SDK_INT < 29) CompatHelper.Companion.dispatchLifecycleEvent(getActivity(), event);
    }

    @Override public void onActivityCreated(Bundle b) { super.onActivityCreated(b); dispatch(Lifecycle.Event.ON_CREATE); }
    @Override public void onStart() { super.onStart(); dispatch(Lifecycle.Event.ON_START); }
    @Override public void onResume() { super.onResume(); dispatch(Lifecycle.Event.ON_RESUME); }
    @Override public void onPause() { super.onPause(); dispatch(Lifecycle.Event.ON_PAUSE); }
    @Override public void onStop() { super.onStop(); dispatch(Lifecycle.Event.ON_STOP); }
    @Override public void onDestroy() { super.onDestroy(); dispatch(Lifecycle.Event.ON_DESTROY); }

    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private static void on(Activity a, Lifecycle.Event event) {
            CompatHelper.Companion.dispatchLifecycleEvent(a, event);
        }

        @Override public void onActivityPostCreated(Activity a, Bundle b) { on(a, Lifecycle.Event.ON_CREATE); }
        @Override public void onActivityPostStarted(Activity a) { on(a, Lifecycle.Event.ON_START); }
        @Override public void onActivityPostResumed(Activity a) { on(a, Lifecycle.Event.ON_RESUME); }
        @Override public void onActivityPrePaused(Activity a) { on(a, Lifecycle.Event.ON_PAUSE); }
        @Override public void onActivityPreStopped(Activity a) { on(a, Lifecycle.Event.ON_STOP); }
        @Override public void onActivityPreDestroyed(Activity a) { on(a, Lifecycle.Event.ON_DESTROY); }
        // The platform's own callbacks; the events above are sent around them.
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
