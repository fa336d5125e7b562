package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.norletor.phonekeyboard.utils.RepeatNavigateIfCurrent
import com.norletor.phonekeyboard.utils.RepeatNavigateUpSafely
import com.norletor.phonekeyboard.utils.RepeatPopBackStackSafely
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Navigates to a destination or action id once this fragment is resumed, and only while it is
 * the current destination (a page or a sheet calls through the fragment that is).
 */
fun Fragment.navigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions.Builder? = null,
) {
    lifecycleScope.launch { RepeatNavigateIfCurrent(resId, args, this@navigate, navOptions, Ref.BooleanRef()) }
}

/**
 * Goes back once this fragment is resumed: pops the back stack, or navigates up where that fails.
 */
fun Fragment.navigateBack() {
    lifecycleScope.launch { RepeatPopBackStackSafely(this@navigateBack, Ref.BooleanRef()) }
}

/**
 * Navigates up once this fragment is resumed.
 */
fun Fragment.navigateUp() {
    lifecycleScope.launch { RepeatNavigateUpSafely(this@navigateUp, Ref.BooleanRef()) }
}
