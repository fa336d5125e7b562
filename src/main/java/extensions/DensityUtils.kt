/*
 * Converts dp to pixels with the system display metrics, dropping the fraction. For example, 10 dp
 * at density 2.75 gives 27.5, which is returned as 27.
 */
package extensions

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to pixel conversion with the device's display metrics.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
}

fun Float.dpToPx(): Int = DensityUtils.dpToPx(this)

fun Int.dpToPx(): Int = DensityUtils.dpToPx(this)
