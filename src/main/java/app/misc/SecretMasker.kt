package app.misc

/** Masks keys and ids shown on the debug page: the first five characters stay, the rest is hidden. */
object SecretMasker {

    @JvmStatic
    fun mask(value: String): String = value.take(5) + "*****"
}
