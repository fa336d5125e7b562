/*
 * Builds a plain-text send intent carrying the app's name and store link, and wraps it in a
 * chooser so the user picks the target app.
 */
package com.norletor.phonekeyboard.presentation.setting

import android.content.Intent
import androidx.fragment.app.Fragment
import com.norletor.phonekeyboard.R

/**
 * Opens the share sheet with the app's name and its store link.
 */
fun Fragment.shareApp() {
    // A detached fragment has no context, so the call returns without sharing.
    val context = context ?: return
    val link = "https://play.google.com/store/apps/details?id=${context.packageName}"
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        .putExtra(Intent.EXTRA_TEXT, "${getString(R.string.app_name)}\n$link")
    startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
}
