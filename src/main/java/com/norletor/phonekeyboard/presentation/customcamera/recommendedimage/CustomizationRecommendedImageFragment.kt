/*
 * Shows the images of one recommended category and turns the picked image into a cropped keyboard
 * background. onViewCreated moves the keyboard model and category from the arguments into the view
 * model, builds the list adapter, then collects the category flow to refresh the list. Tapping a
 * local image, or downloading a remote one, ends in ucropUri, which opens the UCrop screen at a
 * fixed aspect ratio. When the crop succeeds, onActivityResult re-encodes the image as a PNG
 * inside the keyboard's model folder, publishes its path as a fragment result keyed
 * BACKGROUND_PATH, and navigates back. The category must be set before setupViewOnViewCreated
 * runs, because the adapter reads its current value with a non-null assertion.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.databinding.FragmentCustomizationRecommendedImageBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedAdapter
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedCategoryModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.getModelPath
import com.norletor.phonekeyboard.utils.collectStateFlow as launchAndCollectIn
import com.yalantis.ucrop.UCrop
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigateBack
import util.ColorParser.log as debugLog

class CustomizationRecommendedImageFragment :
    Hilt_CustomizationRecommendedImageFragment<FragmentCustomizationRecommendedImageBinding>() {
    val viewModel: CustomizationRecommendedImageViewModel by viewModels()

    companion object {
        val CUSTOM_KEYBOARD_MODEL = "keyboardModel"
        val CATEGORY_MODEL_KEY = "categoryModel"
        // The same request code is passed to UCrop's start call in ucropUri and checked in
        // onActivityResult, so only crop results are handled here.
        val UCROP_REQUEST = 2
    }

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationRecommendedImageBinding =
        FragmentCustomizationRecommendedImageBinding::inflate

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCROP_REQUEST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // UCrop reads the cropped file's Uri from the result intent, and a null Uri
                    // skips the copy.
                    val resultUri = UCrop.getOutput(data!!)
                    resultUri?.let {
                        // Copy the cropped image into the keyboard's folder as a PNG background
                        lifecycleScope.launch(Dispatchers.Default) {
                            // The parent folder comes from the keyboard model set in
                            // onViewCreated. The millisecond timestamp gives each crop its own
                            // file, so earlier backgrounds are kept.
                            val customFile = File(
                                viewModel.keyboardModel?.getModelPath(),
                                "background_${System.currentTimeMillis()}.png"
                            )
                            if (customFile.parentFile?.exists() != true) customFile.parentFile?.mkdirs()
                            if (!customFile.exists()) try {
                                customFile.createNewFile()
                            } catch (e: Exception) {
                                debugLog("Error when create file:${e.message}")
                                // Cancelling and returning ends the coroutine, so no result is
                                // sent and the screen stays open.
                                cancel()
                                return@launch
                            }

                            val contentResolver = requireActivity().contentResolver
                            val inputStream = contentResolver.openInputStream(resultUri)
                            try {
                            inputStream?.use { inStream ->
                                FileOutputStream(customFile).use {
                                    // The whole image is decoded into memory and written
                                    // losslessly as PNG. Android ignores the quality value of 100
                                    // for PNG.
                                    BitmapFactory.decodeStream(inStream)
                                        .compress(Bitmap.CompressFormat.PNG, 100, it)
                                    it.close()
                                }
                                inStream.close()
                            }
                            } catch (e: Exception) {
                                // A decode or write failure is only logged, and the fragment stays
                                // on screen without a result.
                                debugLog("Error when decode image:${e.message}")
                                return@launch
                            }

                            // The fragment result and the back navigation touch the fragment
                            // manager, so they run on the main thread.
                            withContext(Dispatchers.Main) {
                                val result = bundleOf(CustomizationFragment.BACKGROUND_PATH to customFile.absolutePath)
                                setFragmentResult(
                                    CustomizationFragment.BACKGROUND_PATH,
                                    result
                                )
                                navigateBack()
                            }
                        }
                    }
                }

                // Only the error code shows a toast. A cancelled crop falls through the when and
                // does nothing.
                UCrop.RESULT_ERROR -> {
                    MainApplication.showToast(getString(R.string.common_error))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard model has to be stored here, because the crop result later uses it to
        // choose the save folder.
        arguments?.getSerializable(CUSTOM_KEYBOARD_MODEL)?.let {
            viewModel.keyboardModel = it as KeyboardModel
        }
        arguments?.getSerializable(CATEGORY_MODEL_KEY)?.let {
            val categoryModel = it as RecommendedCategoryModel
            // Only images that are actually present are shown
            viewModel.setCategoryModel(
                categoryModel.copy(images = categoryModel.images.filter { img -> img.image != null })
            )
        }
        setupViewOnViewCreated()
        setupObserverOnViewCreated()
    }

    fun setupObserverOnViewCreated() {
        // Null emissions are skipped. If the adapter has not been attached yet, the safe cast
        // leaves the update undone.
        launchAndCollectIn(viewModel.categoryModel) { categoryModel ->
            categoryModel ?: return@launchAndCollectIn
            (binding?.recommendedImageRecyclerView?.adapter as RecommendedAdapter?)?.apply {
                submitList(categoryModel.images)
                categoryName = categoryModel.categoryName
            }
        }
    }

    fun setupViewOnViewCreated() {
        binding?.apply {
            imageBack.setOnClickListener { navigateBack() }
            // The adapter gets a snapshot of the current category. Later changes reach it only
            // through the collector in setupObserverOnViewCreated.
            viewModel.categoryModel?.let { categoryModel ->
                recommendedImageRecyclerView.adapter = RecommendedAdapter(
                    categoryModel.value?.categoryName ?: "",
                    categoryModel.value!!,
                    { imagePath ->
                        val file = File(FILE_LOCAL_PATH, imagePath)
                        // Bundled images sit under FILE_LOCAL_PATH. They are exposed through the
                        // packageName + ".provider" FileProvider authority so that UCrop can read
                        // them.
                        ucropUri(FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file))
                    },
                    downloadFileOnClick = { parent, imageModel ->
                        Analytics.logEvent("scCustomization_tabBg_SelectImage", null, params = {
                            param("imageName", imageModel.image!!.name)
                            param("categoryName", parent.categoryName)
                        }) { _ ->
                            viewModel.downloadImage(
                                imageModel.image!!.imageUrl,
                                imageModel.image!!.name
                            ) { result ->
                                val file = File(FILE_LOCAL_PATH, result)
                                // The download runs in the trailing callback given to logEvent.
                                // Its result is a file name under FILE_LOCAL_PATH, which is
                                // cropped the same way as a local image.
                                ucropUri(FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file))
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Sends a source image to UCrop, and the crop result comes back through onActivityResult with
     * UCROP_REQUEST.
     */
    private fun ucropUri(sourceUri: Uri) {
        val destinationUri =
            File(requireActivity().filesDir, "${System.currentTimeMillis()}.jpg").let {
                if (!it.exists()) {
                    // A timestamped empty file is made in app storage as UCrop's output target,
                    // and the log records whether creation succeeded.
                    debugLog("File created:${it.createNewFile()}")
                }
                Uri.fromFile(it)
            }
        // The fixed 480:330 ratio, about 1.45 to 1, sets the shape of every cropped background.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(480f, 330f)
            .start(requireActivity(), this, UCROP_REQUEST)
    }
}
