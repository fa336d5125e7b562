package com.norletor.phonekeyboard.presentation.activatekeyboard

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.norletor.phonekeyboard.MainApplication

/**
 * Whether this app's keyboard is enabled in the system input method list and selected as the
 * current input method. The activation screens step the user through both.
 */
object KeyboardActivation {

    @JvmStatic
    fun isImeEnabled(): Boolean {
        val context = MainApplication.getContext()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    @JvmStatic
    fun isImeSelected(): Boolean {
        val context = MainApplication.getContext()
        // The setting holds "package/ServiceClass" of the current input method.
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        return current?.substringBefore('/') == context.packageName
    }

    /**
     * True while the keyboard still has to be enabled or selected.
     */
    @JvmStatic
    fun needsKeyboardActivation(): Boolean = !isImeEnabled() || !isImeSelected()
}
