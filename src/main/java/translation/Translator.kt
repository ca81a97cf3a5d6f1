package translation

import android.app.Application
import android.content.Context
import androidx.lifecycle.p0_2
import app.loader.loadLatin
import prefs.PreferenceNames

/** Converts text between the two scripts of one alphabet. */
interface Translator {
    /** Cyrillic to Latin. */
    fun transliterate(s: String): String

    /** Latin to Cyrillic. */
    fun translate(s: String): String

    companion object {
        /** The translator of the stored alphabet (prefLanguageChosen, default serbian). */
        fun load(app: Application): Translator = load(app,
            app.getSharedPreferences(PreferenceNames.defaultName(app), Context.MODE_PRIVATE)
                .getString("prefLanguageChosen", "serbian") ?: "serbian")

        fun load(context: Context, language: String): Translator {
            val loader = p0_2.a(context, language)
            return TranslatorImpl(loader.loadCyrillic(), loadLatin(loader))
        }
    }
}
