/*
 * Returns true only when both flags are true.
 */
package com.norletor.phonekeyboard.presentation

fun combineFlags(a: Boolean, b: Boolean): Boolean {
    return a && b
}
