package app.converter

import android.content.Context
import prefs.PreferenceNames
import translation.Translator

/** Loads the translator of the alphabet [language] into the view model. */
fun BackgroundJob(context: Context, vm: TranslateViewModel, language: String) {
    vm.translator = Translator.load(context, language)
}

/** Whether a conversion is also copied to the clipboard (settings switch prefCopy, on by default). */
fun isCopyAllowed(context: Context) =
    context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).getBoolean("prefCopy", true)
