/*
 * Dialog click listener that does nothing for any type; each branch only reads a default value
 * from a fragment class and returns. CustomizeObserver uses type 1 for the template picker's
 * cancel button.
 */
package app.loader;

import android.content.DialogInterface;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;
import at.elnera.serbianlatintocyrillic.settings.SettingsFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public NoOpDialogClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                return;
            }
            case 1: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                return;
            }
            case 2: {
                int defaultValue = SettingsFragment.DEFAULT_VALUE;
                return;
            }
            default:
                return;
        }
    }
}
