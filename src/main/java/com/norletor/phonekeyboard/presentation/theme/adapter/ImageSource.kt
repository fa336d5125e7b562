package com.norletor.phonekeyboard.presentation.theme.adapter

import java.io.File

/**
 * What Glide loads for a theme preview link: a local path (the thumbnail of a theme made in the
 * app) as its file, anything else as the URL text. isGifEnabled is the flag the link was built
 * with (KeyboardMediaUtils.getPreviewUrl), so a moving preview keeps its own link.
 */
fun String.toImageSource(isGifEnabled: Boolean): Any = if (startsWith("/")) File(this) else this
