/*
 * Holds image-picker state as read-only StateFlows: the device's image folders, the image paths to
 * show, and a loading flag. getImageFromDevice reads the folders on the IO dispatcher. It then
 * lists every image path, or narrows the list through setDataByFolderName, which filters the
 * folders already read. isLoading turns true when a read starts and false when it ends or throws.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norletor.phonekeyboard.data.customization.AlbumImage
import com.norletor.phonekeyboard.data.customization.getAllImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PickImageVM : ViewModel(){
    private val _folders = MutableStateFlow(emptyList<AlbumImage>())
    val folders = _folders.asStateFlow()

    private val _imagePaths = MutableStateFlow(emptyList<String>())
    val imagePaths = _imagePaths.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isAddProcess = MutableStateFlow(false)
    val isAddProcess = _isAddProcess.asStateFlow()


    fun getImageFromDevice(context: Context, folderName: String? = null) {
        try {
            _isLoading.value = true
            // The outer try only covers starting the coroutine; errors while reading images are
            // caught by the inner try.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                _folders.value = context.getAllImage() ?: listOf()
                val listTemp = arrayListOf<String>()
                folders.value.forEach {
                    // A folder with no image list adds nothing, and a null image adds an empty
                    // path.
                    listTemp.addAll(it.localImages?.map { it?.path ?: "" } ?:listOf())
                }
                // A chosen folder keeps its own images after the list is read again.
                if (folderName == null) _imagePaths.value = listTemp else setDataByFolderName(folderName)
                _isLoading.value = false
                } catch (e: Exception) {
                    _isLoading.value = false
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            _isLoading.value = false
            e.printStackTrace()
        }

    }
    /**
     * The name "All your file" selects the images of every folder. Any other name selects the
     * first folder with that exact name. For example, with folders A [a1, a2] and B [b1], "All
     * your file" gives [a1, a2, b1], "B" gives [b1], and "C" gives an empty list.
     */
    fun setDataByFolderName(folderName: String) {
        // Runs on viewModelScope's main dispatcher, so a call from the IO coroutine sets the paths
        // after that coroutine has gone on.
        viewModelScope.launch {
            if (folderName == "All your file") {
                val temp = arrayListOf<String>()
                folders.value.forEach {
                    temp.addAll(
                        it.localImages?.map { it?.path ?: "" } ?: listOf()
                    )
                }
                _imagePaths.value = temp
            } else {
                _imagePaths.value = _folders.value.find {
                    it.name == folderName
                }?.localImages?.map { it?.path ?: "" }?: listOf()
            }

        }

    }
}
