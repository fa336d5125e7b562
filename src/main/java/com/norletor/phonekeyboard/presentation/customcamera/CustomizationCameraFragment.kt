/*
 * Shows the background tab of the keyboard customization screen: a color palette, recommended
 * image categories, and gallery, camera and search entry points. The background color is read and
 * written through the parent fragment's CustomizationViewModel (parentViewModel), so palette
 * selection follows the parent's colorString. Recommended images come from this fragment's own
 * CustomizationCameraViewModel. Chosen local or downloaded files become FileProvider content URIs
 * that are handed to the parent's ucropUri. Most taps call Analytics.logEvent, and its trailing
 * lambda runs the actual action.
 */
package com.norletor.phonekeyboard.presentation.customcamera

import app.analytics.Analytics
import ads.AdRequestBuilder
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.databinding.FragmentCustomizationCameraBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.utils.collectStateFlow as collectFlow
import com.norletor.phonekeyboard.utils.isSameColor
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigate as navigateTo
import app.permission.CameraPermission
import app.permission.ReadMediaPermission
import com.norletor.phonekeyboard.presentation.custom.showColorPickerDialog

@AndroidEntryPoint
class CustomizationCameraFragment :
    Hilt_CustomizationCameraFragment<FragmentCustomizationCameraBinding, CustomizationViewModel>() {
        /**
         * Nullable and kept on the fragment instance; setupView creates it only when null, so a
         * recreated view reattaches the same adapter, and lists that arrive while it is still null
         * are dropped by the ?. calls.
         */
        var adapter: RecommendedCategoryAdapter? = null
        var backgroundAdapter: CustomizationColorAdapter? = null
        val viewModel: CustomizationCameraViewModel by viewModels()
        /**
         * The palette without selection state; isSelected is derived later by combining it with
         * the parent's colorString.
         */
        private val colorModels: MutableStateFlow<List<ColorModel>> = MutableStateFlow(listOf())
        override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationCameraBinding =
            FragmentCustomizationCameraBinding::inflate

        override val screenName: String
            get() = "scCustomization_tabBg"

        override fun setupObserverOnViewCreated() {
            super.setupObserverOnViewCreated()
            // Each emission replaces the whole category list in the adapter.
            collectFlow(viewModel.listRecommendedImage) {
                adapter?.submitList(it)
            }
            // Reads ColorModel.keyboardBackgroundColor on the IO dispatcher, then publishes it on
            // Main, which triggers the combine below.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                ColorModel.keyboardBackgroundColor.let {
                    withContext(Dispatchers.Main) {
                        colorModels.value = it
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Re-emits whenever either the palette or the parent's color changes;
                // collectLatest drops a pending submit once a newer list arrives.
                combine(
                    colorModels,
                    parentViewModel.colorString
                ) { colorModels, colorString ->
                    colorModels.map {
                        // Defaults to unselected, so an unparseable colorString leaves every entry
                        // unselected.
                        var delta = false
                        try {
                            // Color.parseColor throws IllegalArgumentException for strings such as
                            // "" or "red1", which is caught below; "#FF0000" selects the entry
                            // that isSameColor matches.
                            delta = isSameColor(it.color, Color.parseColor(colorString))
                        } catch (e: Exception) {
                            // do nothing
                        }
                        // copy leaves the source palette unchanged, so each recomputation starts
                        // from unselected models.
                        it.copy(isSelected = delta)
                    }
                }.collectLatest {
                    backgroundAdapter?.submitList(it)
                }
            }
        }

        override fun setupView() {
            super.setupView()
            Preferences.hasGoneToCustomizeFrag = true

            binding?.apply {
                // Color taps go to onColorModelClicked, and the picker entry goes to pickColor.
                if (backgroundAdapter == null) {
                    backgroundAdapter =
                        CustomizationColorAdapter(::pickColor, ::onColorModelClicked)
                }
                rvBackground.adapter = backgroundAdapter
                // onViewAll navigates through the parent fragment and passes the current keyboard
                // model plus the tapped category; onClick resolves a file name under
                // FILE_LOCAL_PATH, and getUriForFile throws if that path is not covered by the
                // ".provider" FileProvider configuration.
                if (adapter == null) {
                    adapter =
                        RecommendedCategoryAdapter(
                            onViewAll = {
                                val bundle = bundleOf(
                                    CustomizationRecommendedImageFragment.CUSTOM_KEYBOARD_MODEL to parentViewModel.keyboardModel.value,
                                    CustomizationRecommendedImageFragment.CATEGORY_MODEL_KEY to it
                                )
                                parentFragment?.navigateTo(2131296544, bundle)
                            },
                            onClick = {
                                val file = File(FILE_LOCAL_PATH, it)
                                val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
                                (parentFragment as? CustomizationFragment)?.ucropUri(uri)
                            },
                            onGallery = ::onGalleryTabClicked,
                            onCamera = ::onCameraClicked,
                            downloadFileOnClick = ::onRecommendedImageClicked
                        )
                }

                // Returns true for every actionId, so each editor action is consumed; it logs the
                // typed text and then shows a toast.
                etSearch.setOnEditorActionListener { view, actionId, event ->
                    Analytics.logEvent(
                        "scCustomization_tabBg_Search_CLICK",
                        params = {
                            param("searchValue", etSearch.text.toString())
                        }
                    ) {
                        MainApplication.showToast("Coming soon!")
                    }
                    true
                }

                // Logs the same event and text as the editor action above.
                cvSearch.setOnClickListener {
                    Analytics.logEvent(
                        "scCustomization_tabBg_Search_CLICK",
                        params = {
                            param("searchValue", etSearch.text.toString())
                        }
                    ) {
                        MainApplication.showToast("Coming soon!")
                    }
                }

                rvCategory.apply {
                    // The qualified reference is needed because a plain adapter inside apply would
                    // resolve to the RecyclerView's own adapter property.
                    adapter = this@CustomizationCameraFragment.adapter
                    layoutManager = LinearLayoutManager(requireContext())
                }
            }
        }

        private fun onGalleryTabClicked() {
            Analytics.logEvent("scCustomization_tabBg_Gallery_CLICK") {
                onGalleryPermissionResult()
            }
        }

        private fun onCameraPermissionGranted() {
            parentFragment?.navigateTo(R.id.action_global_permission_bottom_sheet_dialog)
        }

        private fun onGalleryPermissionResult() {
            // When requirePermission returns false, the picker opens at once; otherwise
            // onGalleryPermissionGranted is passed as the callback that opens it.
            if (!requirePermission(listOf(ReadMediaPermission(::onGalleryPermissionGranted)))) {
                AdRequestBuilder.adManager.appOpenManager.skipNext = true
                pickImage()
            }
        }

        /**
         * Opens the picker bottom sheet from the parent fragment; the bundle tells the sheet which
         * CustomizationFragment keys to deliver its result under. skipNext is set before
         * navigating.
         */
        fun pickImage() {
            AdRequestBuilder.adManager.appOpenManager.skipNext = true
            parentFragment?.navigateTo(R.id.action_global_picker_image_bottom_sheet_dialog,
                bundleOf(
                    "LISTENER_KEY" to CustomizationFragment.PICK_IMAGE_LISTENER_KEY,
                    "KEY" to CustomizationFragment.PICK_IMAGE_KEY
                ))
        }

        private fun onCameraPermissionResult() {
            // The in-app camera (action_global_permission_bottom_sheet_dialog leads to
            // cameraFragment) is opened both when requirePermission returns false and from the
            // CameraPermission callback.
            if (!requirePermission(listOf(CameraPermission(::onCameraPermissionGranted))))
                parentFragment?.navigateTo(R.id.action_global_permission_bottom_sheet_dialog)
        }

        private fun onGalleryPermissionGranted() {
            AdRequestBuilder.adManager.appOpenManager.skipNext = true
            pickImage()
        }

        private fun onCameraClicked() {
            Analytics.logEvent("scCustomization_tabBg_Camera_CLICK") {
                onCameraPermissionResult()
            }
        }

        /**
         * The capture app writes straight into filesDir/tempCameraFile through EXTRA_OUTPUT, and
         * the result is requested with CAMERA_REQUEST. A failure while building the URI or
         * starting the activity, such as no app handling ACTION_IMAGE_CAPTURE, only prints the
         * trace and shows a toast.
         */
        fun takePicture() {
            AdRequestBuilder.adManager.appOpenManager.skipNext = true
            try {
                val file = File(requireActivity().filesDir, tempCameraFile)
                val _intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                _intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider", file)
                )
                startActivityForResult(_intent, CAMERA_REQUEST)
            } catch (e: Exception) {
                e.printStackTrace()
                MainApplication.showToast(getString(2131952016))
            }
        }

        /**
         * Scoped to the parent fragment, so this tab and the parent read and write the same
         * instance; requireParentFragment throws IllegalStateException if this fragment has no
         * parent.
         */
        override fun loadParentViewModel() : CustomizationViewModel {
            return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
        }

        private fun onColorModelClicked(colorModel: ColorModel) {
            Analytics.logEvent(
                "scCustomization_tabBg_Item_CLICK",
                params = {
                    param(
                        "color",
                        colorModel.toColorString()
                    )
                }
            ) {
                // Setting colorString also makes the combine in setupObserverOnViewCreated re-mark
                // the tapped entry as selected.
                parentViewModel.setColorString(colorModel.toColorString())
                (parentFragment as CustomizationFragment?)?.updateBackground()
            }
        }

        /**
         * parentParams supplies only the logged category name; the download uses the image's URL
         * and name.
         */
        private fun onRecommendedImageClicked(
            parentParams: RecommendedCategoryModel,
            model: RecommendedCategoryModel.RecommendedImageModel
        ) {
            Analytics.logEvent(
                "scCustomization_tabBg_Item_CLICK",
                params = {
                    param(
                        "imageName",
                        model.image?.name.orEmpty()
                    )
                    param("categoryName", parentParams.categoryName)
                }
            ) {
                // onImageDownloaded receives a path relative to FILE_LOCAL_PATH together with
                // whether an interstitial may be shown.
                viewModel.downloadImage(model.image!!.imageUrl,
                    model.image.name,
                    ::onImageDownloaded)
            }
        }

        private fun onImageFileReady(file: File) {
            // Uses the same FileProvider authority as the other URI builders, so the file must lie
            // under a path configured for it.
            val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
            (parentFragment as? CustomizationFragment)?.ucropUri(uri)
        }

        /**
         * With canShowInter true, the crop step runs as the trailing lambda of an INTERSTITIAL
         * logEvent; otherwise it runs at once.
         */
        private fun onImageDownloaded(path: String, canShowInter: Boolean) {
            val file = File(FILE_LOCAL_PATH, path)
            val callback = { onImageFileReady(file) }
            // Uses the fragment's lifecycleScope rather than the view's, and switches to Main so
            // ucropUri runs on the UI thread whatever thread delivered the download result.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    if (canShowInter) {
                        Analytics.logEvent("scCustomization_Crop_Success", AdType.INTERSTITIAL) {
                            callback()
                        }
                    } else
                        callback()
                }
            }
        }

    private fun pickColor() {
        // Logs the same item event as a palette tap, with "colorPicker" in place of a color
        // string.
        Analytics.logEvent(
            "scCustomization_tabBg_Item_CLICK",
            params = {
                param(
                    "color",
                    "colorPicker"
                )
            }
        ) {
            showColorPickerDialog(this@CustomizationCameraFragment, ::onColorPicked)
        }
    }

        @OptIn(ExperimentalStdlibApi::class)
        private fun onColorPicked(color: Int) {
            // toHexString yields eight lowercase digits, for example 0xFFFF0000 becomes
            // "#ffff0000", which Color.parseColor reads as #AARRGGBB, so the combine can select a
            // matching palette entry.
            parentViewModel.setColorString("#" + color.toHexString())
            (parentFragment as CustomizationFragment?)?.updateBackground()
        }

        companion object {
            /**
             * Request code passed with the capture intent in takePicture.
             */
            private const val CAMERA_REQUEST = 3
            private const val PICK_IMAGE_REQUEST = 1
            private const val UCROP_REQUEST = 2
            /**
             * A fixed name under filesDir, so each capture overwrites the previous one.
             */
            private const val tempCameraFile = "tempCameraFile.jpg"
        }
}
