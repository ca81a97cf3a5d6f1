package app.converter

import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import at.elnera.serbianlatintocyrillic.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Hands each changed text of a field to [changed]. */
internal class InputWatcher(private val changed: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = changed(s.toString())
}

/** Typed text enables copy and share while there is any, and becomes the pending result saved on exit. */
internal fun BaseConverterFragment.recordInput(text: String) {
    viewModel.copyEnabled.value = text.isNotEmpty()
    viewModel.viewModelScope.launch { SaveConversionCoroutine(viewModel, text) }
}

/** Copy, share and clear of the converter menu act on [text]; false for any other item. */
internal fun BaseConverterFragment.onTextItemSelected(menuItem: MenuItem, text: String): Boolean {
    when (menuItem.itemId) {
        R.id.menu_copy -> viewModel.copyToClipboard(requireContext(), text)
        R.id.menu_share -> shareText(text)
        R.id.menu_clear -> clearInput()
        else -> return false
    }
    return true
}
