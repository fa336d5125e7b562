package app.crash

import app.talralix.log.TimberTagDelegate

import java.util.concurrent.atomic.AtomicBoolean

internal object HakiEnvironment {

    val log by TimberTagDelegate("HakiEnvironment")

    /**
     * Starts false when the object is first accessed.
     */
    val initialized =
        AtomicBoolean(false)

    /** Haki debug mode: set from the debugger screen or for a debuggable build. */
    val debugEnabled = AtomicBoolean(false)
}
