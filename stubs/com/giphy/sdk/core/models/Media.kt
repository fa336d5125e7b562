/*
 * Stand-in for the Giphy SDK (com.giphy.sdk), which the registry does not serve: one GIF of a
 * result list, with the URL of its small preview.
 */
package com.giphy.sdk.core.models

class Media(val id: String, val images: Images)

class Images(val mediaId: String, val previewUrl: String?)
