/*
 * Calls the given finish callback right away on the calling thread.
 */
package com.norletor.phonekeyboard.presentation

fun runOnFinish(onFinish: () -> Unit){
    onFinish()
}
