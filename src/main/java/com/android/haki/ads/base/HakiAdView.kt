/*
 * A FrameLayout that reads ad settings from XML attributes, builds a request from them and hands
 * it to AdLoader with a resolved activity. Loaded content goes in through setAdViewContent, which
 * keeps it as the only child and applies optional native styling to views with known ids. Becoming
 * visible triggers a one-time deferred load when loadWhenShown is set, and it resumes or pauses a
 * banner AdView. Detaching destroys that AdView and cancels frequencyJob. In layout preview it
 * inflates the native layout as a placeholder.
 */
package com.android.haki.ads.base

import loader.AdLoader
import ads.AdRequestBuilder
import ads.AdViewAttrs
import app.ads2.AdRequest2
import app.ads2.EmptyAdListener
import app.callbacks.PluginManager
import app.ads2.AdSession
import app.talralix.ext.activityOf
import com.android.haki.R
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Job
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

open class HakiAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * When the content is another HakiAdView, this holds that view's inner content; pause, resume
     * and destroy act on it only when it is an AdView.
     */
    internal var adView: View? = null
    internal var frequencyJob: Job? = null
    /** Set by AdViewFactory.prepare: the first time the view is shown it loads its placement. */
    internal var loadWhenShown = false

    /**
     * Empty when the attribute is absent.
     */
    var placementId: String = ""
    var enable: Boolean = true
    var adType: AdType = AdType.BANNER
    var nativeLayout: Int = R.layout.layout_ads_native_default

    var network: Network? = null
    var unitId: String? = null
    var frequency: Long? = null
    /**
     * Each nullable styling field stays null unless set, and applyNativeStyles skips nulls, so the
     * layout's own look is kept.
     */
    var nativeCardBackgroundColor: Int? = null
    var nativeCardRadius: Float? = null
    var nativeCardBorderColor: Int? = null
    var nativeButtonTextColor: Int? = null
    var nativeButtonBackgroundColor: Int? = null
    var nativeButtonBackground: Drawable? = null
    var nativeTitleColor: Int? = null
    var nativeBodyColor: Int? = null


    init {
        // Attributes are read only for XML inflation; views built in code keep the defaults above.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, AdViewAttrs.STYLEABLE, 0, 0)
            try {
                placementId = ta.getString(13) ?: ""

                enable = ta.getBoolean(1, true)
                // A missing attribute gives 1, which falls to BANNER; for example 3 maps to
                // BANNER_ADAPTIVE_RECTANGLE.
                adType = when (ta.getInt(0, 1)) {

                    0 -> AdType.NATIVE
                    2 -> AdType.BANNER_ADAPTIVE
                    3 -> AdType.BANNER_ADAPTIVE_RECTANGLE
                    4 -> AdType.BANNER_COLLAPSIBLE_TOP
                    5 -> AdType.BANNER_COLLAPSIBLE_BOTTOM
                    else -> AdType.BANNER
                }

                if (ta.hasValue(12)) {
                    // The stored int is used as an index into Network.entries, so attribute order
                    // must match the enum order.
                    network = Network.entries[ta.getInt(12, 0)]
                }
                unitId = ta.getString(14)
                // After XML inflation frequency is never null: a missing attribute becomes 0L.
                frequency = ta.getInt(2, 0).toLong()
                nativeLayout =
                    ta.getResourceId(10, R.layout.layout_ads_native_default)

                // -1 marks "unset", so a colour whose int value is -1 (opaque white) is treated
                // the same as no value.
                ta.getColor(7, -1)
                    .takeIf { it != -1 }
                    ?.let { nativeCardBackgroundColor = it }

                ta.getDimension(9, -1f)
                    .takeIf { it != -1f }
                    ?.let { nativeCardRadius = it }

                ta.getColor(8, -1)
                    .takeIf { it != -1 }
                    ?.let { nativeCardBorderColor = it }

                ta.getColor(6, -1)
                    .takeIf { it != -1 }
                    ?.let { nativeButtonTextColor = it }

                ta.getColor(5, -1)
                    .takeIf { it != -1 }
                    ?.let { nativeButtonBackgroundColor = it }

                nativeButtonBackground = ta.getDrawable(4)

                ta.getColor(11, -1)
                    .takeIf { it != -1 }
                    ?.let { nativeTitleColor = it }

                ta.getColor(3, -1)
                    .takeIf { it != -1 }
                    ?.let { nativeBodyColor = it }
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                ta.recycle()
            }
        }

        if (isInEditMode) placeholderView()
    }

    companion object {
        @JvmStatic
        fun loadAd(
            view: HakiAdView,
            onCompleted: (AdSession) -> Any? = {},
        ) {
            val context = view.context
            // The activity comes from the view's context, then the main activity, then the current
            // one; if none is found it returns without loading and onCompleted is never called.
            val activity = activityOf(context)
                ?: PluginManager.getMainActivity()
                ?: PluginManager.getActivity()
                ?: return

            // The request is built from the view's fields at call time, so later changes to
            // placementId or adType do not affect this load.
            AdLoader.load(
                AdRequestBuilder.build(
                    view.placementId,
                    view.adType,
                    view.enable,
                    view.network,
                    view.unitId,
                    view.frequency,
                ),
                activity,
                AdRequest2(view, 30000L),
                onCompleted,
            )
        }
    }

    /** Loads this view's placement into it; [onCompleted] gets the finished session. */
    @JvmOverloads
    fun loadAd(onCompleted: (AdSession) -> Any? = {}) {
        loadAd(this, onCompleted)
    }

    /**
     * Only this single-argument overload detaches and centers; other addView overloads skip these
     * steps. A child already inside this view is removed first, so indexOfChild returns -1 and it
     * is re-added at the end.
     */
    override fun addView(child: View?) {
        // 1. Détacher correctement l'enfant de son ancien parent
        child?.let { v ->
            val p = v.parent as ViewGroup?
            p?.removeView(v)
        }

        // 2. Centrer l'enfant si ses LayoutParams sont des FrameLayout.LayoutParams
        (child?.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER

        // 3. N'ajouter que si indexOfChild retourne -1 (pas déjà présent)
        if (child != null && indexOfChild(child) == -1) {
            super.addView(child)
        }
    }



    /**
     * Because removeAllViews runs before addView, the view holds exactly this one child
     * afterwards, while adView unwraps a nested HakiAdView so lifecycle calls reach the real
     * content.
     */
    internal fun setAdViewContent(
        child: View,
    ) {
        // 1. Détacher l'enfant s'il a déjà un parent
        (child.parent as ViewGroup?)?.removeView(child)

        // 2. Stocker adView (celle de l'enfant si c'est une autre HakiAdView)
        adView = if (child is HakiAdView) child.adView else child

        // 3. Nettoyer les vues précédentes avant d'ajouter la nouvelle
        removeAllViews()

        // 4. Ajouter l'enfant
        addView(child)

        // 5. Appliquer les styles si c'est une vue native
        applyNativeStyles()
    }


    /**
     * Views are found by id among all descendants; a missing view or a null setting leaves that
     * part unchanged.
     */
    private fun applyNativeStyles() {

        findViewById<CardView>(R.id.nativeCard)?.let { card ->
            nativeCardBackgroundColor?.let { card.setCardBackgroundColor(it) }
            nativeCardRadius?.let { radius -> card.radius = radius }

            // The stroke is layered over the current background, or over a ColorDrawable of the
            // card colour when there is none; each call wraps the previous background again.
            nativeCardBorderColor?.let { color: Int ->
                val background: Drawable =
                    card.background ?: ColorDrawable(card.cardBackgroundColor.defaultColor)
                // All eight values, an x and y radius for each corner, equal the card radius so
                // the border follows the card's corners.
                val radii = FloatArray(8) { card.radius }
                val visibilityDrawable: Drawable? =
                    ShapeDrawable(RoundRectShape(radii, null, null)).apply {
                        paint.color = color
                        paint.style = Paint.Style.STROKE
                        // A one-density-unit stroke: at density 2.0 it is 2 pixels wide.
                        paint.strokeWidth = 1 * card.resources.displayMetrics.density
                    }
                card.background = LayerDrawable(arrayOf(background, visibilityDrawable))
            }

        }


        findViewById<TextView?>(R.id.nativeTitle)
            ?.let { title -> nativeTitleColor?.let { title.setTextColor(it) } }

        findViewById<TextView?>(R.id.nativeBody)
            ?.let { body -> nativeBodyColor?.let { body.setTextColor(it) } }

        findViewById<Button?>(R.id.nativeButton)?.let { button ->
            nativeButtonBackgroundColor?.let { button.backgroundTintList = ColorStateList.valueOf(it) }
            nativeButtonTextColor?.let { button.setTextColor(it) }
            nativeButtonBackground?.let { button.background = it }
        }

    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // The flag is cleared before loading, so repeated visibility changes start only one load
        // per prepare.
        if (isVisible && loadWhenShown) {
            loadWhenShown = false
            loadAd()
        }
        // Only AdView content is paused or resumed; native content is left untouched.
        if (isVisible) {
            (adView as? AdView)?.resume()
        }
        else {
            (adView as? AdView)?.pause()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (adView as? AdView)?.apply {
            // The listener is swapped for an empty one before destroy, so later callbacks no
            // longer reach the previous listener.
            adListener =  EmptyAdListener()
            destroy()
        }
        adView = null
        // The job is cancelled and dropped so a detached view holds no running frequency work.
        frequencyJob?.cancel()
        frequencyJob = null
    }

    /**
     * Replaces any children with nativeLayout inflated into this view, so preview shows the native
     * card with its configured styles.
     */
    private fun placeholderView() {
        removeAllViews()
        val root = LayoutInflater.from(context)
            .inflate(nativeLayout, this, true)

        applyNativeStyles()

        val nativeCard = root.findViewById<NativeCard>(R.id.nativeCard)
        val nativeTitle = root.findViewById<NativeTitle>(R.id.nativeTitle)
        val nativeBody = root.findViewById<NativeBody>(R.id.nativeBody)
        val nativeButton = root.findViewById<NativeButton>(R.id.nativeButton)
        val nativeIcon = root.findViewById<NativeIcon>(R.id.nativeIcon)
        val nativeMedia = root.findViewById<NativeMedia>(R.id.nativeMedia)
        val nativeAttribution = root.findViewById<NativeAttribution>(R.id.nativeAttribution)

        // Running the styling again adds another border layer when nativeCardBorderColor is set.
        applyNativeStyles()

    }

    /**
     * Reports the child count so logs show whether content has been attached.
     */
    override fun toString(): String = "HakiAdView(placementId=$placementId, adType=$adType, children=$childCount)"
}
