/*
 * Converts text through a translator that loads in the background and exposes the results through
 * LiveData. It can copy a result to the clipboard and remembers a pending result for the next
 * start. The translator is loaded on the IO dispatcher from init, so calls made before loading
 * finishes see a null translator. In that case isTransliterable returns false and the conversion
 * methods return an empty string. setPendingResult stores a result in memory, and saveConversion
 * later writes it to shared preferences.
 */
package app.converter

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import at.elnera.serbianlatintocyrillic.R
import prefs.PreferenceNames

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import translation.Translator
import translation.TranslatorImpl

class TranslateViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Stays null until the load launched in init completes; every reader falls back to false or ""
     * while it is null.
     */
    var translator: Translator? = null
    val clipboard =
        app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    var copyToast: Toast? = null

    val resultText = MutableLiveData<Pair<String, Boolean>>()
    val statusText = MutableLiveData<Boolean>()
    val copyEnabled = MutableLiveData<Boolean>()

    var lastText: String? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            translator = Translator.load(app)
        }
    }

    // The first letter found in either map decides; Latin letters are
    // also looked up together with the following letter.
    suspend fun isTransliterable(s: String): Boolean {
        val current = translator ?: return false
        current as TranslatorImpl
        // The Cyrillic check runs before the Latin checks at each index, so the earliest mapped
        // character decides the answer. A character that is not a key in either map, and whose
        // two-letter pair is not either, is skipped. A string with no mapped characters at all, or
        // an empty string, ends in false.
        for (i in s.indices) {
            val single = s[i].toString()
            // At the last index there is no following character, so the pair is null and only the
            // single letter is checked.
            val pair = if (i + 1 >= s.length) null else "" + s[i] + s[i + 1]
            if (current.cyrillicToLatin.containsKey(single)) {
                return true
            }
            if (current.latinToCyrillic.containsKey(single) ||
                pair != null && current.latinToCyrillic.containsKey(pair)
            ) {
                return false
            }
        }
        return false
    }

    fun copyToClipboard(context: Context, s: String) {
        if (clipboard == null) return

        clipboard.setPrimaryClip(ClipData.newPlainText("clip", s))

        // Show only one toast at a time. Cancel any previous toast before
        // creating a new one so a single message replaces earlier toasts.
        copyToast?.cancel()
        copyToast = Toast.makeText(
            context,
            context.getString(R.string.text_copied_toast),
            Toast.LENGTH_SHORT
        )
        copyToast?.show()
    }

    /**
     * Filled by setPendingResult and read by saveConversion; while it is null, saveConversion
     * writes nothing.
     */
    var pendingResult: Pair<String, Boolean>? = null

    companion object {
        @JvmStatic
        suspend fun runInBackground(context: Context, vm: TranslateViewModel, s: String) {
            withContext(Dispatchers.IO) {
                BackgroundJob(context, vm, s)
            }
        }
    }

    var sourceText: String = ""

    suspend fun transliterateAndCopy(context: Context, s: String): String {
        // If the translator has not loaded yet, the result is "" and that empty string is still
        // copied when copying is allowed.
        val result = translator?.transliterate(s) ?: ""
        // isCopyAllowed runs on the IO dispatcher, while the copy and the toast stay on the
        // calling context.
        val isCopyAllowed = withContext(Dispatchers.IO) { isCopyAllowed(context) }
        if (isCopyAllowed) {
            copyToClipboard(context, result)
        }
        return result
    }

    suspend fun translateAndCopy(context: Context, s: String): String {
        val result = translator?.translate(s) ?: ""
        val isCopyAllowed = withContext(Dispatchers.IO) { isCopyAllowed(context) }
        if (isCopyAllowed) {
            copyToClipboard(context, result)
        }
        return result
    }

    fun setPendingResult(text: String, isTransliteration: Boolean) {
        pendingResult = Pair(text, isTransliteration)
    }

    suspend fun runStartup(context: Context) = StartupCoroutine(this, getApplication())

    // Writes the pending text for the next start while prefOnExit is on (the default).
    suspend fun saveConversion(context: Context) {
        val result = pendingResult ?: return
        val prefs = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
        // A missing key counts as true, so saving happens unless the option was explicitly turned
        // off.
        if (prefs.getBoolean("prefOnExit", true)) {
            // apply() writes asynchronously, so the call returns before the data reaches disk.
            prefs.edit().putString("text", result.first).putBoolean("text_is_cyrillic", result.second).apply()
        }
    }
}
