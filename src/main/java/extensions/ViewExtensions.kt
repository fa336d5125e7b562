package extensions

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Hides the view and gives up its space (GONE).
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Hides the soft keyboard of the window this view is in.
 */
fun View.hideKeyboard(window: Window) {
    WindowInsetsControllerCompat(window, this).hide(WindowInsetsCompat.Type.ime())
}

/**
 * Shows the dialog unless it is already added. A host whose state is already saved drops the
 * request instead of throwing.
 */
fun DialogFragment.showSafely(fragmentManager: FragmentManager, tag: String?) {
    if (isAdded) {
        return
    }
    try {
        show(fragmentManager, tag)
    } catch (e: IllegalStateException) {
        Timber.w(e, "showSafely: %s", tag)
    }
}
