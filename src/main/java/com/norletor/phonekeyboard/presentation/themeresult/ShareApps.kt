package com.norletor.phonekeyboard.presentation.themeresult

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentThemeResultBinding
import com.norletor.phonekeyboard.utils.ShareMediaCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The result screen's share buttons: open or share to one messaging app (its package), or to any
 * app through the system chooser when the package is null.
 */

fun Fragment.isAppInstalled(packageName: String): Boolean =
    try {
        requireContext().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

/**
 * Opens the app, so the user can try the keyboard in it; an app that is not installed opens on
 * the store, and a null package lets the user pick a messaging app.
 */
fun Fragment.openPackage(packageName: String?) {
    val context = context ?: return
    if (packageName == null) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        startActivity(Intent.createChooser(intent, null))
        return
    }
    val launch = context.packageManager.getLaunchIntentForPackage(packageName)
    if (launch != null) {
        startActivity(launch)
    } else {
        openStorePage(packageName)
    }
}

/**
 * Shares the picture at path (a URL or a local file) to the app, or through the chooser when the
 * package is null: there ShareMediaCallback saves it (a GIF as its own bytes) and shares the file
 * with its type. For one app the picture is fetched into the cache first, since other apps get a
 * content URI of a file.
 */
@Suppress("UNCHECKED_CAST")
fun Fragment.shareToApp(path: String, packageName: String?) {
    val context = context ?: return
    if (packageName == null) {
        val title = getString(R.string.share_title)
        if (path.endsWith(".gif", ignoreCase = true)) {
            Glide.with(this).asGif().load(path).into(ShareMediaCallback(1, this, title) as Target<GifDrawable>)
        } else {
            Glide.with(this).asBitmap().load(path).into(ShareMediaCallback(0, this, title) as Target<Bitmap>)
        }
        return
    }
    if (!isAppInstalled(packageName)) {
        openStorePage(packageName)
        return
    }
    viewLifecycleOwner.lifecycleScope.launch {
        val file = withContext(Dispatchers.IO) {
            try {
                val source = Glide.with(context).asFile().load(path).submit().get()
                File(context.cacheDir, if (path.endsWith(".gif", ignoreCase = true)) "share_theme.gif" else "share_theme.png").also { source.copyTo(it, overwrite = true) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: return@launch
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(if (path.endsWith(".gif", ignoreCase = true)) "image/gif" else "image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setPackage(packageName)
        startActivity(intent)
    }
}

private fun Fragment.openStorePage(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/**
 * Reports whether the ad slot holds no ad (true) whenever an ad view is added to or removed from
 * it, and once at the start for its current state.
 */
fun FragmentThemeResultBinding.observeEmptyState(onChange: (Boolean) -> Unit) {
    onChange(adView.childCount == 0)
    adView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: android.view.View?, child: android.view.View?) {
            onChange(adView.childCount == 0)
        }

        override fun onChildViewRemoved(parent: android.view.View?, child: android.view.View?) {
            onChange(adView.childCount == 0 || (adView.childCount == 1 && adView.getChildAt(0) === child))
        }
    })
}
