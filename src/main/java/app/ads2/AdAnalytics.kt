package app.ads2

/** Why an ad session ended without showing, kept in AdSession.state. */
enum class AdAnalytics {
    /** The network had no ad to give. */
    NETWORK_NO_FILL,

    /** The network's load failed for another reason. */
    NETWORK_LOAD_FAILED,

    /** The load did not finish within AdRequest2.timeout. */
    TIMEOUT,

    /** The activity to show in was gone or finishing. */
    ACTIVITY_KILLED,

    /** Another fullscreen ad was showing or about to show. */
    SHOW_IGNORED_BY_OTHER,

    /** The frequency rule held the show back. */
    SHOW_IGNORED_BY_STRATEGY,

    /** The placement gave an EmptyAd: ads are off for it. */
    AD_DISABLED,
}
