/*
 * When a path is given, posts the Cyrillic and Latin value lists read through the loader,
 * computing the Latin list on Dispatchers.Default. Changed and dirty are then posted true and
 * ready false, even when the path is empty.
 */
package app.loader

import android.content.Context
import androidx.lifecycle.p0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileLoadCoroutine(path: String, context: Context, viewModel: CustomizeViewModel) {
    if (path.isNotEmpty()) {
        val loader = p0_2.a(context, path)
        // toMutableList copies the values into new lists before they are posted.
        viewModel.cyrillicValues.postValue(loader.loadCyrillic().toMutableList())
        viewModel.latinValues.postValue(withContext(Dispatchers.Default) {
            loadLatin(loader)
        }.toMutableList())
    }
    viewModel.changed.postValue(true)
    viewModel.dirty.postValue(true)
    viewModel.ready.postValue(false)
}
