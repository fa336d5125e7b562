/*
 * Keeps a per-unit FIFO pool of preloaded ad slots behind the HakiAd interface. load() first drops
 * stale slots. It then works out a target size from the ad type and config, and appends new slots
 * until the pool reaches that size. pollAdSlot2 hands the oldest fresh slot to a show path.
 * putAdSlot2 or returnSlotAfter puts an unused slot back, either at once or after a delay on the
 * main thread. Subclasses supply the logger and the actual loadAd.
 */
package app.ads2

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.crash.HakiConfig
import app.analytics.EventLogger
import app.talralix.ext.completed
import app.talralix.log.logDebug
import app.talralix.log.logInfo
import app.talralix.log.logVerbose
import com.android.haki.ads.base.AdType
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.Duration
import kotlinx.coroutines.Job
import timber.log.Timber

abstract class AdPool(
    private val unitId: String,
) : HakiAd {
    final override fun getUnitId(): String {
        return unitId
    }

    final override fun load() {
        // While the current wall-clock time is before disabledUntil, load() returns without
        // touching the pool.
        if (System.currentTimeMillis() < disabledUntil) {
            logInfo("refillAdPool(): Disabled do consecutive failures. Will re-enable at " + disabledUntil, log)
            return
        }
        logVerbose("refillAdPool(): pool size " + slotPool.size, log)

        // Purging first means stale slots don't count toward the target, so they get replaced
        // below.
        purgeAdPool2()

        // Target pool size for this ad type
        var rotateTimes: Long = when (type()) {
            // Banner-style and EMPTY types keep no pool, while native and fullscreen types take
            // their size from HakiConfig.
            AdType.EMPTY,
            AdType.BANNER,
            AdType.BANNER_ADAPTIVE,
            AdType.BANNER_ADAPTIVE_RECTANGLE,
            AdType.BANNER_COLLAPSIBLE_TOP,
            AdType.BANNER_COLLAPSIBLE_BOTTOM -> {
                0
            }

            AdType.NATIVE -> HakiConfig.haki_pool_size_native

            AdType.INTERSTITIAL, AdType.APP_OPEN, AdType.REWARDED -> HakiConfig.haki_pool_size_fullscreen
        }
            .toLong()
        // A non-negative override replaces the per-type target; the field holds -1, which leaves
        // the target as computed.
        if (poolSizeOverride >= 0) {
            rotateTimes = poolSizeOverride
        }
        // NativeAd2 instances get a target of 0, so load() adds nothing for them.
        if (this is NativeAd2) {
            rotateTimes = 0
        }

        if (slotPool.size < rotateTimes) {
            // Adds exactly the shortfall: with a target of 3 and 1 slot pooled, i runs over 1..2
            // and two slots with default requests are appended.
            for (i in slotPool.size.toLong()
                ..<rotateTimes) {
                slotPool.add(
                    AdSlot(
                        this,
                        AdRequest2(),
                    ),
                )
            }
            logVerbose(
                "refillAdPool(): pool thiếu " + (rotateTimes - slotPool.size) + ", load thêm, slots: " + slotPool,
                log,
            )
        } else {
            logVerbose(
                "refillAdPool(): pool đủ " + rotateTimes + ", không cần load thêm, size: " + slotPool.size + ", slots: " + slotPool,
                log,
            )
        }
    }

    private var refillTimestamp: Long = 0
    /**
     * Lock-free concurrent FIFO queue, so a poll returns the oldest remaining slot.
     */
    private val slotPool = ConcurrentLinkedQueue<AdSlot>()
    fun pollAdSlot2(): AdSlot? {
        // Purging before the poll keeps a slot that was already stale out of the caller's hands.
        purgeAdPool2()
        val slot = slotPool.poll()
        logVerbose("pollAdSlot(): lấy ra slot ad - slot: " + slot + ", pool: " + slotPool, log)
        return slot
    }

    fun purgeAdPool2() {
        logVerbose("purgeAdPool(): trước khi clear, số lượng: ${slotPool.size}, thành phần: $slotPool", log)
        // Keeps only slots whose isFresh is true.
        slotPool.removeIf { !it.isFresh }
        logVerbose("purgeAdPool(): Sau khi clear, số lượng: ${slotPool.size}, thành phần: $slotPool", log)
    }

    companion object {
        const val initialFlag = 0
    }

    /**
     * Returned slots go to the tail, behind slots that were already pooled.
     */
    fun putAdSlot2(slot: AdSlot) {
        slotPool.add(slot)
        EventLogger.logEvent("hk_ad_collected", null, Bundle())
        logDebug("putAdSlot(): thu hồi slot chưa dùng về loader, tăng kích thước pool lên " + slotPool.size, log)
    }

    private var disabledUntil: Long = 0

    abstract val log: Timber.Tree
    abstract fun loadAd(request: AdRequest2, callback: AdVisitorGroup)

    private val poolSizeOverride = -1L

    private val maxFailures = 2L

    private val reenableDelayMs = 60000L

    override fun toString(): String {
        return this::class.simpleName + "(" + unitId + ")"
    }

    /**
     * A zero or sub-millisecond delay puts the slot back synchronously. Otherwise a coroutine on
     * the main dispatcher, in a new scope not tied to any lifecycle, re-adds it later. Cancelling
     * the returned Job keeps the slot out of the pool.
     */
    fun returnSlotAfter(slot: AdSlot, delay: Duration): Job {
        return if (delay.inWholeMilliseconds == 0L) {
            putAdSlot2(slot)
            completed()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                returnSlotCoroutine(delay, this@AdPool, slot)
            }
        }
    }
}
