/*
 * Pairs list items with ad slots that keep their view in a MutableStateFlow, so a view can be set
 * after the slot exists. The companion extensions insert slots at an interval and fill them at
 * once, except the last, which leaves them empty with a loader for loadAd and shifts the interval
 * after each slot.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

data class AdModel2<T>(
    val data: T? = null,
    val adCallback: MutableStateFlow<View?>? = null,
    val onLoadAd: (() -> View?)? = null
) {
    val isAd: Boolean = data == null

    /**
     * Calls onLoadAd only while the flow holds null, so repeated calls keep the first non-null
     * view, and a null result leaves the slot open for another try.
     */
    fun loadAd() {
        var adView = adCallback?.value
        if (adView == null) {
            adView = onLoadAd?.invoke()
            adView?.also {
                adCallback?.value = it
            }
        }
    }

    companion object {
        val TYPE_AD = 1
        val TYPE_DATA = 2
        fun <T> List<T>.toListAdModel2(
            jumpInterval: Int,
            offset: Int = 0,
            adView: (() -> View?)?
        ): List<AdModel2<T>> {
            val list = mutableListOf<AdModel2<T>>()
            this.onEachIndexed { index, data ->
                if (jumpInterval != 0 && (index - offset) % jumpInterval == 0 && index != 0) {
                    // Each slot gets its own flow, and its view is built once, during list
                    // building.
                    val adCallback = MutableStateFlow<View?>(null)
                    list += AdModel2(adCallback = adCallback)
                    adView?.invoke()?.also {
                        adCallback.value = it
                    }
                }
                list += AdModel2(data = data)
            }
            return list
        }

        fun <T> List<T>.toListAdModel2Wrap(
            jumpInterval: Int,
            offset: Int = 0,
            adView: (() -> View?)?
        ): List<AdModel2<T>> {
            val list = mutableListOf<AdModel2<T>>()
            this.onEachIndexed { index, data ->
                if (jumpInterval != 0 && (index - offset) % jumpInterval == 0 && index != 0) {
                    val adCallback = MutableStateFlow<View?>(null)
                    list += AdModel2(adCallback = adCallback)
                    adView?.invoke()?.also {
                        adCallback.value = it
                    }
                }
                list += AdModel2(data = data)
            }
            return list
        }


        fun <T> List<T>.toListAdModel2Alt(
            jumpInterval: Int,
            offset: Int = 0,
            adView: (() -> View?)?
        ): List<AdModel2<T>> {
            val list = mutableListOf<AdModel2<T>>()
            this.onEachIndexed { index, data ->
                list += AdModel2(data = data)
                // Here the slot follows its item: with jumpInterval 3 and offset 0, slots come
                // after indices 2 and 5, so a 3-item list ends with a slot.
                if (jumpInterval != 0 && (index + 1 - offset) % jumpInterval == 0) {
                    val adCallback = MutableStateFlow<View?>(null)
                    list += AdModel2(adCallback = adCallback)
                    adView?.invoke()?.also {
                        adCallback.value = it
                    }

                }
            }
            return list
        }

        fun <T> List<T>.toListAdModel2Interval(
            jumpInterval: Int,
            offset: Int = 0,
            offsetInc: Int,
            listSize: Int = 1,
            onLoadAd: (() -> View?)?
        ): List<AdModel2<T>> {
            val list = mutableListOf<AdModel2<T>>()
            var myOffset = offset
            this.onEachIndexed { index, data ->
                if (jumpInterval != 0 && (index - myOffset) % jumpInterval == 0 && index != 0) {
                    // the ad view is loaded lazily through loadAd()
                    val adCallback = MutableStateFlow<View?>(null)
                    list += AdModel2(adCallback = adCallback, onLoadAd = onLoadAd)
                    // With jumpInterval 4, offset 0 and offsetInc 1, slots go before indices 4, 5
                    // and 6, because myOffset rises by 1 after each slot.
                    myOffset += offsetInc
                }
                list += AdModel2(data = data)
            }
            return list
        }
    }
}
