package app.ads4

/** The device's connection as reported with ad events. */
enum class NetworkType {
    DISCONNECTED,
    CONNECTED,
    CONNECTED_WIFI,
    CONNECTED_CELLULAR,
}
