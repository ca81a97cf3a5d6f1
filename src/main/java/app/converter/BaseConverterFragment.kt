/*
 * Serves as the base for converter screens, tying the TranslateViewModel held by the hosting
 * MainActivity to the fragment lifecycle, the menu and shared preferences. The listener registered
 * in onCreate and removed in onDestroy sets languageChanged when a language key changes, and
 * onResume reloads the language after launching startup. onPause moves any pending result into
 * resultText and saves the conversion. Observers set up in onViewCreated refresh the menu when
 * copyEnabled changes and redraw the output when statusText changes. Subclasses supply
 * setOutputText and clearInput.
 */
package app.converter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import at.elnera.serbianlatintocyrillic.MainActivity
import at.elnera.serbianlatintocyrillic.R
import at.elnera.serbianlatintocyrillic.alphabet.AlphabetActivity
import at.elnera.serbianlatintocyrillic.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PreferenceNames

abstract class BaseConverterFragment: Fragment(), OnSharedPreferenceChangeListener, MenuProvider {
    abstract fun setOutputText(text: String)
    abstract fun clearInput()
    /**
     * Set when a language-related preference changes, so the language is reloaded on the next resume.
     */
    var languageChanged = false
    /**
     * Assigned in onCreate, so any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TranslateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a MainActivity whose view model is a TranslateViewModel, or this cast
        // throws.
        viewModel = (activity as MainActivity).viewModel.value as TranslateViewModel
        val activity = requireContext()
        val prefs = activity.getSharedPreferences(PreferenceNames.defaultName(activity), Context.MODE_PRIVATE)
        // Uses the same preferences file name as onDestroy, so the unregister there removes this
        // same listener.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = requireContext()
        activity.getSharedPreferences(PreferenceNames.defaultName(activity), Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireContext()
        // Startup is launched on every resume, not only on the first one.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.runStartup(activity)
        }
        if (languageChanged) {
            // The flag is cleared before the reload is launched, so a change made while the reload
            // runs sets it again for the next resume.
            languageChanged = false
            val activity = requireContext()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val language = activity.getSharedPreferences(
                    PreferenceNames.defaultName(activity), Context.MODE_PRIVATE
                ).getString("prefLanguageChosen", "serbian") ?: "serbian"
                TranslateViewModel.runInBackground(activity, viewModel, language)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = requireContext()
        // setValue must run on the main thread, which onPause does; when pendingResult is null,
        // resultText keeps its value.
        viewModel.pendingResult?.let(viewModel.resultText::setValue)
        // Unlike viewModelScope, GlobalScope is not cancelled when the view model is cleared, so
        // the save can finish after the screen is gone.
        GlobalScope.launch(Dispatchers.IO) {
            viewModel.saveConversion(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.copyEnabled.observe(
            viewLifecycleOwner,
            Observer<Boolean> { result ->
                requireActivity().invalidateOptionsMenu()
            }
        )

        viewModel.statusText.observe(
            viewLifecycleOwner,
            Observer<Boolean> { statusText ->
                setOutputText(viewModel.resultText.value?.first ?: "")
            }
        )
    }

    fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // A null title leaves the chooser with the system's default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    fun openAlphabet() {
        val myIntent = Intent(context, AlphabetActivity::class.java)
        startActivity(myIntent)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Copy and share need text.
        menu.findItem(R.id.menu_copy)?.isEnabled = viewModel.copyEnabled.value == true
        menu.findItem(R.id.menu_share)?.isEnabled = viewModel.copyEnabled.value == true
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Handle item selection
        return when (menuItem.itemId) {
            R.id.show_alphabet -> {
                openAlphabet()
                true
            }
            R.id.menu_settings -> {
                startActivity(Intent(context, SettingsActivity::class.java))
                true
            }
            else -> false
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Any other key, including a null one, leaves the flag unchanged.
        when (key) {
            "customLatin",
            "customCyrillic",
            "prefLanguageChosen" -> languageChanged = true
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
