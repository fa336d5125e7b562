/*
 * Three download states, each wrapping the matching enum value. Only DOWNLOADED can take a
 * callback; the other two are single shared objects with an empty callback.
 */
package com.norletor.phonekeyboard.presentation.themedetail

open class ModelDownloadState(val state: ModelDownloadStateEnum, val callback: () -> Unit = {})
{

    object NOT_DOWNLOADED : ModelDownloadState(ModelDownloadStateEnum.NOT_DOWNLOADED)
    class DOWNLOADED(callback: () -> Unit = {}): ModelDownloadState(ModelDownloadStateEnum.DOWNLOADED, callback)
    object DOWNLOADING : ModelDownloadState(ModelDownloadStateEnum.DOWNLOADING)

}
