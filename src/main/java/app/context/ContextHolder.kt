package app.context

import android.content.Context

/** The application context, set once the app starts (AdApplication.onCreate, HakiInitializer). */
object ContextHolder {

    @JvmField
    var context: Context? = null

    @JvmStatic
    fun appContext(): Context = checkNotNull(context) { "Haki has not been initialized." }
}
