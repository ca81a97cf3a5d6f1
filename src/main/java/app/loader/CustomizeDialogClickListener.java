/*
 * Reacts to buttons of the customize dialogs; the type picked at construction selects the action,
 * and the pressed button index is ignored. Type 0 records the custom language as chosen in the
 * default shared preferences and closes the activity. Type 1 only closes it, and any other type
 * stores the edited custom entries through the view model.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import prefs.PreferenceNames;
import runtime.RuntimeChecks;

public final class CustomizeDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CustomizeFragment fragment;

    public CustomizeDialogClickListener(CustomizeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CustomizeFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                Context context = fragment.Q();
                // Writes "custom" under prefLanguageChosen, the key CustomizeObserver reads to
                // decide whether to ask before closing. apply writes asynchronously.
                context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).edit().putString("prefLanguageChosen", "custom").apply();
                // When l() gives null, the preference is still saved but nothing is finished.
                Activity activity = fragment.l();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 1: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                Activity activity = fragment.l();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            default: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                fragment.getViewModel().saveCustomEntries(fragment.Q());
                return;
            }
        }
    }
}
