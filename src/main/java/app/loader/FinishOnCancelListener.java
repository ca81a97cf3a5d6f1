/*
 * Closes the customize screen's activity when a dialog is cancelled, and does nothing when l()
 * gives no activity.
 */
package app.loader;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import runtime.RuntimeChecks;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final CustomizeFragment fragment;

    public FinishOnCancelListener(CustomizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int defaultValue = CustomizeFragment.DEFAULT_VALUE;
        Fragment fragment = this.fragment;
        // A null fragment fails here before l() is called.
        RuntimeChecks.checkParameterNotNull(fragment, "this$0");
        Activity activity = fragment.l();
        if (activity != null) {
            activity.finish();
        }
    }
}
