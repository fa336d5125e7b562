/*
 * Keeps the recommended-image categories in a state flow and downloads a chosen image to local
 * storage. Loading starts once in init on a background dispatcher and fills the flow with the
 * categories, and the first category also carries gallery and camera tiles. downloadImage marks
 * every entry with the matching URL as downloading, then fetches the file unless it is already on
 * disk. A finally block then clears the flag and records whether the file exists, so the entry is
 * reset whether the fetch succeeds or throws.
 */
package com.norletor.phonekeyboard.presentation.customcamera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.ktor.client.HttpClient

class CustomizationCameraViewModel(val repo: KeyboardModelRepository) : ViewModel() {

    /**
     * Starts empty, so observers see no categories until the init load has finished.
     */
    private val _listRecommendedImage = MutableStateFlow(emptyList<RecommendedCategoryModel>())
    val listRecommendedImage = _listRecommendedImage

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The order of this result sets the category order, and index 0 becomes the selected
            // category below.
            val resp = repo.getRecommendedImage()
            _listRecommendedImage.value =
                resp.mapIndexed { index, it ->
                    val temp = RecommendedCategoryModelKt.toRecommendedCategoryModel(it)
                    val listImage = it.images.map {
                        RecommendedCategoryModel.RecommendedImageModel(
                            image = it
                        )
                    }.toMutableList()
                    // The first category starts with the gallery and camera entries
                    if (index == 0) {
                        listImage.add(
                            0, RecommendedCategoryModel.RecommendedImageModel(
                                type = RecommendedCategoryModel.TYPE_GALLERY
                            )
                        )
                        listImage.add(
                            1, RecommendedCategoryModel.RecommendedImageModel(
                                type = RecommendedCategoryModel.TYPE_CAMERA
                            )
                        )
                    }
                    // Only index 0 is selected, e.g. for three categories the flags come out true,
                    // false, false.
                    temp.copy(
                        images = listImage,
                        isSelected = index == 0
                    )
                }
        }
    }

    fun downloadImage(
        url: String,
        name: String,
        callback: ((String, Boolean) -> Unit)
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // Matches by URL across all categories, so a URL shared by two categories shows as
            // downloading in both; entries whose image is null never match because url is
            // non-null.
            _listRecommendedImage.update { list -> list.map {
                it.copy(
                    images = it.images.map {
                        if (it.image?.imageUrl == url) {
                            it.copy(
                                image = it.image?.copy(isDownloading = true)
                            )
                        } else {
                            it
                        }
                    }
                )
            } }
            // A new client is made for each call and closed in finally, also on the path where the
            // file already exists and no request is made.
            val model = HttpClient()
            var saved = false
            try {

                val destFile = File(FILE_LOCAL_PATH, name)

                // An existing file with this name is reused without any network call; the callback
                // then gets false as its flag, while the download path passes true.
                if (destFile.exists()) {
                    saved = true
                    // The callback runs inside this Default-dispatcher coroutine here and on the
                    // download path, so UI work inside it must switch threads.
                    callback(name, false)
                } else {
                    // Creates the missing directory chain so the download has somewhere to write.
                    destFile.parentFile?.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                    KeyboardMediaUtils.downloadFileWithDefaults(
                        model,
                        url,
                        destFile
                    )

                    // Reached only when the download call returns without throwing; on an
                    // exception the callback is never invoked. A refused download returns with no
                    // file, so the entry counts as downloaded only when the file is there.
                    saved = destFile.exists()
                    callback(name, true)
                }
            } catch (e: Exception) {
                // The exception is swallowed, saved keeps its last value, and the finally block
                // still resets the entry.
                e.printStackTrace()
            } finally {
                model.close()
                // Uses the same URL match as above to clear isDownloading and copy saved into
                // isDownloaded, e.g. an existing file gives true and an exception before the
                // download returns gives false.
                _listRecommendedImage.update { list -> list.map {
                    it.copy(
                        images = it.images.map {
                            if (it.image?.imageUrl == url) {
                                it.copy(
                                    image = it.image?.copy(
                                        isDownloading = false,
                                        isDownloaded = saved
                                    )
                                )
                            } else {
                                it
                            }
                        }
                    )
                } }
            }

        }
    }
}
