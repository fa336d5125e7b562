/*
 * Shows a bottom sheet of recommendations in five horizontal lists (trending themes, category
 * themes, stickers, kaomoji and text art) plus a carousel pager that is hidden. onCreateView
 * inflates the layout and wraps its required views in a MainPagerBinding. onViewCreated then
 * orders the sections, wires the "more" links and starts each loader. Each loader installs an
 * adapter holding an empty list, asks RecommendedViewModel to load, and collects a flow that fills
 * the adapter later. Item clicks log an Analytics event, and only that event's callback dismisses
 * the sheet and navigates, so the sheet stays open until the callback runs.
 */
package com.norletor.phonekeyboard.presentation.recommended

import app.analytics.Analytics
import extensions.hide
import app.binding.MainPagerBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.MainActivity
import com.norletor.phonekeyboard.presentation.home.MainFragment
import com.norletor.phonekeyboard.presentation.setting.CarouselAdapter
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeAdapter
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import navigation.navigate as navigateSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import imagetext.ImageTextLoader
import kotlin.random.Random

/**
 * reommendedType picks the vertical order of the sections, data supplies the category for the
 * second list, and moreClickFromHome receives the tab index when a "more" link is tapped.
 */
@AndroidEntryPoint
class BottomSheetFragmentRecommended(
    val reommendedType: RECOMMENDED_TYPE = RECOMMENDED_TYPE.THEME,
    val data: KeyboardModel? = null,
    val moreClickFromHome: ((Int) -> Unit)? = null,
) : Hilt_BottomSheetFragmentRecommended() {
    /**
     * Assigned in onCreateView and null before it, so every loader does nothing if it runs before
     * the view exists.
     */
    var binding: MainPagerBinding? = null
    val viewModel: RecommendedViewModel by viewModels()
    /**
     * Shared with the host activity; only its download call is used here, to fetch a theme before
     * opening it.
     */
    val activityViewModel: ActivityViewModel by activityViewModels()
    var themeAdapter: ThemeAdapter? = null
    /**
     * The argument is not read; each step reads the binding field instead. setupPosition runs
     * first so the section order is set before any list fills.
     */
    fun bind(binding: MainPagerBinding) {
        setupPosition()
        loadTheme()
        loadSticker()
        loadCategoryTheme()
        loadKaomoji()
        loadCarousel()
    }
    /**
     * Tries the Play Store app through a market URI; if no activity can handle it, the same
     * package id is opened as a web page.
     */
    private fun navigateToAds(appUrl: String = "com.wallpaper4k.livewallpaperhd.background") {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, "market://details?id=${appUrl}".toUri()
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // This second startActivity is not wrapped, so if no browser exists either, the
            // exception propagates.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appUrl".toUri()
                )
            )
        }
    }
    /**
     * Fills the second list with themes from one category, using the same download, log and
     * navigate flow as the trending themes.
     */
    private fun loadCategoryTheme() {
        binding?.apply {
            // This local adapter is what secondList holds; the collector below reaches it again
            // through secondList.adapter.
            val themeAdapter = ThemeAdapter(
                emptyList(),
                onClick = { theme, _ ->
                    (activity as MainActivity?)?.showHideLoadingDialog(true)
                    activityViewModel.download(
                        theme,
                        onFailure = {
                            (activity as MainActivity?)?.showHideLoadingDialog(false)
                        },
                        onFinish = {
                            (activity as MainActivity?)?.showHideLoadingDialog(false)
                            Analytics.logEvent("scRecommend_itemTheme_Click",
                                params = {
                                    param("themeName", "${theme.categoryId}_${theme.name}")
                                },
                                callback = { ad ->
                                    dismissAllowingStateLoss()
                                    (activity as MainActivity?)?.navController()?.navigate(R.id.themeViewFragment, bundleOf("THEME_MODEL_KEY" to theme), null)
                                })
                        })
                })
            secondList.adapter = themeAdapter

            // Without a KeyboardModel, a random category is used; nextInt(1, 7) excludes 7, so the
            // id is between 1 and 6.
            val categoryId = data?.categoryId ?: Random.nextInt(1, 7)
            viewModel.loadCategoryThemes(categoryId)

            // The collector runs in the fragment's lifecycleScope, so it stops when the fragment
            // is destroyed, not when the view is.
            lifecycleScope.launch {
                viewModel.categoryThemes.collectLatest { themes ->
                    val categoryAdapter = secondList.adapter as ThemeAdapter
                    // Empty emissions are ignored, so the adapter keeps its previous list rather
                    // than being cleared.
                    if (themes.isNotEmpty()) {
                        categoryAdapter.apply {
                            // The themes are converted with toListAdModel2 before being handed to
                            // the adapter; the full list is redrawn with notifyDataSetChanged.
                            this.keyboardModels =
                                themes.toListAdModel2(
                                    0,
                                    0
                                ) { View(requireContext()) }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Both lists here load synchronously from ImageTextLoader, so unlike the other sections they
     * need no collector.
     */
    private fun loadKaomoji() {
        binding?.apply {
            val kaomojiAdapter = RecommendedKaomojiAdapter(
                ImageTextLoader.loadKaomoji(),
                onClick = { kaomoji ->
                    Analytics.logEvent("scRecommend_TextArt_item_Click",
                        params = {
                            kaomoji.textTitle?.let {
                                // The title parameter is added only when the item has a non-null
                                // textTitle; otherwise the event is logged with no parameters.
                                param("textArtName", it)
                            }
                        },
                        callback = { ad ->
                            dismissAllowingStateLoss()
                            (activity as MainActivity?)?.navController()?.navigate(
                                R.id.keyboardFragment,
                                bundleOf("data_key" to kaomoji, "key_type" to true),
                                null
                            )
                        })
                })
            // The layout manager is set after the adapter; the list shows nothing until both are
            // present.
            fourthList.adapter = kaomojiAdapter
            fourthList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Text art items open the same keyboardFragment as kaomoji, with key_type set to false
            // instead of true.
            val textArtAdapter = RecommendedTextArtAdapter(
                ImageTextLoader.loadTextArt(),
                onClick = { textArt ->
                    Analytics.logEvent("scRecommend_TextArt_item_Click",
                        params = {
                            textArt.textTitle?.let {
                                param("kaomojiName", it)
                            }
                        },
                        callback = { ad ->
                            dismissAllowingStateLoss()
                            parentFragment?.let {
                                // Navigation goes through the parent fragment here, so if there is
                                // no parent fragment, the sheet is dismissed and nothing opens.
                                it.navigateSafe(
                                    R.id.keyboardFragment,
                                    bundleOf("data_key" to textArt, "key_type" to false)
                                )
                            }
                        })
                })
            fifthList.adapter = textArtAdapter
            fifthList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Sticker clicks log the event, then dismiss and open detailStickerFragment with the sticker
     * under KEYBOARD_MODEL.
     */
    private fun loadSticker() {
        binding?.apply {
            val stickerAdapter = RecommendedStickerAdapter(stickers = emptyList(), onClick = { sticker ->
                Analytics.logEvent("scRecommend_Sticker_item_Click", params = {
                    param("stickerName", sticker.name)
                }, callback = { ad ->
                    dismissAllowingStateLoss()
                    (activity as MainActivity?)?.navController()?.navigate(R.id.detailStickerFragment, bundleOf("KEYBOARD_MODEL" to sticker), null)
                })
            })
            thirdList.adapter = stickerAdapter
            // The load is requested before the collector starts, and any value emitted in between
            // is still picked up if trendingStickers keeps its latest value.
            viewModel.loadStickers()
            thirdList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            lifecycleScope.launch {
                viewModel.trendingStickers.collectLatest { stickers ->
                    val adapter = thirdList.adapter as RecommendedStickerAdapter
                    // As with the themes, an empty result leaves the current stickers in place.
                    if (stickers.isNotEmpty()) {
                        adapter.apply {
                            this.stickers = stickers
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicking a theme shows the activity's loading dialog and downloads it first. Failure only
     * hides the dialog; on finish the dialog is hidden, the event is logged, and its callback
     * dismisses the sheet and opens themeViewFragment with the theme.
     */
    private fun loadTheme() {
        binding?.apply {
            val themeAdapter = RecommendedThemeAdapter(themes = emptyList(), onClick = { theme ->
                (activity as MainActivity?)?.showHideLoadingDialog(true)
                activityViewModel.download(
                    theme,
                    onFailure = {
                        (activity as MainActivity?)?.showHideLoadingDialog(false)
                    },
                    onFinish = {
                        (activity as MainActivity?)?.showHideLoadingDialog(false)
                        Analytics.logEvent("scRecommend_Theme_item_Click", params = {
                            param("themeName", "${theme.categoryId}_${theme.name}")
                        }, callback = { ad ->
                            dismissAllowingStateLoss()
                            (activity as MainActivity?)?.navController()?.navigate(R.id.themeViewFragment, bundleOf("THEME_MODEL_KEY" to theme), null)
                        })
                    })
            })
            firstList.adapter = themeAdapter
            viewModel.loadTrendingThemes()
            firstList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // collectLatest drops an unfinished update when a newer list arrives, so only the most
            // recent list reaches the adapter.
            lifecycleScope.launch {
                viewModel.trendingThemes.collectLatest { themes ->
                    val adapter = firstList.adapter as RecommendedThemeAdapter
                    if (themes.isNotEmpty()) {
                        adapter.apply {
                            this.themes = themes
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the carousel adapter so that a tap logs an event and then opens that app's store
     * page, but both the pager and sixthList are then hidden unconditionally.
     */
    fun loadCarousel() {
        binding?.apply {
            val carouselAdapter = CarouselAdapter { appId ->
                Analytics.logEvent(
                    "scRecommend_AdsSuggest_Click",
                    params = { },
                    callback = { navigateToAds(appId) })
            }
            pager.adapter = carouselAdapter
            // Keeps one page on each side of the current one built, so swiping does not inflate
            // pages on demand.
            pager.offscreenPageLimit = 1
            // The pager neither saves nor restores its own state, so a recreated view starts again
            // from the first page.
            pager.isSaveEnabled = false

            (pager.adapter as CarouselAdapter).adObjects.isEmpty()
            // Hiding does not depend on the carousel's content, so the section stays hidden even
            // when ads are present.
            pager.hide()
            sixthList.hide()

            pager.updateConstraintRatio("0")
        }
    }

    /**
     * Replaces the default dialog so that back presses go through the timed exit rule below
     * instead of always dismissing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // The flag is false before the sheet is shown and after the window ends; in both
                // cases the back press is logged first.
                if (isBackToCloseApp) {
                    try {
                        requireActivity().finish()
                    } catch (ex: Exception) {
                        // If finishing the activity throws, the press falls back to the normal
                        // dismiss.
                        super.onBackPressed()
                    }
                } else {
                    // The dialog closes only when the Analytics callback runs, not at the moment
                    // of the press.
                    Analytics.logEvent("scRecommend_Back", callback = { ad ->
                        super.onBackPressed()
                    })
                }
            }
        }.apply {
            setOnShowListener { dialogInterface ->
                Analytics.logScreen("scRecommend")
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

                // A back press within the first three seconds closes the app
                this@BottomSheetFragmentRecommended.lifecycleScope.launch(Dispatchers.Main) {
                    // Set on the main dispatcher, the same thread that delivers back presses, so
                    // onBackPressed always sees the current value. The job belongs to the
                    // fragment's scope and is cancelled with it, leaving the flag as it was.
                    isBackToCloseApp = true
                    delay(3000)
                    isBackToCloseApp = false
                }
            }
        }
    }

    /**
     * Read by the dialog's onBackPressed and changed only by the show listener.
     */
    var isBackToCloseApp: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of this layout must be a NestedScrollView, because the binding below casts it
        // to one.
        val rootView = inflater.inflate(R.layout.fragment_recommended_home, container, false)

        // Finds a child view that the layout must contain, failing with its resource name otherwise
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        val pager = requiredView<ViewPager2>(R.id.pager)
        val headerLayout = requiredView<ConstraintLayout>(R.id.header_layout)
        val footerLayout = requiredView<ConstraintLayout>(R.id.footer_layout)
        val contentLayout = requiredView<ConstraintLayout>(R.id.content_layout)
        val rvAdsIndicator = requiredView<RecyclerView>(R.id.rv_ads_indicator)
        val secondList = requiredView<RecyclerView>(R.id.second_list)
        val fourthList = requiredView<RecyclerView>(R.id.fourth_list)
        val thirdList = requiredView<RecyclerView>(R.id.third_list)
        val fifthList = requiredView<RecyclerView>(R.id.fifth_list)
        val firstList = requiredView<RecyclerView>(R.id.first_list)
        val titleText = requiredView<AppCompatTextView>(R.id.title_text)
        val subtitleText = requiredView<AppCompatTextView>(R.id.subtitle_text)
        val captionText = requiredView<AppCompatTextView>(R.id.caption_text)
        // These three titles are looked up only to check that they exist; inflation fails with the
        // missing ID's name if one is absent.
        requiredView<TextView>(R.id.tv_sticker_title)
        val labelText = requiredView<TextView>(R.id.label_text)
        requiredView<TextView>(R.id.tv_text_art_title)
        requiredView<TextView>(R.id.tv_theme_title)

        // The argument order must match MainPagerBinding's constructor, because every later step
        // reads the views through this object.
        binding = MainPagerBinding(rootView as NestedScrollView, pager, contentLayout, headerLayout, footerLayout, firstList, secondList, thirdList, fourthList, fifthList, rvAdsIndicator, titleText, subtitleText, captionText, labelText)
        return rootView
    }
    /**
     * The binding is set by onCreateView, so bind runs here every time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindingData ->
            bind(bindingData)
        }
    }

    /**
     * Chains the four sections below labelText with topToBottom constraints, each one under the
     * one before it, and then wires the three "more" links.
     */
    fun setupPosition() {
        binding?.apply {
            val categoryType = reommendedType
            when (categoryType) {
                // Theme order: content, header, footer, pager. The pager is last in every branch.
                RECOMMENDED_TYPE.THEME -> {
                    val higherBoundContent =
                        contentLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundContent.topToBottom = labelText.id
                    contentLayout.layoutParams = higherBoundContent

                    val higherBoundHeader =
                        headerLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundHeader.topToBottom = contentLayout.id
                    headerLayout.layoutParams = higherBoundHeader

                    val higherBoundFooter =
                        footerLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundFooter.topToBottom = headerLayout.id
                    footerLayout.layoutParams = higherBoundFooter

                    val higherBoundPager = pager.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundPager.topToBottom = footerLayout.id
                    pager.layoutParams = higherBoundPager
                }

                // Sticker order: header, content, footer, pager.
                RECOMMENDED_TYPE.STICKER -> {
                    val higherBoundFooter = headerLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundFooter.topToBottom = labelText.id
                    headerLayout.layoutParams = higherBoundFooter

                    val higherBoundContent = contentLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundContent.topToBottom = headerLayout.id
                    contentLayout.layoutParams = higherBoundContent

                    val higherBoundHeader = footerLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundHeader.topToBottom = contentLayout.id
                    footerLayout.layoutParams = higherBoundHeader

                    val higherBoundPager = pager.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundPager.topToBottom = footerLayout.id
                    pager.layoutParams = higherBoundPager
                }

                else -> {
                    // Every other type uses footer, content, header, pager.
                    val higherBoundFooter = footerLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundFooter.topToBottom = labelText.id
                    footerLayout.layoutParams = higherBoundFooter

                    val higherBoundContent = contentLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundContent.topToBottom = footerLayout.id
                    contentLayout.layoutParams = higherBoundContent

                    val higherBoundHeader = headerLayout.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundHeader.topToBottom = contentLayout.id
                    headerLayout.layoutParams = higherBoundHeader

                    val higherBoundPager = pager.layoutParams as ConstraintLayout.LayoutParams
                    higherBoundPager.topToBottom = headerLayout.id
                    pager.layoutParams = higherBoundPager
                }
            }

            // Each "more" link logs its event; in the callback it dismisses, passes the tab index
            // to moreClickFromHome, and opens mainFragment with the same index under
            // POSITION_GO_TO_KEY.
            captionText.setOnClickListener {
                Analytics.logEvent("scRecommend_MoreOfTheme_Click", callback = { ad ->
                    dismissAllowingStateLoss()
                    moreClickFromHome?.invoke(0)
                    (activity as MainActivity?)?.navController()?.navigate(R.id.mainFragment, bundleOf(MainFragment.POSITION_GO_TO_KEY to 0), null)
                })
            }
            // The sticker and text art links both send index 1, while the theme link sends 0.
            titleText.setOnClickListener {
                Analytics.logEvent("scRecommend_MoreOfSticker_Click", callback = { ad ->
                    dismissAllowingStateLoss()
                    moreClickFromHome?.invoke(1)
                    (activity as MainActivity?)?.navController()?.navigate(R.id.mainFragment, bundleOf(MainFragment.POSITION_GO_TO_KEY to 1), null)
                })
            }
            subtitleText.setOnClickListener {
                Analytics.logEvent("scRecommend_MoreOfTextArt_Click", callback = { ad ->
                    dismissAllowingStateLoss()
                    moreClickFromHome?.invoke(1)
                    (activity as MainActivity?)?.navController()?.navigate(R.id.mainFragment, bundleOf(MainFragment.POSITION_GO_TO_KEY to 1), null)
                })
            }
        }
    }

    /**
     * The view must sit directly inside a ConstraintLayout, or the cast fails.
     */
    fun View.updateConstraintRatio(ratio: String) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        // The params are assigned back so that the view requests a new layout; editing the object
        // alone is not enough.
        layoutParams = params
    }

}
