package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps the main looper's handler; any failure is swallowed
        runCatching {
            HandlerWrapper(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    // Builds an asynchronous handler: Handler.createAsync on API 28+, otherwise the hidden
    // async constructor when present, falling back to a plain Handler.
    fun createMainHandler(looper: Looper): Handler {
        return when {
            // P
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                // On API 28+ a reflection failure is not caught here and propagates to the caller.
                val method =
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            }
            else -> {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (ignore: NoSuchMethodException) {
                    // Without the hidden constructor this falls through to a plain synchronous
                    // Handler.
                    null
                }
                // The final true requests asynchronous messages, which are not held back by
                // synchronization barriers.
                constructor?.newInstance(looper, null, true) ?: Handler(looper)
            }
        }
    }
}
