/*
 * Holds the editable state of a custom keyboard theme and turns it into a saved KeyboardModel. On
 * creation it loads the component lists (key art, lens, effects, fonts, sounds, presets) from the
 * repository into StateFlows. The UI then picks or downloads items, and the setters update the
 * shared keyboard model, the button and text settings in dataState, and the background sources.
 * The keyboard model starts as null, and every copy-based update leaves it null, so
 * setKeyboardModel must run before setState or setupKeyboardModel can produce anything.
 * setupKeyboardModel copies the chosen files into the model's folder, builds the final model,
 * inserts it through the repository in the background and returns it.
 */
package com.norletor.phonekeyboard.presentation.custom

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType
import com.norletor.phonekeyboard.utils.getModelPath
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils.getModelPath
import com.norletor.phonekeyboard.utils.isInFilesDir
import com.norletor.phonekeyboard.utils.saveBackgroundImage
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomizationViewModel(
    private val repository: KeyboardModelRepository
) : ViewModel() {
    /**
     * Model being edited. It stays null until setKeyboardModel runs, because every later update is
     * a copy of the current value.
     */
    var _keyboardModel = MutableStateFlow<KeyboardModel?>(null)
    var keyboardModel: StateFlow<KeyboardModel?> = _keyboardModel.asStateFlow()
    /**
     * Set only by downloadComponent, so only one item download runs at a time across all item
     * lists. Preset downloads ignore this flag.
     */
    @Volatile
    var isDownloading = false

    /**
     * Three background sources: an image path, a gif path and a colour. Passing reset to
     * setBackgroundPath or setGifPath clears the other two; without reset they can all be set at
     * once.
     */
    var _backgroundPath  = MutableStateFlow<String?>(null)
    var backgroundPath: StateFlow<String?> = _backgroundPath.asStateFlow()
    private var _gifPath = MutableStateFlow<String?>(null)
    var gifPath: StateFlow<String?> = _gifPath.asStateFlow()

    var _colorString = MutableStateFlow<String?>(null)
    var colorString: StateFlow<String?> = _colorString.asStateFlow()

    /**
     * Blurriness and brightness are read only when setupKeyboardModel passes them to
     * saveBackgroundImage along with the image path.
     */
    var _blurriness = MutableStateFlow<Float>(0F)
    var blurriness: StateFlow<Float> = _blurriness.asStateFlow()

    var _brightness = MutableStateFlow<Float>(0F)
    var brightness: StateFlow<Float> = _brightness.asStateFlow()

    val _volume = MutableStateFlow<Float>(50F)
    var volume: StateFlow<Float> = _volume.asStateFlow()

    /**
     * Alpha (0 to 255) that setTextColor writes into every text colour it stores.
     */
    val _opacity = MutableStateFlow<Int>(255)
    var opacity: StateFlow<Int> = _opacity.asStateFlow()

    /**
     * Effect drawable and sound sample id for the current selections. They are set by
     * setEffectsComponent and setSoundComponent or directly through the public setters.
     */
    private var effectDrawable : Drawable? = null
    private var soundId : Int? = null
    /**
     * One stream at a time, so a new key sound cuts off the one still playing. The pool is
     * released in onCleared.
     */
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build()
        )
        .build()

    /**
     * Button configuration, text colour and font chosen so far. setupKeyboardModel reads all
     * three.
     */
    private val _dataState = MutableStateFlow(DataState(button = DataState.ButtonConfiguration()))
    val dataState: StateFlow<DataState> = _dataState.asStateFlow()
    private val _keyComponentList = MutableStateFlow<List<ItemComponentLocal>>(emptyList())
    val keyComponentList: StateFlow<List<ItemComponentLocal>> = _keyComponentList.asStateFlow()
    private val _lenComponentList = MutableStateFlow<List<ItemComponentLocal>>(emptyList())
    val lenComponentList: StateFlow<List<ItemComponentLocal>> = _lenComponentList.asStateFlow()
    private val _effectsComponentList = MutableStateFlow<List<ItemComponentLocal>>(emptyList())
    val effectsComponentList: StateFlow<List<ItemComponentLocal>> = _effectsComponentList.asStateFlow()
    private val _soundComponentList = MutableStateFlow<List<ItemComponentLocal>>(emptyList())
    val soundComponentList: StateFlow<List<ItemComponentLocal>> = _soundComponentList.asStateFlow()
    private val _fontComponentList = MutableStateFlow<List<ItemComponentLocal>>(emptyList())
    val fontComponentList: StateFlow<List<ItemComponentLocal>> = _fontComponentList.asStateFlow()
    private val _autoComponentList = MutableStateFlow<List<AutoComponent>>(emptyList())
    val autoComponentList: StateFlow<List<AutoComponent>> = _autoComponentList.asStateFlow()
    private val _lensComponent = MutableStateFlow<ItemComponentLocal?>(null)
    val lensComponent: StateFlow<ItemComponentLocal?> = _lensComponent.asStateFlow()

    // Shifts positions from the lens tab onwards when a background is present
    fun getTruePosition(position : Int) : Int {
        return when {
            // For example, with a background present, the lens tab's own position p maps to p + 1,
            // and every position before it is unchanged.
            hasBackground() &&  position >= CustomizationType.LENS.position -> position + 1
            else -> position
        }
    }

    fun hasBackground() : Boolean {
        // True only when the model's background gif points inside the app files directory. A null
        // model, background or gif gives false.
        return keyboardModel.value?.keyboardBackground?.gifImage?.isInFilesDir() ?: false
    }

    init {

        // Each list loads in its own IO coroutine, so the lists can fill in any order and may
        // still be empty right after construction.
        viewModelScope.launch(Dispatchers.IO) {
            _keyComponentList.value = repository.getKeyComponentFiles()
        }
        // Preselect the first entry that has no files
        viewModelScope.launch(Dispatchers.IO) {
            _lenComponentList.value = repository.getLenComponentFiles()
                .also {
                    it.firstOrNull { i -> i.listFile.isEmpty() }?.let {
                        setEffectsComponent(it)
                    }
                }

        }
        viewModelScope.launch(Dispatchers.IO) {
            // Picking the first entry with no files clears effectDrawable, because
            // setEffectsComponent sets it to null for an empty file list.
            _effectsComponentList.value = repository.getEffectComponentFiles()
                .also {
                    it.firstOrNull { i -> i.listFile.isEmpty() }?.let {
                        setEffectsComponent(it)
                    }
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            _fontComponentList.value = repository.getFontComponentFiles()
                .also {
                    // Preselects the font whose item is named exactly Font_robotoMedium. If no
                    // item has that name, no font is set.
                    it.firstOrNull { i -> i.item.name.equals("Font_robotoMedium")}?.let {
                        setFontComponent(it)
                    }
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            _autoComponentList.value = repository.getAutoComponent()
        }

        viewModelScope.launch(Dispatchers.IO) {
            _soundComponentList.value = repository.getSoundComponentFiles()
                .also {
                    it.firstOrNull { i -> i.listFile.isEmpty() }?.let {
                        setEffectsComponent(it)
                    }
                }
        }
    }

    fun setAutoComponent(autoComponent : AutoComponent) {
        // A preset sets each part it carries: key art, effect, lens, font, sound, text colour.
        autoComponent.keyComponent?.let { setState(it) }
        autoComponent.effectComponent?.let { setEffectsComponent(it) }
        autoComponent.lensComponent?.let { setLensComponent(it) }
        (autoComponent.fontKeyComponent as ItemComponentLocal?)?.let { setFontComponent(it) }
        autoComponent.soundComponent?.let { setSoundComponent(it) }
        // The text colour is always applied, even when the preset carries no other parts, and its
        // alpha is replaced by the current opacity.
        setTextColor(autoComponent.textColor())
    }

    /**
     * Presets are matched by name in the list, because the entries are replaced with copies. The
     * callback runs on the IO dispatcher, not on the main thread.
     */
    fun downloadAutoComponent(autoComponent: AutoComponent, callback: (AutoComponent) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _autoComponentList.value = _autoComponentList.value.map {
                // Replaces the matching entry with a copy of the argument flagged as downloading,
                // so the UI can show progress.
                if (it.name == autoComponent.name) autoComponent.copy(isDownloading = true) else it
            }
            // Suspends until the Deferred from downloadFile completes. A false result leaves the
            // preset unapplied and the callback is not called.
            val isDownloaded = autoComponent.downloadFile().await()
            if (isDownloaded) {
                val autoCompleted = autoComponent.copy(isDownloaded = isDownloaded, isDownloading = false)
                _autoComponentList.value = _autoComponentList.value.map {
                    if (it.name == autoCompleted.name) autoCompleted else it
                }
                // The preset is applied only after the list shows it as downloaded, so it is
                // applied from its downloaded copy.
                setAutoComponent(autoCompleted)
                callback(autoCompleted)
            } else {
                _autoComponentList.value = _autoComponentList.value.map {
                    if (it.name == autoComponent.name) it.copy(isDownloading = false) else it
                }
            }
        }
    }

    /**
     * There are two paths. An already downloaded item is only selected, while any other item is
     * fetched first and selected if the fetch succeeds. The callback receives the item and runs on
     * the IO dispatcher.
     */
    fun downloadComponent(item: ItemComponentLocal, stateFlow : MutableStateFlow<List<ItemComponentLocal>>, callback: (ItemComponentLocal) -> Unit = {}, ) {
        if (isDownloading) return
        // The flag is set before the coroutine starts, so a second tap that arrives before the
        // coroutine runs already sees it and returns.
        if (!item.isDownloaded) isDownloading = true
        viewModelScope.launch(Dispatchers.IO) {
            // Already downloaded: the callback runs first, then the item is selected by name and
            // every other entry in the list is unselected.
            if (item.isDownloaded) {
                callback(item)
                stateFlow.value = stateFlow.value.map {
                    it.copy(isSelected = it.item.name == item.item.name)
                }
                return@launch
            }
            isDownloading = true
            // Only the tapped entry shows a spinner. All other entries have isDownloading set to
            // false.
            stateFlow.value = stateFlow.value.map {
                it.copy(isDownloading = it.item.name == item.item.name)
            }
            val isDownloaded = async {
                item.downloadFileAsyncDeferred()
            }
            if (isDownloaded.await()) {
                // apply passes the new selected copy to the callback, so setters receive an item
                // marked as downloaded.
                val localItem = item.copy(isSelected = true, isDownloaded = isDownloaded.await(), isDownloading = false).apply(callback)
                // Matches on the whole item value rather than the name. The downloaded entry is
                // replaced, and every other entry is unselected.
                stateFlow.value = stateFlow.value.map { if (it.item == item.item) localItem else it.copy(isSelected = false) }
            } else {
                stateFlow.value = stateFlow.value.map { if (it.item == item.item) it.copy(isDownloading = false) else it }
                // The toast is shown from the Main dispatcher because this coroutine runs on IO.
                viewModelScope.launch(Dispatchers.Main) {
                    MainApplication.showToast("Download failed")
                }
            }
            // Clearing the flag allows the next download. It is reached on both the success and
            // the failure path.
            isDownloading = false
        }
    }

    fun downloadKeyComponent(item: ItemComponentLocal) {
        // The callback ignores its argument and passes the original item to setState.
        downloadComponent(item, _keyComponentList) {
            setState(item)
        }
    }

    fun downloadEffectsComponent(item: ItemComponentLocal) {
        downloadComponent(item, _effectsComponentList) {
            setEffectsComponent(it)
        }
    }

    fun downloadSoundComponent(item: ItemComponentLocal) {
        downloadComponent(item, _soundComponentList) {
            setSoundComponent(it)
        }
    }

    fun downloadFontComponent(item: ItemComponentLocal) {
        downloadComponent(item, _fontComponentList) {
            setFontComponent(it)
        }
    }

    fun downloadLenComponent(item: ItemComponentLocal) {
        // While the model's background names a gif, lens downloads are refused. setLensComponent
        // applies the same check.
        if (keyboardModel.value?.keyboardBackground?.gifImage.orEmpty().isNotEmpty()) return
        downloadComponent(item, _lenComponentList) {
            setLensComponent(it)
        }
    }

    fun setOpacity(value: Int) {
        _opacity.value = value
        // Re-stores the current text colour so that it takes the new alpha at once.
        setTextColor(_dataState.value.textColor)
    }
    fun setVolume(value: Float) {
        _volume.value = value
    }
    fun setBrightness(value: Float) {
        // Ignores changes smaller than 2% of 255 (about 5.1). For example, going from 100 to 104
        // gives 4/255 ≈ 0.016 and is dropped, while 106 gives ≈ 0.024 and is kept.
        if (abs(value - _brightness.value)/255 < 0.02) return
        _brightness.value = value
    }
    fun setBlurriness(value: Float) {
        _blurriness.value = value
    }
    fun setBackgroundPath(path: String, reset: Boolean = false) {
        _backgroundPath.value = path
        if (reset) {
            _colorString.value = null
            _gifPath.value = null
        }
    }
    fun setGifPath(path: String, reset: Boolean = false) {
        _gifPath.value = path
        if (reset) {
            _colorString.value = null
            _backgroundPath.value = null
        }
    }
    fun setColorString(color: String) {
        _colorString.value = color
    }

    fun setState(imageButton: ItemComponentLocal) {
        // Has no effect while the model is null. The key type falls back to NORMAL when the item
        // gives none.
        _keyboardModel.value = _keyboardModel.value?.copy(
            keyDrawableList = imageButton.toKeyDrawableList(),
            keyMap = imageButton.toKeyMap(),
            defaultKeyBackground = imageButton.defaultKey,
            keyboardType = imageButton.item.keyType ?: KeyboardType.NORMAL
        )

        // Builds a new button configuration that keeps only the previous alpha, so any earlier
        // simple-button setup is dropped.
        _dataState.value = _dataState.value.copy(
            button = DataState.ButtonConfiguration(alpha = _dataState.value.button.alpha).setButton(imageButton),
        )
    }
    fun setButtonConfigAlpha(value: Int) {
        // Uses the same 2% of 255 threshold as setBrightness. For example, going from alpha 200 to
        // 204 is ignored.
        if (abs(_dataState.value.button.alpha*1F - value)/255 < 0.02) return
        _dataState.value = _dataState.value.copy(
            button = _dataState.value.button.copy(alpha = value),
        )
    }

    fun setButtonColor(color: Int) {
        // Does nothing while no simple button is configured: simpleButton stays null and only the
        // copy chain is rebuilt.
        _dataState.value = _dataState.value.copy(
            button = _dataState.value.button.copy(
                simpleButton = _dataState.value.button.simpleButton?.copy(
                    layoutColor = color,
                )
            ),
        )
    }
    fun setButtonBorderColor(color: Int) {
        _dataState.value = _dataState.value.copy(
            button = _dataState.value.button.copy(
                simpleButton = _dataState.value.button.simpleButton?.copy(
                    borderColor = color,
                )
            ),
        )
    }
    fun setTextColor(value: Int, pushData: Boolean = true) {
        // Keeps the RGB of value and replaces its alpha with the opacity. For example, 0xFF112233
        // at opacity 128 is stored as 0x80112233.
        _dataState.value = _dataState.value.copy(textColor = Color.argb(_opacity.value, Color.red(value), Color.green(value), Color.blue(value)))
    }

    fun setFontComponent(item: ItemComponentLocal) {
        _dataState.value = _dataState.value.copy(fontComponent = item)
    }

    fun setLensComponent(item: ItemComponentLocal) {
        if (keyboardModel.value?.keyboardBackground?.gifImage.orEmpty().isNotEmpty()) return
        // Builds the gif path as FILE_LOCAL_PATH/<item name>/<first file>. An item with no files
        // gives null, which clears the lens gif.
        val gifPath = item.listFile.firstOrNull()?.let { FILE_LOCAL_PATH + "/${item.item.name}/$it" }
        _gifPath.value  = gifPath
        _lensComponent.value = item
    }


    fun setButtonNonTextBorderColor(color: Int) {
        _dataState.value = _dataState.value.copy(
            button = _dataState.value.button.copy(
                simpleButton = _dataState.value.button.simpleButton?.copy(
                    nonTextBorderColor = color,
                )
            ),
        )
    }
    fun setButtonNonTextLayoutColor(color: Int) {
        _dataState.value = _dataState.value.copy(
            button = _dataState.value.button.copy(
                simpleButton = _dataState.value.button.simpleButton?.copy(
                    nonTextLayoutColor = color,
                )
            ),
        )
    }

    /**
     * Configures a plain drawn button. It reuses the existing simple button when there is one, so
     * fields not listed here carry over; otherwise it starts a new one.
     */
    fun setState(
        simpleButtonType: SimpleButtonType,
        buttonColor: Int = -1,
        borderColor: Int = 0xff2C2C2C.toInt(),
        nonTextLayoutColor: Int = -1,
        nonTextBorderColor: Int = 0xff2C2C2C.toInt()
    ) {
        val imageButton = _dataState.value.button.simpleButton?.copy(
            type = simpleButtonType,
            layoutColor = buttonColor,
            borderColor = borderColor,
            nonTextLayoutColor = nonTextLayoutColor,
            nonTextBorderColor = nonTextBorderColor
        ) ?: DataState.ButtonConfiguration.SimpleButton(
            type = simpleButtonType,
            layoutColor = buttonColor,
            borderColor = borderColor,
            nonTextLayoutColor = nonTextLayoutColor,
            nonTextBorderColor = nonTextBorderColor
        )
        // Unlike the image-button setState, this also sets the preview background and always uses
        // the NORMAL key type.
        _keyboardModel.value = _keyboardModel.value?.copy(
            keyDrawableList = imageButton.toKeyDrawableList(),
            keyMap = imageButton.toKeyMap(),
            defaultKeyBackground = imageButton.defaultKey,
            previewBackground = imageButton.preview,
            keyboardType = KeyboardType.NORMAL
        )
        // Replacing the whole configuration with only simpleButton and alpha drops any image
        // button, which decides which branch setupKeyboardModel takes.
        _dataState.value = _dataState.value.copy(
            button = DataState.ButtonConfiguration(
                simpleButton = imageButton,
                alpha = _dataState.value.button.alpha
            ),
        )
    }

    fun setEffectDrawable(drawable: Drawable?) {
        this.effectDrawable = drawable
    }
    fun getEffectDrawable() = effectDrawable
    fun getSoundId() = soundId
    fun setSoundId(id : Int?) {
        soundId = id
    }
    fun setEffectsComponent(item: ItemComponentLocal) {
        // Only the first file of the item is used, taken from FILE_LOCAL_PATH/<item name>/. An
        // item with no files clears the drawable.
        val sound = item.listFile.firstOrNull()
        if (sound == null) {
            effectDrawable = null
        } else {
            val path = FILE_LOCAL_PATH + "/${item.item.name}/$sound"
            effectDrawable = Drawable.createFromPath(path)
        }
    }
    fun setSoundComponent(item: ItemComponentLocal) {
        // The previous sample is unloaded before loading the new one, so the pool holds at most
        // one sample loaded through this method.
        soundId?.let { soundPool.unload(it) }
        val sound = item.listFile.firstOrNull()
        if (sound == null) {
            soundId = null
        } else {
            val path = FILE_LOCAL_PATH + "/${item.item.name}/$sound"
            // Priority 1. The id returned by load identifies the sample when it is later played or
            // unloaded.
            soundId = soundPool.load(path, 1)
        }
    }
    /**
     * The steps run in order: read the selections, make sure the model folder exists, copy the gif
     * and effect and sound files, save the processed image, then build the model. Each file step
     * catches and prints its own failure, so one failed copy does not stop the rest. The model is
     * returned before the repository insert finishes.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun setupKeyboardModel() : KeyboardModel? {
        val font = dataState.value.fontComponent
        val textColor = "#${dataState.value.textColor.toHexString()}"
        // Uses the entries marked selected by downloadComponent, and only those that have files to
        // copy.
        val effectsComponent = _effectsComponentList.value.firstOrNull { it.isSelected && it.listFile.isNotEmpty() }
        val soundComponent = _soundComponentList.value.firstOrNull { it.isSelected && it.listFile.isNotEmpty() }

        keyboardModel.value?.let { model ->
            if (!File(getModelPath(model)).exists())
                File(getModelPath(model)).mkdirs()
        }

        // The background uses fixed file names inside the model folder, and each name is set only
        // when its source path is set.
        val background: KeyboardModel.KeyboardBackground = KeyboardModel.KeyboardBackground(
            colorString = colorString.value,
            image =  "background_keyboard.png".takeIf { backgroundPath.value != null },
            gifImage = "background_keyboard_gif.gif".takeIf { gifPath.value != null }
        )

        gifPath.value?.let { path ->
            try {
                val target = File("${getModelPath(keyboardModel.value!!)}/background_keyboard_gif.gif")
                // Skips the copy when the source already is the target. Copying a file onto itself
                // with overwrite would delete the source first.
                if (File(path).canonicalPath != target.canonicalPath) File(path).copyTo(target, overwrite = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        backgroundPath.value?.let {
            try {
                // saveBackgroundImage receives the chosen image path, the model folder, and the
                // blur and brightness values to apply.
                saveBackgroundImage(
                    it,
                    "${getModelPath(keyboardModel.value!!)}",
                    blurriness.value,
                    brightness.value,
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        effectsComponent?.let { item ->
            try {
                item.listFile.firstOrNull()?.let {
                    File(item.localPath, it).copyTo(File("${getModelPath(keyboardModel.value!!)}/$it"), overwrite = true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        soundComponent?.let {item ->
            try {
                item.listFile.firstOrNull()?.let {
                    File(item.localPath, it).copyTo(File("${getModelPath(keyboardModel.value!!)}/$it"), overwrite = true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Key art made of images takes precedence: when it is present, this branch returns and the
        // simple-button branch is never reached.
        dataState.value.button.imageButton?.let { buttonImage ->
            for (filename in buttonImage.listFile) {
                try {
                    val file = File(buttonImage.localPath, filename)
                    file.copyTo(File("${getModelPath(keyboardModel.value!!)}/$filename"), overwrite = true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val model = _keyboardModel.value?.copy(
                keyMap = buttonImage.toKeyMap(),
                keyDrawableList = buttonImage.toKeyDrawableList(),
                keyboardType  = buttonImage.item.keyType ?: KeyboardType.NORMAL,
                defaultKeyBackground = buttonImage.defaultKey,
                keyFont =  font.listFile.lastOrNull() ?: "robotoMedium.ttf",
                effectImage =  effectsComponent?.listFile?.firstOrNull(),
                keyTextColor = textColor,
                keyTextSize = 20F,
                keyTextLabelColor = textColor,
                actionTint = textColor,
                keySmallFont = font.listFile.lastOrNull().orEmpty(),
                keyboardBackground = background,
            )
            // Nothing is saved or returned here while the model is null; the method then moves on
            // to the simple-button branch.
            model?.let {
                saveCustomModel(it)
                return it
            }
        }

        // Drawn keys use no drawables and a text-type default background named key_default.png.
        dataState.value.button.simpleButton?.let { simpleButton ->
            val model = _keyboardModel.value?.copy(
                keyMap = simpleButton.toKeyMap(),
                keyDrawableList = emptyList(),
                keyboardType  = KeyboardType.NORMAL,
                defaultKeyBackground = KeyboardModel.KeyBackground(
                    type = KeyboardModel.KeyBackground.Type.TEXT,
                    image = "key_default.png"
                ),
                keyFont =  font.listFile.lastOrNull() ?: "robotoMedium.ttf",
                effectImage =  effectsComponent?.listFile?.firstOrNull(),
                previewBackground = simpleButton.preview,
                keyTextColor = textColor,
                keyTextSize = 20F,
                keyTextLabelColor = textColor,
                actionTint = textColor,
                keySmallFont = font.listFile.lastOrNull().orEmpty(),
                keyboardBackground = background,
            )
            model?.let {
                saveCustomModel(it)
                return it
            }
        }

        // Reached when the model is null or when no button of either kind has been configured.
        return null
    }
    private fun saveCustomModel(model: KeyboardModel) {
        // The insert runs in the background without waiting, so callers get the model before it is
        // stored.
        viewModelScope.launch(Dispatchers.IO) {
            repository.insert(model)
        }
    }
    fun getRepository(): KeyboardModelRepository {
        return repository
    }
    fun setKeyboardModel(keyboardModel: KeyboardModel) {
        // The model is set at once. The background, colour and font state derived from it are set
        // later, on the IO coroutine.
        _keyboardModel.value =  keyboardModel
        viewModelScope.launch(Dispatchers.IO) {
            keyboardModel.keyboardBackground.let { keyboardBackground ->
                keyboardBackground.gifImage?.let { gifImage ->
                    setGifPath(
                        if (!gifImage.isInFilesDir()) "${getModelPath(keyboardModel)}/$gifImage" else gifImage
                    )
                }
                keyboardBackground.image.let { image ->
                    if (image != null) {
                        setBackgroundPath(
                            if (!image.isInFilesDir()) "${getModelPath(keyboardModel)}/$image" else image
                        )
                    }
                }
                keyboardBackground.colorString?.let { string ->
                    setColorString(string)
                }
            }
            // Text colour and font are applied 200 ms later. If the font list is still empty by
            // then, no font is matched.
            delay(200)
            // Color.parseColor throws IllegalArgumentException if keyTextColor is not a colour
            // string it can parse.
            setTextColor(Color.parseColor(keyboardModel.keyTextColor))
            // Matches the font item whose first file name equals the model's keyFont.
            _fontComponentList.value.firstOrNull { it.item.listFile.firstOrNull() == keyboardModel.keyFont }?.let {
                setFontComponent(it)
            }
        }
    }

    override fun onCleared() {
        // Clears the sample id and then releases the pool, so getSoundId cannot return an id from
        // the released pool.
        soundId = null
        soundPool.release()
        super.onCleared()
    }
}
