/*
 * Shows a full-size preview of one keyboard theme, which is either a GiphyModel or a PexelsModel,
 * and a list of other themes from the same category below it. getBundle reads the model and
 * category from the arguments and sends them to the matching bind method, which loads the image,
 * wires the Apply and Edit buttons and builds the list adapter. setupObserverOnViewCreated starts
 * the first page load and pushes each new list from GiphyThemeViewModel into that adapter. It also
 * mirrors the view model's download state with a loading dialog. Apply waits for any fullscreen ad
 * to close before it moves to the result screen.
 */
package com.norletor.phonekeyboard.presentation.giphytheme

import app.analytics.Analytics.logEvent as trackEvent
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.haki.ads.base.AdType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.databinding.FragmentGiphyThemeBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.loadingdialog.LoadingDialog
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeAdapter
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.utils.collectStateFlow as collectFlow
import com.norletor.phonekeyboard.utils.getModelPath
import dagger.hilt.android.AndroidEntryPoint
import extensions.showSafely
import navigation.navigateBack
import navigation.navigate as navigateSafe
import util.ColorParser
import app.ads2.FullscreenAd
import com.norletor.phonekeyboard.presentation.rating.showRatingDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.navigation.NavOptions
import extensions.hide as gone
import extensions.show as visible

@AndroidEntryPoint
class GiphyThemeFragment : Hilt_GiphyThemeFragment<FragmentGiphyThemeBinding>() {

    /**
     * Argument keys. MODEL_KEY holds either a GiphyModel or a PexelsModel, and CATEGORY_KEY holds
     * the KeyboardCategory passed on to every page load.
     */
    companion object {
        val MODEL_KEY = "model"
        val CATEGORY_KEY = "category"
    }

    /**
     * From one arguments bundle, getBundle sets at most one of these two models, and that choice
     * decides which binding and which list observer run.
     */
    var giphyModel: GiphyModel? = null
    var pexelsModel: PexelsModel? = null
    var category: KeyboardCategory? = null
    val viewModel: GiphyThemeViewModel by viewModels()

