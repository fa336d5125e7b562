/*
 * Holds the recommended image category as observable state and downloads a chosen image into
 * FILE_LOCAL_PATH on the IO dispatcher. setCategoryModel must be called first, because
 * downloadImage does nothing while the state is null. Each download marks the matching image as
 * selected before it starts and again in finally. It opens a new HttpClient per call and closes it
 * afterwards. The file name is passed to the callback only when the download succeeds.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.ktor.client.HttpClient
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedCategoryModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class CustomizationRecommendedImageViewModel(

) : ViewModel() {

    /**
     * Null until setCategoryModel is called. markSelected replaces it with a copied model rather
     * than changing the existing images.
     */
    private val _categoryModel = MutableStateFlow<RecommendedCategoryModel?>(null)
    val categoryModel : StateFlow<RecommendedCategoryModel?> = _categoryModel.asStateFlow()
    var keyboardModel: KeyboardModel? = null

    fun downloadImage(url: String, name: String, callback: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _categoryModel.value?.let { currentCategoryModel ->

                markSelected(currentCategoryModel, url)
                val resource = HttpClient()

                try {
                    val file = File(FILE_LOCAL_PATH, name)
                    val parent = file.parentFile
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs()
                    }

                    KeyboardMediaUtils.downloadFileWithDefaults(
                        client = resource,
                        url = url,
                        targetFile = file
                    )

                    // Runs on the IO thread and only when the download did not throw. On failure,
                    // the stack trace is printed and the callback is skipped.
                    callback(name)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    resource.close()
                    markSelected(currentCategoryModel, url)
                }
            }
        }
    }

    fun setCategoryModel(categoryModel: RecommendedCategoryModel) {
        _categoryModel.value = categoryModel
    }

    /**
     * Sets isSelected to true on every image whose imageUrl equals url and leaves the rest as they
     * are, so earlier selections stay set. For example, images a and b with url b change only b.
     * Items with a null image never match.
     */
    private fun markSelected(categoryModel: RecommendedCategoryModel, url: String) {
        val selectedUrl = url

        val updatedImages = categoryModel.images.map { imageItem ->
            if (imageItem.image?.imageUrl == selectedUrl) {
                imageItem.copy(image = imageItem.image.copy(isSelected = true))
            } else {
                imageItem
            }
        }

        val updatedCategoryModel = categoryModel.copy(images = updatedImages)
        _categoryModel.value = updatedCategoryModel
    }
}
