package app.placement

import android.os.Bundle

/** Collects the parameters sent with a placement's analytics events. */
class AdPlacementBuilder {

    val bundle = Bundle()

    fun param(key: String, value: String?) {
        bundle.putString(key, value)
    }

    override fun toString(): String = "AdPlacementBuilder($bundle)"
}
