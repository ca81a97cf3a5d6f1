package app.converter

import android.text.Editable
import android.text.TextWatcher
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
    viewModel.copyEnabled.h(text.isNotEmpty())
    viewModel.viewModelScope.launch { SaveConversionCoroutine(viewModel, text) }
}
