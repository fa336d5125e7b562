/*
 * Casts the argument to N_2 and passes its a to block.
 */
package net.talletra

import C8.ChannelReader

import io.ktor.utils.io.N_2
import io.ktor.utils.io.Z_2

suspend fun ChannelReader.readChannel(storeApp: Z_2) {
    block((storeApp as N_2).a)
}
