/*
 * Resolves a value of type b_2 from a class and its type arguments, with the mode chosen by e.
 * Both modes pass d_2.B's result and a g_2 over the same types to d_2.t. Mode 1 then passes a
 * non-null result through b_2.j. The companion holds one shared instance per mode.
 */
package app.serial

import kotlin.reflect.KClass
import kotlin.reflect.KType

class h_2(e: Int) : (KClass<*>, List<KType>) -> b_2<*>? {

    @JvmField
    val e: Int = e

    fun a(clazz: KClass<*>, types: List<KType>): b_2<*>? {
        when (e) {
            0 -> {
                // The !! throws NullPointerException when d_2.B returns null.
                val serializers = com.bumptech.glide.d_2.B(la.b_2.a, types, true)!!
                // g_2 in mode 0 yields the classifier of types[0] when invoked.
                return com.bumptech.glide.d_2.t(clazz, serializers, g_2(types, 0))
            }

            else -> {
                val serializers = com.bumptech.glide.d_2.B(la.b_2.a, types, true)!!
                val serializer = com.bumptech.glide.d_2.t(clazz, serializers, g_2(types, 1))
                // A null result from d_2.t stays null instead of reaching b_2.j.
                return if (serializer != null) com.facebook.imagepipeline.nativecode.b_2.j(serializer) else null
            }
        }
    }

    override operator fun invoke(clazz: KClass<*>, types: List<KType>): b_2<*>? = when (e) {
        0 -> a(clazz, types)
        else -> a(clazz, types)
    }

    companion object {

        @JvmField
        val f = h_2(0)

        @JvmField
        val g = h_2(1)
    }
}
