/*
 * Holds the state of a text-drawing screen: the background image path, the bitmap loaded from it,
 * a drawable derived from that bitmap, the text color and palette, the alignment, the blur amount
 * and the screen type. Setting the image path loads a bitmap through Glide into _originalDrawable.
 * Combining that bitmap with the saturation value then produces _drawable. On creation, a list of
 * 17 background URLs is built and its first entry is chosen as the image. The palette starts
 * empty, so setColor marks nothing as selected until resetColorList fills it.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawTextViewModel : ViewModel() {
    private val _state: MutableStateFlow<DrawTextDataState> = MutableStateFlow(DrawTextDataState())
    val state = _state.asStateFlow()

    private val _imagePath = MutableStateFlow("")
    val imagePath = _imagePath.asStateFlow()

    private val _drawable = MutableStateFlow<BitmapDrawable?>(null)
    val drawable = _drawable.asStateFlow()

    private val _colorList = MutableStateFlow<List<ColorModel>>(listOf())
    val colorList = _colorList.asStateFlow()
    private val _backgroundList = MutableStateFlow<List<DrawTextBackgroundModel>>(listOf())
    val backgroundList = _backgroundList.asStateFlow()
    private val _saturation = MutableStateFlow(0f)
    val saturation = _saturation.asStateFlow()

    private val _alignment = MutableStateFlow(4)
    val alignment = _alignment.asStateFlow()

    private val _color = MutableStateFlow(Color.WHITE)
    val color = _color.asStateFlow()

    private val _originalDrawable = MutableStateFlow<Bitmap?>(null)
    val originalDrawable = _originalDrawable.asStateFlow()

    fun setAlignment(align: Int) {
        _alignment.value = align
    }

    fun setColor(color: ColorModel) {
        _color.value = color.color
        _colorList.value = _colorList.value.map {
            // Only entries whose color equals the chosen one end up selected, and each entry with
            // that same color is marked.
            it.copy(isSelected = it.color == color.color)
        }
    }

    init {
        // Loads the bitmap of the current image path; failed loads keep the previous bitmap
        viewModelScope.launch(Dispatchers.IO) {
            _imagePath.collectLatest {
                // The initial empty path skips loading, so nothing is fetched until a URL is set.
                if (it.length > 0) {
                    var thumb: Bitmap? = null
                    try {
                        thumb = withContext(Dispatchers.IO) {
                            // submit().get() blocks this IO thread until Glide finishes, and any
                            // exception leaves thumb null.
                            return@withContext Glide.with(MainApplication.instance).asBitmap()
                                .load(it).submit().get()
                        }
                    } catch (_: Exception) {
                    }
                    if (thumb != null)
                        _originalDrawable.value = thumb
                }
            }
        }
        // Rebuilds the displayed drawable, blurred unless the saturation is 0
        viewModelScope.launch(Dispatchers.IO) {
            // Emits again whenever either the saturation or the bitmap changes, always pairing the
            // latest value of each.
            saturation.combine(_originalDrawable) { saturation, bitmap ->
                if (bitmap == null) return@combine null
                // The blur branch receives a mutable ARGB_8888 copy, so the bitmap held in
                // _originalDrawable is never passed to the blur itself.
                return@combine if (saturation == 0f) BitmapDrawable(
                    MainApplication.instance.resources, bitmap
                ) else KeyboardMediaUtils.blurDrawable(
                    MainApplication.instance, BitmapDrawable(
                        MainApplication.instance.resources,
                        bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    ), saturation
                )
            }.collectLatest { drawable ->
                if (drawable != null)
                    // A null result, from having no bitmap yet, is dropped, so the previous
                    // drawable stays shown.
                    _drawable.value = drawable
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val topic = "drawTextBackground"
            // With count 17, the URLs run from background_1.png through background_17.png.
            val count = 17
            val bgList =
                (1..count).toList().map { index ->
                    DrawTextBackgroundModel(
                        "background_$index",
                        "https://cdn.example/phone-keyboard/result/$topic/background_$index.png",
                    )
                }
            // Selecting the first background sets the image path, which starts the loading
            // collector above.
            bgList.first().url?.let {
                setImagePath(it)
            }
            _backgroundList.value = bgList
        }
    }

    fun setColor(color: Int) {
        _color.value = color
        _colorList.value = _colorList.value.map {
            it.copy(isSelected = it.color == color)
        }
    }

    fun resetColorList() {
        // Rebuilds the palette from keyTextColor and keeps the current color selected; if that
        // color is absent, no entry is selected.
        _colorList.value = com.norletor.phonekeyboard.presentation.customcamera.ColorModel.keyTextColor.map {
            it.copy(isSelected = it.color == color.value)
        }
    }

    fun setImagePath(url: String) {
        _imagePath.value = url
    }

    fun setSaturation(saturation: Float) {
        // Changes smaller than 1 are ignored: from 0, a request of 0.5 is dropped, while 1.2 is
        // stored and triggers a new blur.
        if (abs(saturation - _saturation.value) < 1f)
            return
        _saturation.value = saturation
    }

    fun setState(type: DrawTextType) {
        // copy changes only the type and keeps the other fields of the state.
        _state.value = _state.value.copy(type = type)
    }
}
