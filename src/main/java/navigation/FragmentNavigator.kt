package navigation

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.MainActivity

/**
 * Navigation for callers that hold a fragment rather than being one, and dialog showing.
 */
object FragmentNavigator {

    @JvmStatic
    @JvmOverloads
    fun navigate(
        fragment: Fragment,
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions.Builder? = null,
    ) {
        fragment.navigate(resId, args, navOptions)
    }

    @JvmStatic
    fun navigateUp(fragment: Fragment) {
        fragment.navigateUp()
    }

    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        fragment.navigateBack()
    }

    /**
     * For when the fragment's own NavController cannot be found: uses the host activity's
     * NavController, going to resId when given, else up.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateFallback(fragment: Fragment, @IdRes resId: Int? = null) {
        val navController = (fragment.activity as? MainActivity)?.navController() ?: return
        if (resId != null) {
            navController.navigate(resId)
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Leaves the keyboard setup screen for home once the keyboard is enabled and selected.
     */
    @JvmStatic
    fun navigateNext(fragment: Fragment) {
        fragment.navigate(R.id.homeFragment, navOptions = NavOptions.Builder().setPopUpTo(R.id.enableKeyboardFragment, true))
    }

    /**
     * Opens the system's keyboard (input method) settings.
     */
    @JvmStatic
    fun navigateToSettings(fragment: Fragment) {
        fragment.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    @JvmStatic
    fun show(dialog: DialogFragment, childFragmentManager: FragmentManager, TAG: String) {
        dialog.show(childFragmentManager, TAG)
    }
}
