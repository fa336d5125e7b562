/* Stand-in for Google Mobile Ads native ads (see Ads.kt): only the members the app calls. */
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoOptions

/**
 * Only headline, body and call to action; the SDK's NativeAd also gives icon, images and media
 * content.
 */
abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdOptions private constructor(val videoOptions: VideoOptions?, val adChoicesPlacement: Int) {
    class Builder {
        private var videoOptions: VideoOptions? = null
        private var adChoicesPlacement = 1

        fun setVideoOptions(options: VideoOptions): Builder = apply { videoOptions = options }

        fun setAdChoicesPlacement(placement: Int): Builder = apply { adChoicesPlacement = placement }

        fun build(): NativeAdOptions = NativeAdOptions(videoOptions, adChoicesPlacement)
    }
}
