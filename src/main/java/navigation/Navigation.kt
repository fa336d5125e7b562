package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigates the NavController that hosts this fragment (or its nearest hosted parent) to a
 * destination or action id.
 */
fun Fragment.navigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions.Builder? = null,
) {
    NavHostFragment.findNavController(this).navigate(resId, args, navOptions?.build())
}
