package app

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.norletor.phonekeyboard.MainApplication
import timber.log.Timber

/**
 * The app's environment, reachable without a Context: MainApplication.appEnvironment is this
 * object. Everything reads MainApplication.instance, so it works once the application's onCreate
 * has run.
 */
object AppContextHolder {

    @JvmStatic
    val application: MainApplication
        get() = MainApplication.instance

    @JvmStatic
    val context: Context
        get() = application.applicationContext

    @JvmStatic
    val resources: Resources
        get() = context.resources

    @JvmStatic
    fun getString(@StringRes resId: Int): String = context.getString(resId)

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = context.getColor(resId)

    @JvmStatic
    fun getColorStateList(@ColorRes resId: Int): ColorStateList = context.getColorStateList(resId)

    /**
     * Shows a short toast; callable from any thread, since the toast is posted to the main thread.
     */
    @JvmStatic
    fun showToast(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun log(message: String) {
        Timber.tag("MainApplication").d(message)
    }

    @JvmStatic
    fun logApp(message: String) {
        Timber.tag("App").i(message)
    }
}
