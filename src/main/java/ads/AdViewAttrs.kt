package ads

import com.android.haki.R

/** The styleable of HakiAdView's XML attributes; HakiAdView reads them by index. */
object AdViewAttrs {
    @JvmField
    val STYLEABLE: IntArray = R.styleable.HakiAdView
}
