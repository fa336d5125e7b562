/*
 * Shows either every special font or only the favorites in a RecyclerView, with ad items mixed
 * into the list, and applies or unlocks a font when it is tapped. The lists come from the parent
 * fragment's HomeSpecialFontViewModel. The `type` field picks whether `specialFonts` or
 * `favoriteFonts` is collected, and each emission is passed to the retained SpecialFontAdapter
 * through `updateFont`. A tap goes to onFontClick, which logs a placement and then either opens
 * the rewarded unlock dialog or applies the font directly. A font name requested through the
 * activity's navigation data is kept in `fontInit` until a `specialFonts` list that contains it
 * arrives, and is then clicked automatically. `type` has to be set, through `create`, before the
 * view's observers start.
 */
package com.norletor.phonekeyboard.presentation.homefont

import ads.AdViewFactory
import ads.placement
import app.analytics.Analytics
import app.placement.AdPlacementBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentHomeSpecialFontTabBinding
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import com.norletor.phonekeyboard.utils.Preferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import app.util.ContextUtils
import extensions.hide
import extensions.show

@AndroidEntryPoint
class HomeSpecialFontTabFragment :
    Hilt_HomeSpecialFontTabFragment<FragmentHomeSpecialFontTabBinding, HomeSpecialFontViewModel>() {

    /**
     * Activity-scoped shared view model; here it is used only to receive a font name requested by
     * navigation.
     */
    val activityViewModel: ActivityViewModel by activityViewModels()

    @Suppress("unused")
    companion object {
        fun create(type: SpecialFontPagerType): HomeSpecialFontTabFragment {
            val fragment = HomeSpecialFontTabFragment()
            // The tab type is kept in a plain field rather than in fragment arguments, so it is
            // set only on the instance built here.
            fragment.type = type
            return fragment
        }
    }

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeSpecialFontTabBinding =
        FragmentHomeSpecialFontTabBinding::inflate

    /**
     * ALL selects the full `specialFonts` list; any other value shows the favorites only, along
     * with the empty-state check on textView.
     */
    var type: SpecialFontPagerType = SpecialFontPagerType.ALL

    /**
     * Created once and kept across view recreation, so the favorite callback and click handler are
     * bound a single time.
     */
    var adapter: SpecialFontAdapter? = null

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.run {
            if (adapter == null) {
                adapter = SpecialFontAdapter(lifecycleScope, ::onFontClick) {
                    // A favorite toggle is logged with the font name, and `setFavoriteFont` runs
                    // inside the placement callback.
                    placement("scFont_Favorite_CLICK", params = {
                        param("fontName", it.font.name)
                    }) { ad ->
                        parentViewModel.setFavoriteFont(it)
                    }
                }
            }
            recyclerView.adapter = adapter
        }
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts on each resume and is cancelled on pause, so the flow is collected
            // again after every return to the screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (type != SpecialFontPagerType.ALL) {
                    // collectLatest drops an unfinished update when a newer favorites list
                    // arrives; an empty list hides textView.
                    parentViewModel.favoriteFonts.collectLatest {
                        if (it.isEmpty()) {
                            binding?.textView?.hide()
                        } else {
                            binding?.textView?.show()
                        }
                        adapter?.updateFont(
                            it.toListAdModel2Interval(10000, 3, 8, 1) {
                                val view = AdViewFactory.create(
                                    Analytics.context,
                                    "scFont_GetAllFonts_INLINE_ListFonts"
                                )
                                view.nativeLayout = R.layout.item_list_ad
                                view
                            }
                        )
                    }
                } else {
                    // Every emission is handled to the end, so the `fontInit` check runs against
                    // each new list.
                    parentViewModel.specialFonts.collect {
                        adapter?.updateFont(
                            it.toListAdModel2Interval(10000, 3, 8, 1) {
                                val view = AdViewFactory.create(
                                    Analytics.context,
                                    "scFont_GetAllFonts_INLINE_ListFonts"
                                )
                                view.nativeLayout = R.layout.item_list_ad
                                view
                            }
                        )

                        // Runs only while a navigation request is pending; checkFontInitHandle
                        // clears it once the font is found.
                        if (fontInit != null){
                            checkFontInitHandle(it)
                        }
                    }
                }
            }
        }
        // Reload the fonts every second while the applied font differs from the saved one
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            while (true) {
                // The current value is read without collecting, and nothing happens when no font
                // is marked current; the loop ends when the view's lifecycle scope is cancelled.
                parentViewModel.specialFonts.value.firstOrNull { it.isCurrentFont }?.let {
                    if (it.font.name != Preferences.currentSpecialFont) {
                        parentViewModel.loadFonts()
                    }
                }
                delay(1000)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The DataFont request is cleared back to None right after its name is stored, so the
            // same request is not handled a second time.
            activityViewModel.dataNavScreen.collectLatest {
                if (it is ActivityViewModel.DataNavScreen.DataFont){
                    fontInit = it.font
                    activityViewModel.setDataNavScreen(ActivityViewModel.DataNavScreen.None)
                }
            }
        }
    }

    private var fontInit: String? = null

    private fun checkFontInitHandle(it: List<SpecialFontModel>) {
        // If the requested font is not in this list yet, `fontInit` is left unchanged so that a
        // later emission can match it.
        val fontReal = it.firstOrNull {font-> font.font.name == fontInit } ?: return
        // A font that has never been applied is passed as premium and goes through the rewarded
        // dialog.
        onFontClick(fontReal, !fontReal.hasBeenApplied)
        fontInit = null
    }

    @Inject
    lateinit var VIDEO_TO_UNLOCK_ALL_FONTS: MutableStateFlow<Int>

    override fun onResume() {
        super.onResume()
        // Font state is reloaded on every resume so that changes made while the fragment was away
        // are shown.
        parentViewModel.loadFonts()
    }

    override fun onDestroyView() {
        // The kept adapter lets go of the old list, which the next view attaches again.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    private fun onFontClick(fontContainer: SpecialFontModel, isPremium: Boolean) {
        // This is not run here: it is called after a reward or straight away for free fonts, and
        // the unlock callback copies the saved video count into the shared flow.
        val applyFont = {
            parentViewModel.unlockFonts(fontContainer) {
                VIDEO_TO_UNLOCK_ALL_FONTS.value = Preferences.fontsRewardedVideoCount
            }
        }
        placement("scFont_Font_Click", params = {
            param("fontName", fontContainer.font.name)
        }) {
            if (isPremium) {
                handleRewardedFont(fontContainer, applyFont)
            } else {
                // The survey is shown at most once, and only for a font other than the current one
                // and other than "Normal". The flag is set before the dialog is shown, so a failed
                // show is not retried. The font is applied either way.
                if (!fontContainer.isCurrentFont && fontContainer.font.name != "Normal" && !Preferences.hasShowSurveyOne){
                    Preferences.hasShowSurveyOne = true

                    try {
                        FragmentNavigator.show(DialogSurveyOne(), childFragmentManager, "DialogSurveyOne")
                    } catch (exception: Exception){
                        exception.printStackTrace()
                    }

                }
                applyFont()
            }
        }
    }

    private fun handleRewardedFont(fontContainer: SpecialFontModel, applyFont: () -> Unit) {
        // Shows a rewarded ad and applies the font only once the reward was earned
        val reward = { placementName: String, tracker: AdPlacementBuilder.() -> Unit ->
            placement(placementName, AdType.REWARDED, params = tracker) {
                // A non-null result counts as an earned reward; anything else shows a toast and
                // leaves the font locked.
                if (it.result != null) {
                    applyFont()
                } else {
                    ContextUtils.showToast(
                        Analytics.context,
                        "You need to see the ads to unlock this font"
                    )
                }
            }
        }
        // Both dialog buttons run the same reward flow and differ only in the placement name.
        // videoCount logs the number of this video, so after 2 earlier videos it logs 3.
        DialogRewardFontFragment.show(
            this,
            fontContainer,
            {
                reward("scPopUnlockFont_WatchVideo_CLICK") {
                    param("fontName", fontContainer.font.name)
                    bundle.putLong("videoCount", Preferences.fontsRewardedVideoCount + 1L)
                }
            },
            {
                reward("scPopUnlockFont_AllFont_CLICK") {
                    param("fontName", fontContainer.font.name)
                    bundle.putLong("videoCount", Preferences.fontsRewardedVideoCount + 1L)
                }
            }
        )
    }

    /**
     * The view model is scoped to the parent fragment, so tabs under the same parent share it.
     * requireParentFragment throws if the fragment has no parent.
     */
    override fun loadParentViewModel(): HomeSpecialFontViewModel =
        ViewModelProvider(requireParentFragment()).get()

}
