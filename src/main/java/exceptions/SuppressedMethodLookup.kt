package exceptions

import java.lang.reflect.Method

// Looks up Throwable.addSuppressed reflectively; null when it is unavailable
object SuppressedMethodLookup : () -> Method? {
    override fun invoke(): Method? {
        // Any lookup failure, such as NoSuchMethodException, becomes null instead of throwing.
        return runCatching {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        }.getOrNull()
    }
}
