package app.callbacks

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** A property that holds its value weakly, so holding an activity does not keep it alive. */
class WeakContextReferenceDelegate<T> {

    @JvmField
    var target: WeakReference<T?> = WeakReference(null)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = target.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        target = WeakReference(value)
    }
}
