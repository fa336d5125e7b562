@file:JvmName("TimberExtensionsKt")

package app.talralix.log

import timber.log.Timber

/*
 * Thin wrappers over Timber.Tree, callable from Kotlin as top-level functions and from Java as
 * TimberExtensionsKt.x. logDebug and debugLog do the same thing and differ only in argument order;
 * each level takes the tree first or second.
 */

fun logDebug(message: String, name: Timber.Tree) {
    name.d(message)
}

fun logDebug(name: Timber.Tree, message: String) {
    name.d(message)
}

fun debugLog(name: Timber.Tree, message: String) {
    name.d(message)
}

fun logInfo(message: String, name: Timber.Tree) {
    name.i(message)
}

fun logVerbose(message: String, name: Timber.Tree) {
    name.v(message)
}

fun logDetail(message: String, name: Timber.Tree) {
    name.v(message)
}

fun logMessage(name: Timber.Tree, message: String) {
    name.d(message)
}
