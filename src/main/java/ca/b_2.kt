/*
 * A Throwable callback that passes g.b to f.g; for any e other than 0 it first stores g.b through
 * d_2.h.
 */
package ca

class b_2(
    @JvmField val f: d_2,
    @JvmField val g: c_2,
    @JvmField val e: Int
) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        when (e) {
            0 -> f.g(g.b)
            else -> {
                d_2.h.set(f, g.b)
                f.g(g.b)
            }
        }
    }
}
