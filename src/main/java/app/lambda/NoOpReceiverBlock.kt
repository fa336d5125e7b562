/*
 * Provides one shared block that takes a ConfigBuilder and does nothing with it.
 */
package app.lambda

import exceptions.ConfigBuilder

/**
 * No-op receiver block.
 */
object NoOpReceiverBlock : (ConfigBuilder) -> Unit {
    override fun invoke(builder: ConfigBuilder) = Unit
}
