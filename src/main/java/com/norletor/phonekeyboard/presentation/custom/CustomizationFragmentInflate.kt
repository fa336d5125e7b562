/*
 * Inflates the layout without attaching it, adds it to the parent by hand if asked, then looks up
 * each required child view by id in a fixed order, building the binding only when every lookup
 * succeeds. The mutable id always holds the id being searched, so when a lookup returns null the
 * labelled run block exits early and the code after it turns that id into a resource name for the
 * exception. Five lookups are checked but not kept in the binding, so those views must still
 * exist.
 */
package com.norletor.phonekeyboard.presentation.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.android.haki.ads.base.HakiAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.norletor.phonekeyboard.databinding.FragmentCustomizationBinding
import com.norletor.phonekeyboard.keyboard.main.CustomizationKeyboard

/**
 * Inflates the binding of CustomizationFragment, failing with the resource name of the first missing view.
 */
internal object CustomizationFragmentInflate :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationBinding {
    /**
     * Returns a binding or throws; it never returns null.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FragmentCustomizationBinding {
        // Inflated with attachToRoot false so that root is the inflated view itself, not the
        // parent; attaching is done by hand just below.
        val root = inflater.inflate(2131492945, parent, false)
        if (attachToRoot) {
            // The !! means that attachToRoot true with a null parent throws a NullPointerException
            // here, before any lookup runs.
            parent!!.addView(root)
        }
        // id of the view being looked up, reported when it is missing
        var id = 2131296360
        // Each lookup either yields a view or leaves the block, with id still naming the missing
        // view; for example, if the view at 2131296497 is absent, id was set to it just before, so
        // the exception names that resource.
        run lookup@{
            val adView = ViewBindings.findChildViewById<HakiAdView>(root, id) ?: return@lookup
            id = 2131296497
            val containerAd = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131296794
            val editOptionsTitle = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131296796
            val editOptionsTitleIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@lookup
            id = 2131296837
            val fabValues = ViewBindings.findChildViewById<FloatingActionButton>(root, id) ?: return@lookup
            id = 2131296877
            val keyboard = ViewBindings.findChildViewById<CustomizationKeyboard>(root, id) ?: return@lookup
            id = 2131296915
            val layoutContainerLens = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131296917
            val layoutContainerValues = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131296918
            val layoutFabsAndValueTitle = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131296983
            val layoutFloatingPanel = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@lookup
            id = 2131296944
            val llBrightness = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131296951
            val llCorrectionMode = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131296968
            val llEffectOpacity = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@lookup
            id = 2131297132
            val sliderContainer = ViewBindings.findChildViewById<View>(root, id) ?: return@lookup
            id = 2131297303
            val sliderEffectReflection = ViewBindings.findChildViewById<Slider>(root, id) ?: return@lookup
            id = 2131297304
            val sliderEffectRefraction = ViewBindings.findChildViewById<Slider>(root, id) ?: return@lookup
            id = 2131297305
            val sliderEffectTint = ViewBindings.findChildViewById<Slider>(root, id) ?: return@lookup
            id = 2131297306
            val sliderLensOpacity = ViewBindings.findChildViewById<Slider>(root, id) ?: return@lookup
            id = 2131297307
            val sliderOpacity = ViewBindings.findChildViewById<Slider>(root, id) ?: return@lookup
            id = 2131297374
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, id) ?: return@lookup
            id = 2131297427
            // The view is looked up but not passed to the binding, so if it is absent the build
            // still stops.
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@lookup
            id = 2131297479
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131297480
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131297523
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131297539
            val tvCorrection = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131297569
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131297583
            val tvLensValue = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = 2131297620
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, id) ?: return@lookup
            // Reached only when all lookups succeeded, and the return leaves invoke, so the code
            // after the block runs only for a missing view. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return FragmentCustomizationBinding(
                root as ConstraintLayout,
                adView,
                containerAd,
                editOptionsTitle,
                editOptionsTitleIcon,
                fabValues,
                keyboard,
                layoutContainerLens,
                layoutContainerValues,
                layoutFabsAndValueTitle,
                layoutFloatingPanel,
                llBrightness,
                llCorrectionMode,
                llEffectOpacity,
                sliderContainer,
                sliderEffectReflection,
                sliderEffectRefraction,
                sliderEffectTint,
                sliderLensOpacity,
                sliderOpacity,
                tabLayout,
                tvCorrection,
                tvLensValue,
                viewPager
            )
        }
        // id is the last one tried, the one whose lookup returned null. getResourceName throws
        // Resources.NotFoundException for an id it does not know.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
