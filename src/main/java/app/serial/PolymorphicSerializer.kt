/*
 * Keeps the base class from its constructor and an empty list, builds its descriptor lazily on
 * first read, and names the base class in toString.
 */
package app.serial

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

class PolymorphicSerializer(baseClass: ClassReference) : ia.b_2<Any>() {

    @JvmField
    val baseClass: KClass<*> = baseClass

    @JvmField
    val b: List<Any> = emptyList()

    /**
     * Under PUBLICATION mode, concurrent first reads may each run the initializer, but all of them
     * see the first stored value.
     */
    override val descriptor: ga.g_2 by lazy(LazyThreadSafetyMode.PUBLICATION, N0.t_2(this, 13))

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
