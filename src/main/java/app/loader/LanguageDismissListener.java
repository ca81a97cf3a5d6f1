/*
 * When the template picker is dismissed, passes the language in the shared ValueHolder to the view
 * model's applyLanguage, with the Context from the fragment's Q(). The language is empty if no
 * item was clicked.
 */
package app.loader;

import android.content.DialogInterface;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import refs.ValueHolder;
import runtime.RuntimeChecks;

public final class LanguageDismissListener implements DialogInterface.OnDismissListener {
    public final CustomizeFragment fragment;
    public final ValueHolder lang;

    public LanguageDismissListener(CustomizeFragment customizeFragment, ValueHolder lang) {
        this.fragment = customizeFragment;
        this.lang = lang;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultValue = CustomizeFragment.DEFAULT_VALUE;
        CustomizeFragment fragment = this.fragment;
        RuntimeChecks.checkParameterNotNull(fragment, "this$0");
        ValueHolder lang = this.lang;
        RuntimeChecks.checkParameterNotNull(lang, "$lang");
        // The holder must contain a String, or the cast fails.
        fragment.getViewModel().applyLanguage(fragment.Q(), (String) lang.value);
    }
}
