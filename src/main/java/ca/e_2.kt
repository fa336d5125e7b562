/*
 * Top-level helpers: a shared constant a, a factory a() giving d_2(false), b(), which always
 * throws a polymorphic-lookup SerializationException, and c(), which casts its argument to d_2 and
 * calls g(null).
 */
@file:JvmName("e_2")

package ca

import D0.t_2
import kotlinx.serialization.SerializationException
import kotlin.reflect.KClass

@JvmField
val a = t_2("NO_OWNER", 7)

fun a(): d_2 = d_2(false)

fun b(serialName: String?, baseClass: KClass<*>): Nothing {
    val message = if (serialName == null) {
        "Class discriminator was missing and no default serializers were registered"
    } else {
        "Serializer for subclass '$serialName' is not found"
    }

    throw SerializationException(
        "$message in the polymorphic scope of '${baseClass.simpleName}'." + if (serialName == null) "" else
            "\nCheck if class with serial name '$serialName' exists and serializer is registered in a corresponding SerializersModule.\n" +
                    "To be registered automatically, class '$serialName' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'."
    )
}

fun c(lock: a_2) {
    (lock as d_2).g(null)
}
