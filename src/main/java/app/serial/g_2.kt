/*
 * Wraps a list and a mode as a no-argument function. Modes 0, 1 and 2 return the classifier of the
 * list's first element, read as a KType, and any other mode returns the list itself.
 */
package app.serial

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class g_2(f: List<*>, e: Int) : () -> Any? {

    @JvmField
    val e: Int = e

    @JvmField
    val f: List<*> = f

    /**
     * Every branch reads the same thing. An empty list throws IndexOutOfBoundsException, and a
     * first element that is not a KType throws ClassCastException.
     */
    fun a(): KClassifier? {
        val mode = this.e
        val types = this.f
        return when (mode) {
            0 -> (types[0] as KType).classifier
            1 -> (types[0] as KType).classifier
            else -> (types[0] as KType).classifier
        }
    }

    /**
     * For example, e = 5 returns f unchanged rather than a classifier.
     */
    override operator fun invoke(): Any? = when (e) {
        0 -> a()
        1 -> a()
        2 -> a()
        else -> f
    }
}
