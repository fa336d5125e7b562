package com.norletor.phonekeyboard.presentation.rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.update.AppUpdateManagers
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.utils.Preferences
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * Asks the user to rate the app. Five stars picked on the bar close the dialog and open the
 * store page; submitting five stars opens the store too and marks the app rated, while a lower
 * score leads to the rate-us (feedback) screen. Nothing is shown while the fragment is detached.
 */
fun Fragment.showRatingDialog() {
    val activity = activity ?: return
    val dialog = RatingDialog(
        activity,
        onSubmit = { score ->
            Analytics.logEvent("scRating_RateUS_CLICK", params = { param("star", score.toString()) })
            Analytics.logEvent("scRating_RateUS_CLICK_$score", params = { param("star", score.toString()) })
            if (score >= 5) {
                openStorePage(activity)
                Toast.makeText(activity, getString(R.string.thank_you_rating), Toast.LENGTH_SHORT).show()
                Preferences.isRated = true
            } else {
                try {
                    findNavController().navigate(R.id.rateUsFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        },
        onCancel = { Analytics.logEvent("scRating_NotNow_CLICK") },
    )
    dialog.onStarChange = { star, fromUser ->
        if (fromUser) {
            Analytics.logEvent("scRating_Star_CLICK", params = { param("star", star.toString()) })
            Analytics.logEvent("scRating_RateUS_CLICK_$star", params = { param("star", star.toString()) })
            if (star == 5) {
                dialog.dismiss()
                openStorePage(activity)
                Toast.makeText(activity, getString(R.string.lbl_rate_toast), Toast.LENGTH_SHORT).show()
            }
        }
    }
    dialog.show()
}

/**
 * Asks Play for its in-app review sheet; where no Play Store app is installed the library's own
 * FakeReviewManager answers (it shows nothing). When the request fails, the store page opens.
 */
fun Fragment.requestReview() {
    val activity = activity ?: return
    val manager = if (AppUpdateManagers.isPlayStoreInstalled(activity)) ReviewManagerFactory.create(activity) else FakeReviewManager(activity)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) manager.launchReviewFlow(activity, request.result) else openStorePage(activity)
    }
}

/**
 * Opens this app's page in the store app, or on the web when no store app handles it.
 */
private fun openStorePage(activity: Activity) {
    val id = activity.packageName
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
    } catch (_: ActivityNotFoundException) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
    }
}
