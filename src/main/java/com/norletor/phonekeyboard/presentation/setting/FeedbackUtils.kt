/*
 * Builds and starts an email intent for feedback. The user's text is followed by a block of device
 * details from getExtraInfo, and an optional content URI is attached with read access.
 */
package com.norletor.phonekeyboard.presentation.setting

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import com.norletor.phonekeyboard.R

object FeedbackUtils {
    fun sendFeedback(context: Context, content: String = "", uri: Uri? = null) {
        // ACTION_SENDTO with a bare mailto: URI limits the matching apps to email clients.
        // Recipient and subject go in extras.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@support.example"))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback to ${context.getString(R.string.app_name)}"
        )
        intent.putExtra(Intent.EXTRA_TEXT, "$content\n${getExtraInfo(context)}")
        // The picked image goes along as an attachment the mail app may read.
        uri?.let {
            intent.putExtra(Intent.EXTRA_STREAM, it)
            // The read grant covers URIs in data and clipData, so the attachment is also put in
            // clipData.
            intent.clipData = ClipData.newRawUri("", it)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets callers pass a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Memory values are bytes divided by 1024^3 and formatted with two decimals in the default
     * locale, e.g. a totalMem of 4294967296 gives "4.00gb".
     */
    private fun getExtraInfo(context: Context): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return StringBuffer("\nExtra Info:\n")
            .append("Model:").append(Build.MODEL).append("\n")
            .append("Screen size:").append("${Resources.getSystem().displayMetrics.widthPixels}x${Resources.getSystem().displayMetrics.heightPixels}")
            .append("\n")
            .append("Screen density:").append("${Resources.getSystem().displayMetrics.density}")
            .append("\n")
            .append("Total memory:")
            .append(String.format("%.2f", memoryInfo.totalMem / (1024 * 1024 * 1024.0))).append("gb")
            .append("\n")
            .append("Free memory:")
            .append(String.format("%.2f", memoryInfo.availMem / (1024 * 1024 * 1024.0))).append("gb")
            .append("\n")
            .toString()
    }
}
