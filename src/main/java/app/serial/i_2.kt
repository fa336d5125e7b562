/*
 * Looks up a value of type b_2 for a class through d_2.z. Mode 0 returns the lookup result as it
 * is. Any other mode passes a non-null result through b_2.j and returns null when nothing is
 * found.
 */
package app.serial

import kotlin.reflect.KClass

class i_2(e: Int) : (KClass<*>) -> b_2<*>? {

    @JvmField
    val e: Int = e

    override operator fun invoke(it: KClass<*>): b_2<*>? {
        var serializer: b_2<*>? = null
        when (e) {
            0 -> serializer = com.bumptech.glide.d_2.z(it)
            else -> {
                val found = com.bumptech.glide.d_2.z(it)
                if (found != null) {
                    serializer = com.facebook.imagepipeline.nativecode.b_2.j(found)
                }
            }
        }
        return serializer
    }

    companion object {

        /**
         * Shared instances: f is mode 0 and g is mode 1.
         */
        @JvmField
        val f = i_2(0)

        @JvmField
        val g = i_2(1)
    }
}
