/*
 * Gathers unrelated compatibility hooks behind one class whose integer type picks the behaviour of
 * its few branching methods: type 21 silences both profile log methods, and type 19 picks the
 * edit-text branch of the preference summary. Most instance methods return their input unchanged
 * or a fixed false, acting as pass-through hooks for the interfaces it implements. The companion
 * object holds the stateless helpers and a process-wide cache for the mViewFlags reflection, which
 * every instance shares and which the first setViewFlags call fills. Other helpers rebuild a
 * SavedStateHandle from a bundle, attach the lifecycle report fragment, and widen a
 * delete-around-cursor request so whole emoji spans are removed.
 */
package app.compat

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.callback.InstallState
import app.callback.ProfileInstallerAdapter
import app.common.CompatCallbacks
import app.text.TextCallbacks
import at.elnera.serbianlatintocyrillic.R
import java.lang.reflect.Field

open class CompatHelper @JvmOverloads constructor(type: Int, `object`: Any? = null) :
    ProfileInstallerAdapter, CompatCallbacks,
    TextCallbacks {
    val type: Int

    /**
     * Returns the array exactly as given, null included; no filter is added or removed.
     */
    fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>? {
        return filters
    }

    override fun setEnabledState(installState: InstallState?, enabled: Boolean) {}

    /**
     * Reports false for any installState; setEnabledState above ignores both of its arguments.
     */
    override fun isSupported(installState: InstallState?): Boolean {
        return false
    }

    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return keyListener
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException when no package of that name is installed;
        // the signatures array of the result is returned as is and may be null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun reportProfileCompressed() {
        // For type 21 the event is dropped; every other type logs it at debug level under the
        // ProfileInstaller tag.
        when (this.type) {
            21 -> {
            }
            else -> {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
            }
        }
    }

    override fun onInstallResult(code: Int, data: Any?) {
        when (this.type) {
            21 -> {
            }
            else -> {
                // Codes with no branch below, such as 0 or 9, leave str empty, so an empty message
                // is logged at debug level.
                var str = ""
                if (code == 1) { // RESULT_INSTALL_SUCCESS
                    str = "RESULT_INSTALL_SUCCESS"
                } else if (code == 2) { //RESULT_ALREADY_INSTALLED
                    str = "RESULT_ALREADY_INSTALLED"
                } else if (code == 3) { //RESULT_UNSUPPORTED_ART_VERSION
                    str = "RESULT_UNSUPPORTED_ART_VERSION"
                } else if (code == 4) { //RESULT_NOT_WRITABLE
                    str = "RESULT_NOT_WRITABLE"
                } else if (code == 5) { //RESULT_DESIRED_FORMAT_UNSUPPORTED
                    str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                } else if (code == 6) { //RESULT_BASELINE_PROFILE_NOT_FOUND
                    str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
                } else if (code == 7) { //RESULT_IO_EXCEPTION
                    str = "RESULT_IO_EXCEPTION"
                } else if (code == 8) { //RESULT_PARSE_EXCEPTION
                    str = "RESULT_PARSE_EXCEPTION"
                } else if (code == 10) { //RESULT_INSTALL_SKIP_FILE_SUCCESS
                    str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                } else if (code == 11) { //RESULT_DELETE_SKIP_FILE_SUCCESS
                    str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
                }
                // Only codes 6, 7 and 8 log at error level and attach data as the throwable, so
                // for those codes data must be a Throwable or null; e.g. code 7 with an
                // IOException logs RESULT_IO_EXCEPTION plus its stack trace.
                if (code == 6 || code == 7 || code == 8) {
                    Log.e("ProfileInstaller", str, data as Throwable?)
                } else {
                    Log.d("ProfileInstaller", str)
                }
            }
        }
    }

    fun handleSpannable(editable: Spannable?): Boolean {
        return false
    }

    init {
        // type is a val with no initializer, so this block is its only assignment and it never
        // changes afterwards.
        this.type = type
    }

    fun wrapInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): InputConnection? {
        return inputConnection
    }

    fun shouldSkipInstall(): Boolean {
        return false
    }

    fun getSummaryText(preference: Preference): CharSequence? {
        // Type 19 treats the preference as an EditTextPreference and every other type as a
        // ListPreference, so the preference passed in must be of the matching kind for the cast to
        // succeed.
        when (type) {
            19 -> {
                val editTextPreference = preference as EditTextPreference
                // A null or empty text shows the not_set string instead of a blank summary, so ""
                // and null give the same result.
                if (TextUtils.isEmpty(editTextPreference.text)) {
                    return editTextPreference.context.getString(R.string.not_set)
                }
                return editTextPreference.text
            }
            else -> {
                val listPreference = preference as ListPreference
                // For a list the raw stored value is shown, not its display entry; null or empty
                // gives not_set.
                if (TextUtils.isEmpty(listPreference.value)) {
                    return listPreference.context.getString(R.string.not_set)
                }
                return listPreference.value
            }
        }
    }

    fun setInitialized(initialized: Boolean) {
    }

    fun setReady(ready: Boolean) {
    }

    // Writes the hidden mViewFlags field, replacing only the visibility bits (0xc)
    fun setViewFlags(view: View?, flags: Int) {
        val field: Field?
        val i2: Int
        // The reflective lookup runs once per process: the flag is set even when the field is
        // missing, so later calls skip both the lookup and the write.
        if (!viewFlagsFetched) {
            try {
                field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                // setAccessible lets getInt and setInt reach the private field; without it they
                // throw IllegalAccessException, which the catch below swallows.
                field.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                // Reads the current flags so every bit outside 0xc survives; e.g. current 0x1F
                // with flags 0x8 gives 0x1F and 0x13 = 0x13, then or 0x8 = 0x1B. Bits of flags
                // outside 0xc are ORed in too, so they can be set here but never cleared.
                i2 = viewFlagsField!!.getInt(view)
                viewFlagsField!!.setInt(view, flags or (i2 and 0xc.inv()))
            } catch (e2: IllegalAccessException) {
            }
        }
    }

    /**
     * Returns the method as given, null included.
     */
    fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    companion object {
        @JvmField
        var defaultInstance: CompatHelper? = null
        @JvmField
        var emojiInstance: CompatHelper? = null
        /**
         * Cached mViewFlags handle shared by every instance; stays null when the lookup failed or
         * has not run yet.
         */
        @JvmField
        var viewFlagsField: Field? = null
        /**
         * Becomes true after the first lookup attempt, whether it succeeded or not, and nothing in
         * the shown code resets it.
         */
        @JvmField
        var viewFlagsFetched = false
        @JvmField
        var viewUtilsInstance: CompatHelper? = null

        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Events are only pushed into a LifecycleRegistry; an activity that is not a
            // LifecycleOwner, or whose lifecycle is another Lifecycle implementation, is left
            // untouched.
            if (activity is LifecycleOwner) {
                val lifecycle = (activity as LifecycleOwner).lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        fun restoreSavedState(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            val map: MutableMap<String, Any?>
            // With no restored bundle the defaults are copied key by key into a fresh map, and
            // with both null the handle starts empty; defaultState is ignored once restoredState
            // is present.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val hashMap = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        hashMap[key] = defaultState[key]
                    }
                    SavedStateHandle(hashMap)
                }
            }
            // The restored bundle must carry two parallel lists, keys and values, of equal size; a
            // missing list or a size mismatch throws IllegalStateException.
            val stringArrayList =
                restoredState.getParcelableArrayList<Parcelable?>("keys") //expecting only strings
            val stringArrayList2 = restoredState.getParcelableArrayList<Parcelable?>("values")
            if (stringArrayList == null || stringArrayList2 == null || stringArrayList.size != stringArrayList2.size) {
                throw IllegalStateException("Invalid bundle passed as restored state".toString())
            }
            // A LinkedHashMap keeps the saved order; e.g. keys ["a","b"] with values [x, y] yields
            // a to x then b to y. Each key must be a String for the cast to succeed, while values
            // may be null.
            val linkedHashMap = LinkedHashMap<String, Any?>()
            for (i in stringArrayList.indices) {
                linkedHashMap[stringArrayList[i] as String] = stringArrayList2[i]
            }
            map = linkedHashMap
            return SavedStateHandle(map)
        }

        fun createStateHolder(
            storeOwner: ViewModelStoreOwner
        ): ViewModelProvider = ViewModelProvider(storeOwner)

        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        fun registerLifecycleDispatcher(activity: Activity) {
            // From API 29 lifecycle events also come from activity callbacks; the report fragment
            // below is added on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
            }
            val fragmentManager = activity.getFragmentManager()
            // The tag check keeps at most one report fragment in the activity's fragment manager
            // when this is called again.
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction().add(
                    ReportFragment(),
                    "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
                ).commit()
                // Runs the commit at once so the fragment is attached now and a repeated call
                // finds it by tag instead of queuing a second add.
                fragmentManager.executePendingTransactions()
            }
        }

        // Deletes the emoji spans touched by a delete-surrounding-text request around the cursor
        fun deleteEmojiSpans(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var rangeStart: Int
            var rangeEnd: Int
            // A null editable or connection, or a negative length, returns false without touching
            // the text.
            if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) return false
            var selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; no selection, or a start unequal to its end,
            // returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // In code-point mode a surrogate pair counts as one unit; e.g. "a" then a pair at
            // indices 1 and 2, cursor 3, beforeLength 1: the walk passes the low surrogate at 2
            // and the high one at 1 and stops with start 1.
            if (inCodePoints) {
                //region get start
                val max = Math.max(beforeLength, 0)
                val length = editable.length
                var start: Int
                if (selectionStart < 0 || length < selectionStart || max < 0) { //out of range
                    start = -1
                } else {
                    var updated = selectionStart
                    var n = max
                    var withSurrogate = false
                    while (true) {
                        if (n == 0) {
                            start = updated
                            break
                        }
                        val pos = updated - 1
                        // Running out of text before beforeLength code points are used clamps
                        // start to 0, unless the walk stopped on a low surrogate still waiting for
                        // its high one, which gives -1.
                        if (pos < 0) {
                            if (!withSurrogate) {
                                start = 0
                            } else {
                                start = -1
                            }
                            break
                        }
                        val charAt = editable.get(pos)
                        if (withSurrogate) {
                            // A low surrogate must be preceded by a high one; anything else, or a
                            // lone high surrogate met first, makes the range invalid.
                            if (!Character.isHighSurrogate(charAt)) {
                                start = -1
                                break
                            }
                            n += -1
                            withSurrogate = false
                            updated = pos
                        } else if (!Character.isSurrogate(charAt)) {
                            n += -1
                            updated = pos
                        } else if (Character.isHighSurrogate(charAt)) {
                            //unpaired high surrogate
                            start = -1
                            break
                        } else {
                            updated = pos
                            withSurrogate = true
                            //low surrogate, its high surrogate must come next
                        }
                    }
                }
                selectionStart = start
                //endregion
                //region get end
                val maxAfter = Math.max(afterLength, 0)
                val textLength = editable.length
                var end: Int
                if (selectionEnd < 0 || textLength < selectionEnd || maxAfter < 0) {
                    end = -1
                } else {
                    var updated = selectionEnd
                    var n = maxAfter
                    var withSurrogate = false
                    while (true) {
                        if (n == 0) {
                            end = updated
                            break
                        }
                        // The forward walk mirrors the backward one: a high surrogate must be
                        // followed by a low one, and reaching the end of text clamps end to the
                        // text length unless a pair is left open.
                        if (updated < textLength) {
                            val charAt = editable.get(updated)
                            if (withSurrogate) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    end = -1
                                    break
                                }
                                n += -1
                                updated += 1
                                withSurrogate = false
                            } else if (!Character.isSurrogate(charAt)) {
                                n += -1
                                updated += 1
                            } else if (Character.isLowSurrogate(charAt)) {
                                //unpaired low surrogate
                                end = -1
                                break
                            } else {
                                updated += 1
                                withSurrogate = true
                                //high surrogate, its low surrogate must come next
                            }
                        } else {
                            if (!withSurrogate) {
                                end = updated
                            } else {
                                end = -1
                            }
                            break
                        }
                    }
                }
                //endregion
                if (selectionStart != -1 && end != -1) {
                    rangeStart = selectionStart
                    rangeEnd = end
                } else {
                    return false
                }
            } else {
                // In char mode the counts are plain UTF-16 units clamped to the text; e.g. cursor
                // 5, beforeLength 10, afterLength 2, length 6 gives the range 0 to 6.
                rangeStart = Math.max(selectionStart - beforeLength, 0)
                rangeEnd = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Every emoji span found widens the range to cover the whole span on both sides, so a
            // partly covered emoji is removed entirely; with no span nothing is deleted and false
            // is returned.
            val spans = editable.getSpans(rangeStart, rangeEnd, EmojiSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    rangeStart = Math.min(spanStart, rangeStart)
                    rangeEnd = Math.max(spanEnd, rangeEnd)
                }
                val newSelectionStart = Math.max(rangeStart, 0)
                val newSelectionEnd = Math.min(rangeEnd, editable.length)
                // The delete is wrapped in a batch edit on the connection so it is reported as one
                // edit.
                inputConnection.beginBatchEdit()
                editable.delete(newSelectionStart, newSelectionEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }
    }
}
