/*
 * Records the clicked item of a choice dialog into a shared ValueHolder and closes the dialog. The
 * clicked position indexes the values array, so it must be in range, and a null entry is stored as
 * an empty string. Both type branches behave the same, and the holder's owner, such as the
 * template picker's dismiss listener, reads the result later.
 */
package app.loader;

import android.content.DialogInterface;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import refs.ValueHolder;
import runtime.RuntimeChecks;

public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ValueHolder lang;
    public final String[] values;

    public LanguageChoiceListener(ValueHolder lang, String[] values, int type) {
        this.type = type;
        this.lang = lang;
        this.values = values;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ValueHolder lang = this.lang;
        String[] values = this.values;
        String chosen = "";
        switch (this.type) {
            case 0: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(lang, "$lang");
                RuntimeChecks.checkParameterNotNull(values, "$values");
                // which selects the stored value, not the shown label; for example, position 2
                // stores values[2].
                String value = values[which];
                if (value != null) {
                    chosen = value;
                }
                lang.value = chosen;
                dialogInterface.dismiss();
                return;
            }
            default: {
                RuntimeChecks.checkParameterNotNull(lang, "$lang");
                RuntimeChecks.checkParameterNotNull(values, "$values");
                String value = values[which];
                if (value != null) {
                    chosen = value;
                }
                lang.value = chosen;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
