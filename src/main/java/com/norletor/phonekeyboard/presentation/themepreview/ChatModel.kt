/*
 * One chat message: an untyped payload, sender and image flags, an optional callback, and the
 * creation time in epoch milliseconds.
 */
package com.norletor.phonekeyboard.presentation.themepreview

data class ChatModel(val data: Any,
                     val isUser: Boolean,
                     val isImage: Boolean,
                     val goToHomeCallback: (() -> Unit)? = null,
                     val time: Long = System.currentTimeMillis())
