/*
 * Picks one mapping by kind: 0 turns a CharSequence into a String, 1 returns the length of a
 * Pair's String first, and any other kind multiplies a Number's int value by 8.
 */
package app.misc

class SelectorFunction(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as CharSequence).toString()
            1 -> ((p1 as Pair<*, *>).first as String).length
            else -> ((p1 as Number).toInt() * 8)
        }
    }

    companion object {
        @JvmField
        val TIMES_EIGHT: SelectorFunction = SelectorFunction(2)
        @JvmField
        val TEXT_LENGTH: SelectorFunction = SelectorFunction(1)
        @JvmField
        val TO_TEXT: SelectorFunction = SelectorFunction(0)
    }
}
