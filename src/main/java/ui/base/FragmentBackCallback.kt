package ui.base

import androidx.activity.OnBackPressedCallback

/**
 * Hands Back to the fragment's backHandler; BaseFragment registers it only when one is set.
 */
class FragmentBackCallback(private val fragment: BaseFragment<*>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.backHandler?.invoke()
    }
}
