/*
 * Calls the given failure callback right away on the calling thread.
 */
package com.norletor.phonekeyboard.presentation

fun runOnFailure(onFailure: () -> Unit){
    onFailure()
}
