/*
 * Suspends while copyChannel moves the receiver's a into channel.
 */
package app.misc

import io.ktor.utils.io.L_2
import io.ktor.utils.io.N_2

suspend fun N_2.ReadChannelContinuation(channel: L_2) {
    copyChannel(a, channel)
}
