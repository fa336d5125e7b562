/*
 * Stores clipboard text as a Room entity keyed by creation time in milliseconds, so entries made
 * in the same millisecond share a key.
 */
package com.norletor.phonekeyboard.keyboard.clipboard

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
@Entity
data class ClipboardModel(
    val text: String,
    @PrimaryKey val time: Long = System.currentTimeMillis()
) : JavaSerializable
