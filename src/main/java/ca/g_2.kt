/*
 * Builds a new k_2 from id and prev, passing 0 as third argument.
 */
package ca

object g_2 : Function2<Long, k_2?, k_2> {
    override fun invoke(id: Long, prev: k_2?): k_2 {
        val segment = k_2(id, prev, 0)
        return segment
    }
}
