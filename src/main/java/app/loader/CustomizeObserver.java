/*
 * Observes values from the customize view model and updates the fragment's screen; the type given
 * at construction selects the reaction. Type 0 opens a language template picker, types 1 and 2
 * rebuild the latin or cyrillic rows from a list, and type 3 and the default branch enable the add
 * or save button. Type 4 either closes the activity or first asks whether to switch to the custom
 * language. Dialogs are configured by writing to the DialogParams object in the builder's b field
 * before g() is called. The picker's listeners share the chosen value through one ValueHolder.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.i0_2;
import androidx.lifecycle.Observer;

import at.elnera.serbianlatintocyrillic.R;
import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import dialog.DialogParams;
import prefs.PreferenceNames;
import refs.ValueHolder;
import runtime.RuntimeChecks;
import viewbinding.CustomizeBinding;

import java.util.List;

public final class CustomizeObserver implements Observer {
    public final int type;
    public final CustomizeFragment fragment;

    public CustomizeObserver(CustomizeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // The type selects which value of the customize screen this observer reacts to.
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Row counter for cases 1 and 2, starting at 0 on each call.
        int index = 0;
        CustomizeFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                // Unboxing throws if the value is null.
                boolean booleanValue = (Boolean) obj;
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                // A false value does nothing, so the picker appears only when true arrives.
                if (booleanValue) {
                    // Starts as an empty string and is overwritten only when an item is clicked,
                    // so a dismissal without a choice passes "" to applyLanguage.
                    ValueHolder lang = new ValueHolder();
                    lang.value = "";
                    String[] stringArray = fragment.q().getStringArray(R.array.languageChosen);
                    RuntimeChecks.checkExpressionNotNull(stringArray, "getStringArray(...)");
                    String[] stringArray2 = fragment.q().getStringArray(R.array.languageChosenValues);
                    RuntimeChecks.checkExpressionNotNull(stringArray2, "getStringArray(...)");
                    i0_2 builder = new i0_2(fragment.Q());
                    // Labels come from languageChosen and stored values from languageChosenValues.
                    // The listener maps the clicked position into the second array, so both arrays
                    // must list languages in the same order.
                    LanguageChoiceListener choiceListener = new LanguageChoiceListener(lang, stringArray2, 0);
                    Object paramsObject = builder.b;
                    DialogParams params = (DialogParams) paramsObject;
                    params.items = stringArray;
                    params.onItemClickListener = choiceListener;
                    // Reads lang after the dialog goes away, which is how the clicked value
                    // reaches the view model.
                    LanguageDismissListener dismissListener = new LanguageDismissListener(fragment, lang);
                    ((DialogParams) paramsObject).onDismissListener = dismissListener;
                    // The cancel button gets a listener that does nothing.
                    builder.e(fragment.r(R.string.customize_choose_template_cancel_button), new NoOpDialogClickListener(1));
                    builder.b.title = fragment.r(R.string.customize_choose_template_title);
                    builder.g();
                    return;
                }
                return;
            }
            case 1: {
                List list = (List) obj;
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                CustomizeBinding binding = fragment.binding;
                if (binding == null) {
                    RuntimeChecks.throwUninitializedProperty("binding");
                    throw null;
                } else if (binding.latinLayout.getChildCount() != list.size()) {
                    CustomizeBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.latinLayout.removeAllViews();
                        for (Object item : list) {
                            int nextIndex = index + 1;
                            // index turns negative only after passing Integer.MAX_VALUE, so this
                            // guards against the counter wrapping.
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            // A non-String element fails the cast with ClassCastException.
                            fragment.addLatinRow(index, (String) item);
                            index = nextIndex;
                        }
                        return;
                    }
                    RuntimeChecks.throwUninitializedProperty("binding");
                    throw null;
                } else {
                    return;
                }
            }
            case 2: {
                List list2 = (List) obj;
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                CustomizeBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    RuntimeChecks.throwUninitializedProperty("binding");
                    throw null;
                } else if (binding3.cyrillicLayout.getChildCount() != list2.size()) {
                    CustomizeBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.cyrillicLayout.removeAllViews();
                        for (Object item : list2) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            fragment.addCyrillicRow(index, (String) item);
                            index = nextIndex;
                        }
                        return;
                    }
                    RuntimeChecks.throwUninitializedProperty("binding");
                    throw null;
                } else {
                    return;
                }
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                // Only true attaches a type 1 click listener and enables the add button. False
                // leaves the button as it is, so it is never disabled here.
                if (bool.booleanValue()) {
                    CustomizeBinding binding5 = fragment.binding;
                    if (binding5 != null) {
                        binding5.addButton.setOnClickListener(new CustomizeClickListener(fragment, 1));
                        CustomizeBinding binding6 = fragment.binding;
                        if (binding6 != null) {
                            binding6.addButton.setEnabled(true);
                        } else {
                            RuntimeChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        RuntimeChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                Boolean bool2 = (Boolean) obj;
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                // Fails on null before the branch below unboxes the value.
                RuntimeChecks.checkNotNull(bool2);
                // False closes the screen at once without asking.
                if (!bool2.booleanValue()) {
                    Activity activity = fragment.l();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                Context context = fragment.Q();
                // A missing key reads as "serbian", and a null result is treated the same way, so
                // only a stored "custom" skips the dialog.
                String string = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).getString("prefLanguageChosen", "serbian");
                if (!RuntimeChecks.areEqual(string != null ? string : "serbian", "custom")) {
                    // The button labelled by customize_default_ok gets listener type 0, which
                    // stores custom and finishes. The one labelled by customize_default_no gets
                    // type 1, which only finishes, and a cancel finishes through
                    // FinishOnCancelListener.
                    i0_2 builder2 = new i0_2(fragment.Q());
                    Object paramsObject2 = builder2.b;
                    ((DialogParams) paramsObject2).message = fragment.r(R.string.customize_default_title);
                    builder2.f(fragment.r(R.string.customize_default_ok), new CustomizeDialogClickListener(fragment, 0));
                    builder2.e(fragment.r(R.string.customize_default_no), new CustomizeDialogClickListener(fragment, 1));
                    ((DialogParams) paramsObject2).onCancelListener = new FinishOnCancelListener(fragment);
                    builder2.g();
                    return;
                }
                // The custom language is already chosen, so the activity closes without a dialog.
                Activity activity2 = fragment.l();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            }
            default: {
                Boolean bool3 = (Boolean) obj;
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                // Mirrors case 3 for the save button, whose type 0 listener calls
                // saveCustomAlphabet.
                if (bool3.booleanValue()) {
                    CustomizeBinding binding7 = fragment.binding;
                    if (binding7 != null) {
                        binding7.saveButton.setOnClickListener(new CustomizeClickListener(fragment, 0));
                        CustomizeBinding binding8 = fragment.binding;
                        if (binding8 != null) {
                            binding8.saveButton.setEnabled(true);
                        } else {
                            RuntimeChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        RuntimeChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
