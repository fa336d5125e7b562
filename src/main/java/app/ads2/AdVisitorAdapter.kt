package app.ads2

/**
 * The onRequested callback of a slot's load: the finished load (loaded or failed) becomes the
 * slot's result, so whenLoaded hears of it.
 */
class AdVisitorAdapter(
    private val request: AdRequest2,
    private val group: AdVisitorGroup,
    private val slot: AdSlot,
    private val pool: AdPool,
) : (AdSession) -> Unit {
    override fun invoke(session: AdSession) {
        if (session.request == null) session.request = request
        if (!session.isLoaded) slot.attempts++
        slot.loadedTime = System.currentTimeMillis()
        slot.loadResult = session
        slot.isLoading.set(false)
    }

    override fun toString(): String = "AdVisitorAdapter(pool=$pool, slot=$slot, group=$group)"
}
