package app.crash

import app.talralix.log.TimberTagDelegate

import java.util.concurrent.atomic.AtomicBoolean

internal object HakiEnvironment {

    private val log by TimberTagDelegate("HakiEnvironment")

    /**
     * Starts false when the object is first accessed.
     */
    private val initialized =
        AtomicBoolean(false)
}
