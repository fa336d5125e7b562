package app.ads2

/** Revenue of one paid ad event, from AdMob (AdValue, in micros) or AppLovin (MaxAd, in USD). */
abstract class AdRevenue {

    val value: Double
        get() = when (this) {
            is AdmobRevenue -> adValue.valueMicros / 1_000_000.0
            is ApplovinRevenue -> maxAd.revenue
            else -> 0.0
        }

    val currency: String
        get() = when (this) {
            is AdmobRevenue -> adValue.currencyCode
            else -> "USD"
        }
}
