/*
 * Holds one link between an image id and an album id, both plain integers.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom

data class AlbumImageCrossRef(
    val imageId: Int,
    val albumId: Int
)
