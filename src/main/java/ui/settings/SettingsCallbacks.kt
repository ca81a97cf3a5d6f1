/*
 * Implements two interfaces whose callbacks each cast the single captured target to the type that
 * callback needs. Calling a callback whose type does not match the target throws
 * ClassCastException. One callback clears the saved text preferences when an option is switched
 * off. Another turns content committed by an input method into a content payload and hands it to
 * the target view.
 */
package ui.settings

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.fragment.app.m1_2
import androidx.preference.Preference

import app.compat2.e_2

import d.r0_2

import f0.v0_2

import ui.settings.g_2

import java.io.Serializable

import prefs.PreferenceNames
import r0.l_2

/**
 * Callbacks sharing one captured object: a fragment controller, a preference
 * or a view, depending on which callback is used.
 */
class SettingsCallbacks(val target: Any) : e_2, l_2 {

    override fun a() {
        val controller = target as m1_2
        controller.a()
    }

    override fun b(preference: Preference, newValue: Serializable?): Boolean {
        val pref = target as Preference
        // The cast throws if newValue is null or not a Boolean.
        newValue as Boolean
        // Clear the saved text when the option is switched off
        if (!newValue) {
            val context = pref.context
            val editor = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).edit()
            editor.putString("text", "").apply()
            editor.putBoolean("text_is_cyrillic", false).apply()
        }
        // Returns true in both branches, so the new value is always accepted.
        return true
    }

    fun c(
        inputContentInfo: r0_2,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Read permission is requested only on API 25 and higher when the grant flag is set. If
        // the request throws, the content is rejected.
        if (sdkInt >= 25 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (inputContentInfo.b as g_2).b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = (inputContentInfo.b as g_2).d() as Parcelable
            // Copies opts so the caller's bundle is left unchanged, or creates a new bundle when
            // opts is null.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val content = inputContentInfo.b as g_2
        val clip = ClipData(content.a(), ClipData.Item(content.e()))
        // From API 31 onward a different builder class is chosen. Both builders receive the same
        // clip and source.
        val builder: f0.f_2 = if (sdkInt >= 31) {
            f0.e_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            f0.g_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
        }
        builder.b(content.c())
        builder.a(extras)
        // Success is reported only when v0_2.f returns null.
        return v0_2.f(view, builder.d()) == null
    }
}
