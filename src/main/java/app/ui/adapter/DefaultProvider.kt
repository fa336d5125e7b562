/*
 * Supplies a shared no-argument function that does nothing when invoked.
 */
package app.ui.adapter

object DefaultProvider : () -> Unit {

    override fun invoke() = Unit
}
