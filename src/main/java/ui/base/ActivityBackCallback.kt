package ui.base

import androidx.activity.OnBackPressedCallback

/**
 * Hands Back to the activity's backHandler; BaseActivity registers it only when one is set.
 */
class ActivityBackCallback(private val activity: BaseActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.backHandler?.invoke()
    }
}
