/*
 * Wraps list items and ad entries in one type, where an entry with null data counts as an ad, and
 * builds lists that insert ad entries at a fixed interval.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import android.view.View

data class AdModel<T>(
    val data: T? = null,
    val adCallback: (() -> View?)? = null
) {
    val isAd: Boolean = data == null

    companion object {
        val TYPE_AD = 1
        val TYPE_DATA = 2
        fun <T> List<T>.toListAdModel(
            jumpInterval: Int,
            offset: Int = 0,
            adView: (() -> View?)?
        ): List<AdModel<T>> {
            val list = mutableListOf<AdModel<T>>()
            // With jumpInterval 3 and offset 0, an ad entry goes before indices 3 and 6; index 0
            // never gets one.
            this.onEachIndexed { index, data ->
                if (jumpInterval != 0 && (index - offset) % jumpInterval == 0 && index != 0) {
                    list += AdModel(adCallback = adView)
                }
                list += AdModel(data = data)
            }
            return list
        }
    }
}
