/*
 * Saves a non-empty language under "prefLanguageChosen" and then reloads the view model with it.
 * An empty lang is not saved, yet the reload still runs with "".
 */
package app.converter

import android.content.Context
import prefs.PreferenceNames

suspend fun SaveLanguageCoroutine(
    context: Context,
    viewModel: TranslateViewModel,
    lang: String,
) {
    if (lang.isNotEmpty()) {
        // apply() writes to disk asynchronously, so the reload below does not wait for the write
        // to finish.
        context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).edit()
            .putString("prefLanguageChosen", lang)
            .apply()
    }
    TranslateViewModel.runInBackground(context, viewModel, lang)
}
