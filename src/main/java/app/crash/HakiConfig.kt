/*
 * Holds the ad layer's remote-config-backed settings: enable switches, placements, timings, pool
 * sizes and app-update text. On first touch the object reads res/raw/placements and parses it with
 * Gson into PlacementPrimaryConfig. It then forces enable to true and uses the result as the
 * default of haki_primary_placements; a missing resource throws. requireContext is the shared gate
 * that AdUnitRegistry's defaults also go through.
 */
package app.crash

import com.android.haki.ads.config.AdEnableConfig
import com.android.haki.ads.config.PlacementPrimaryConfig

import ads.AdApplication
import android.content.Context
import app.context.ContextHolder
import com.android.haki.R

import app.core.GsonProvider
import app.talralix.log.TimberTagDelegate
import app.remoteconfig.BooleanConfigProperty
import app.remoteconfig.JsonConfigProperty
import app.remoteconfig.LongConfigProperty
import app.remoteconfig.StringConfigProperty

import kotlin.time.Duration.Companion.seconds

object HakiConfig {

    /**
     * Declared above placements because that initializer logs through it; placed below, its
     * delegate would still be unset when the log call runs.
     */
    private val log by TimberTagDelegate("HakiConfig")

    val layoutRes = R.layout.networkimageview_layer2_top

    /**
     * Returns ContextHolder.context cast to AdApplication. If the context is null or of another
     * type, error() throws IllegalStateException with this message.
     */
    fun requireContext() =
        ContextHolder.context as? AdApplication
            ?: error("Haki has not been initialized.")

    /**
     * Touching the object loads the bundled placements and registers the config keys once, e.g.
     * in a worker that runs before anything else read them.
     */
    fun init(context: Context) {
        log.d("HakiConfig ready for ${context.packageName}")
    }

    // Bundled placement config from res/raw/placements; required at startup.
    private val placements = requireContext().let { context ->
        val identifier = context.resources.getIdentifier(
            "placements",
            "raw",
            context.packageName
        )
        // getIdentifier returns 0 when no raw resource of that name exists in the package.
        if (identifier != 0) {
            val inputStream = context.resources.openRawResource(identifier)
            inputStream.bufferedReader().use { reader ->
                reader.readText()
            }.also {
                inputStream.close()
            }
        } else {
            // checkNotNull below turns this null into an IllegalStateException, so the object's
            // first touch fails when the resource is absent.
            null
        }
    }.let { placementsContent ->
        checkNotNull(placementsContent) { "Khong tim thay R.raw.placements.json" }
    }.also {
        // Logs the whole raw JSON text before parsing.
        log.i("haki.json: $it")
    }.let { placementsContent ->
        GsonProvider.gson.fromJson(placementsContent, PlacementPrimaryConfig::class.java)
    }.apply {
        // Applied after parsing, so a bundled file with enable set to false still yields a default
        // with enable true.
        enable = true
    }

    /**
     * The parser set through apply turns a remote JSON string into AdEnableConfig with Gson;
     * without a remote value, an empty AdEnableConfig() is the default.
     */
    var haki_enable: AdEnableConfig by JsonConfigProperty("haki_enable", AdEnableConfig()).apply {
        parser = { GsonProvider.gson.fromJson(it, AdEnableConfig::class.java) }
    }

    /**
     * This uses placements as its default, so it must stay declared after placements. As a val it
     * exposes only a getter.
     */
    val haki_primary_placements: PlacementPrimaryConfig by JsonConfigProperty("haki_primary_placements", placements).apply {
        parser = { GsonProvider.gson.fromJson(it, PlacementPrimaryConfig::class.java) }
    }

    /**
     * Fallback, ad guard and ad-view observation default to on; Compose support defaults to off.
     */
    var haki_fallback_enabled: Boolean by BooleanConfigProperty("haki_fallback_enabled", true)

    var haki_ad_guard_enabled: Boolean by BooleanConfigProperty("haki_ad_guard_enabled", true)

    var haki_observe_ad_views: Boolean by BooleanConfigProperty("haki_observe_ad_views", true)

    var haki_jetpack_compose_enabled: Boolean by BooleanConfigProperty("haki_jetpack_compose_enabled", false)

    /**
     * Durations are stored as milliseconds: 30 seconds becomes 30000.
     */
    var haki_timeout: Long by LongConfigProperty("haki_timeout", 30.seconds.inWholeMilliseconds)

    /**
     * 20 seconds becomes 20000 milliseconds.
     */
    var haki_fullscreen_frequency: Long by LongConfigProperty("haki_fullscreen_frequency", 20.seconds.inWholeMilliseconds)

    /**
     * Zero milliseconds by default.
     */
    var haki_inline_frequency: Long by LongConfigProperty("haki_inline_frequency", 0.seconds.inWholeMilliseconds)

    /**
     * Default pool sizes are 1 for fullscreen and 2 for native.
     */
    var haki_pool_size_fullscreen: Long by LongConfigProperty("haki_pool_size_fullscreen", 1L)

    var haki_pool_size_native: Long by LongConfigProperty("haki_pool_size_native", 2L)

    /**
     * Defaults to the string none when no remote value is set.
     */
    var haki_app_update_type: String by StringConfigProperty("haki_app_update_type", "none")

    val haki_app_update_mode: String by StringConfigProperty(
        "haki_app_update_mode",
        "default",
    )

    /**
     * The default text is four lines split by \n, each starting with a dash.
     */
    val haki_app_update_content: String by StringConfigProperty(
        "haki_app_update_content",
        "- 🛠 Fix crash issues\n- 🚀 Improve performance\n- 🔒 Security enhancements\n- 🎉 More exciting features"
    )
}