    /**
     * Holds the dialog shown while isDownloading is true, so that it can be dismissed later.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Hides the thumbnail and blank keyboard first, so only the loaded GIF preview can bring the
     * blank keyboard back into view.
     */
    private fun bindGiphyModel(binding: FragmentGiphyThemeBinding, giphy: GiphyModel) {

        binding.ivThumbnail.gone()
        binding.ivBlankKeyboard.gone()

        // With a null preview URL nothing is loaded, but the buttons and the list are still wired.
        giphy.preview?.let { url ->
            val requestManager = Glide.with(this)
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
            requestManager
                .load(url)
                .centerCrop()
                .dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    // Returning false from both callbacks lets Glide go on with its usual handling
                    // of the target. The blank keyboard overlay is shown only once the image is
                    // ready.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        binding.ivBlankKeyboard.gone()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        binding.ivBlankKeyboard.visible()
                        return false
                    }

                }).into(binding.ivTheme)
        }

        // Apply needs a context for downloadGiphy and does nothing if the fragment is detached.
        // Once the download finishes, it goes through shouldNavigate so any showing ad is
        // respected.
        binding.btnApply.setOnClickListener {
            context?.let { context ->
                viewModel.downloadGiphy(giphy, context) {
                    shouldNavigate()
                }
            }
        }
        // btnEdit may be absent in some layouts. The downloaded keyboard model goes through
        // initCustomizeKeyboard before the customization screen opens.
        binding.btnEdit?.setOnClickListener {
            trackEvent("scPreviewTheme_Edit_Click") {
                context?.let { context ->
                    viewModel.downloadGiphy(giphy, context) { keyboardModel ->
                        openCustomization(viewModel.initCustomizeKeyboard(keyboardModel))
                    }
                }
            }
        }

        binding.rvTheme.apply {
            // The adapter starts empty and is filled by the giphyModels collector. Each click on
            // another theme is logged together with an interstitial ad before that theme opens.
            val adapter = ThemeAdapter(emptyList(),
                scope = viewLifecycleOwner.lifecycleScope,
                onClickGif = { model: GiphyModel, _: Boolean ->
                    trackEvent("scPreviewTheme_ThemeOther_Click", AdType.INTERSTITIAL) {
                        openTheme(model)
                    }
                },
                onClickPexels = { model: PexelsModel, _: Boolean ->
                    trackEvent("scPreviewTheme_ThemeOther_Click", AdType.INTERSTITIAL) {
                        openTheme(model)
                    }
                }
            )
            this.adapter = adapter

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        val itemCount = recyclerView.adapter?.itemCount ?: 0
                        // Loads the next page when the last item is visible. For example, with 20
                        // items and position 19 visible, 19 + 1 >= 20 triggers loadGiphy.
                        if (lastPosition + 1 >= itemCount) {
                            // While the list is still empty, this skips the load so it does not
                            // duplicate the first request made in setupObserverOnViewCreated.
                            if (viewModel.giphyModels.value.isEmpty()) return
                            viewModel.loadGiphy(category)
                        }
                    }
                }
            )
        }
    }

    /**
     * Same flow as bindGiphyModel, but the preview is always loaded from the photo's landscape URL
     * and downloads use downloadPexels.
     */
    private fun bindPexelsModel(binding: FragmentGiphyThemeBinding, pexelsModel: PexelsModel) {
        binding.ivThumbnail.gone()
        binding.ivBlankKeyboard.gone()
        val landscapeUrl = pexelsModel.src.landscape

        val requestManager = Glide.with(this)
        requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
        requestManager
            .load(landscapeUrl)
            .centerCrop()
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    binding.ivBlankKeyboard.gone()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    binding.ivBlankKeyboard.visible()
                    return false
                }

            })
            .into(binding.ivTheme)
        // downloadPexels takes no context here, so Apply works even without a null-context check.
        binding.btnApply.setOnClickListener {
            viewModel.downloadPexels(pexelsModel) {
                shouldNavigate()
            }
        }
        binding.btnEdit?.setOnClickListener {
            trackEvent("scPreviewTheme_Edit_Click") {
                viewModel.downloadPexels(pexelsModel) { keyboardModel ->
                    openCustomization(viewModel.initCustomizeKeyboard(keyboardModel))
                }
            }
        }
        binding.rvTheme.apply {

            // Unlike the Giphy list, clicks here open the theme directly, with no analytics event
            // or ad.
            val adapter = ThemeAdapter(emptyList(),
                scope = viewLifecycleOwner.lifecycleScope,
                onClickGif = { model: GiphyModel, _: Boolean ->
                    openTheme(model)
                },
                onClickPexels = { model: PexelsModel, _: Boolean ->
                    openTheme(model)
                }
            )
            this.adapter = adapter

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        val itemCount = recyclerView.adapter?.itemCount ?: 0
                        // Works the same as the Giphy paging check, but it reads and extends the
                        // pexelsModel list.
                        if (lastPosition + 1 >= itemCount) {
                            if (viewModel.pexelsModel.value.isEmpty()) return
                            viewModel.loadPexels(category)
                        }
                    }
                }
            )
        }
    }

    // Prepares the keyboard folder and opens the customization screen
    private fun openCustomization(model: com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel) {
        // Creates the keyboard's folder before customization. mkdir only makes the last directory
        // and returns false if it already exists.
        File(model.getModelPath()).mkdir()
        // The null second half of the Pair is passed on to CustomizationFragment unchanged.
        navigateSafe(R.id.customizationFragment, bundleOf(CustomizationFragment.CUSTOM_KEYBOARD_MODEL to Pair(model, null)))
    }

    // Opens another theme preview in this same screen
    private fun openTheme(model: Any) {
        // bundleOf only accepts a model that can go into a Bundle, and getBundle reads it back as
        // Serializable.
        val bundle = bundleOf(MODEL_KEY to model, CATEGORY_KEY to category)
        val options = NavOptions.Builder()
        // Single-top launching keeps repeated taps from stacking copies of this destination on the
        // back stack.
        options.setLaunchSingleTop(true)
        navigateSafe(R.id.giphyThemeFragment, bundle, options)
    }

    /**
     * Each read builds a new lambda. It logs the back click with an interstitial and navigates
     * back only inside the event's callback.
     */
    override val backHandler: (() -> Unit)?
        get() = {
            trackEvent("scPreviewTheme_Back_Click", AdType.INTERSTITIAL) {
                navigateBack()
            }
        }

    private fun navigate() {

        activity?.let {
            trackEvent("scPreviewTheme_Apply_Click", AdType.INTERSTITIAL) {
                // Counts every Apply. For example, moving from 2 to 3 shows the rating dialog,
                // while moving from 4 to 5 both shows it and passes true as the result screen's
                // dialog flag.
                Preferences.ratingCount = Preferences.ratingCount + 1
                if (listOf(1, 3, 5, 10).contains(Preferences.ratingCount)) {
                    showRatingDialog()
                }
                // The flag is true only when the updated count is 2, 5 or 10.
                navigateSafe(
                    R.id.themeResultFragment,
                    bundleOf(ThemeResultFragment.SHOULD_SHOW_DIALOG_KEY to listOf(2, 5, 10).contains(Preferences.ratingCount))
                )
            }
        }
    }

    private fun shouldNavigate() {
        // A null value from isShowing counts as not showing, so navigation goes ahead at once.
        if (FullscreenAd.isShowing.get() == true) {
            // Wait until the ad is gone before navigating
            registerCallback {
                // The callback may fire more than once. It acts only after the ad has closed, and
                // it unregisters itself first so navigate runs a single time.
                if (FullscreenAd.isShowing.get() != true) {
                    unregisterCallback()
                    // Navigation is moved onto the main thread. cancel() then ends this launched
                    // coroutine's own scope.
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigate()
                        cancel()
                    }
                }
            }
            // Opens the ads screen right after registering, and return stops the direct navigate
            // below.
            navigateSafe(R.id.action_global_showAdsFragment)
            return
        }
        navigate()
    }

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGiphyThemeBinding
        get() = FragmentGiphyThemeBinding::inflate

    override fun getBundle() {
        super.getBundle()
        arguments?.let { arguments ->
            val serializable = arguments.getSerializable(MODEL_KEY)
            // A GiphyModel is checked first, and any other type leaves both model fields as they
            // were.
            if (serializable is GiphyModel) {
                giphyModel = serializable
            } else if (serializable is PexelsModel) {
                pexelsModel = serializable
            }
            // A category of any type other than KeyboardCategory throws ClassCastException here.
            arguments.getSerializable(CATEGORY_KEY)?.let {
                category = it as KeyboardCategory
            }
        }
        // Without a binding, nothing is bound even though the fields are set. FIT_XY is set before
        // the image request runs.
        binding?.let { binding ->
            binding.ivTheme.scaleType = ImageView.ScaleType.FIT_XY
            giphyModel?.let { bindGiphyModel(binding, it) }
            pexelsModel?.let { bindPexelsModel(binding, it) }
        }
    }

    private fun setupObserverOnViewCreated() {
        // Relies on getBundle having set a model already. If neither is set, only the download
        // observer below starts.
        if (giphyModel != null) {
            viewModel.giphyModels.value.let {
                // The first page is requested only when the shared list is empty, so a list kept
                // by the view model is reused rather than fetched again.
                if (it.isEmpty()) {
                    viewModel.loadGiphy(category)
                }
            }
            // collectLatest drops handling of an older list when a newer one arrives. The scope
            // ends with the view, so a stale binding is not touched.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewModel.giphyModels.collectLatest { giphyModels ->
                    binding?.let {
                        val recyclerView = it.rvTheme
                        // The list goes through toListAdModel2 with the given arguments and a
                        // factory that makes blank full-width views. A full refresh follows,
                        // because the adapter's list is replaced.
                        if (recyclerView.adapter is ThemeAdapter) {
                            (recyclerView.adapter as ThemeAdapter).giphyModels = (
                                giphyModels.toListAdModel2<Any>(100000000, 20) {
                                    View(context).apply {
                                        layoutParams = RecyclerView.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    }
                                }
                            )
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        if (pexelsModel != null) {

            binding?.let { bindingIt ->
                val tvPoweredByPexels = bindingIt.tvPoweredByPexels
                tvPoweredByPexels.visible()
                // Credits the photographer and opens their page through an ACTION_VIEW intent when
                // tapped.
                tvPoweredByPexels.text = "Photo by " + pexelsModel!!.photographer + " on Pexels"
                tvPoweredByPexels.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The non-null assertion relies on pexelsModel still being set when the click
                    // happens.
                    intent.data = Uri.parse(pexelsModel!!.photographer_url)
                    startActivity(intent)
                }

                viewModel.pexelsModel.value.let {
                    if (it.isEmpty()) {
                        viewModel.loadPexels(category)
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.pexelsModel.collectLatest { pexelsModels ->
                        binding?.let {
                            val recyclerView = it.rvTheme
                            if (recyclerView.adapter is ThemeAdapter) {
                                (recyclerView.adapter as ThemeAdapter).giphyModels = (
                                    pexelsModels.toListAdModel2<Any>(100000000, 20) {
                                        View(context).apply {
                                            layoutParams = RecyclerView.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                        }
                                    }
                                )
                                recyclerView.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

        }

        // Runs for the whole view lifetime, whatever the model type.
        viewLifecycleOwner.lifecycleScope.launch {
            collectFlow(viewModel.isDownloading) { isLoading ->
                if (isLoading) {
                    // Any previous dialog is dismissed first, with failures only printed, so two
                    // loading dialogs never stack.
                    loadingDialog?.let {
                        try {
                            it.dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            loadingDialog = null
                        }
                    }

                    // showSafely is given the literal tag "javaClass".
                    val dialog = LoadingDialog(true)
                    dialog.showSafely(childFragmentManager, "javaClass")
                    loadingDialog = dialog

                } else {
                    // The reference is not cleared here. It is cleared the next time isDownloading
                    // becomes true.
                    loadingDialog?.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // The back button uses the same handler as system back, so both go through the same event
        // and ad.
        binding?.btnBack?.setOnClickListener {
            backHandler?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the observers after the base setup so viewLifecycleOwner and binding are
        // available.
        setupObserverOnViewCreated()
    }
}
