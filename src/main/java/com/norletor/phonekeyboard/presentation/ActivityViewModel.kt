/*
 * Holds the screen state for the app's activity: list and navigation values sit in
 * MutableStateFlows, each mirrored by a read-only StateFlow for observers. Loader methods launch
 * IO coroutines that ask the repository and publish the result into the matching flow, so
 * observers first see the empty default and later the loaded list. Setting this up also seeds the
 * default keyboard languages in Preferences, and preload starts many independent warm-up jobs at
 * once.
 */
package com.norletor.phonekeyboard.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardLanguage
import com.norletor.phonekeyboard.utils.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActivityViewModel(
    val repository: KeyboardModelRepository
) : ViewModel() {
    init {
        // Seed the default keyboard languages on first run.
        if(Preferences.addedLanguage.isEmpty()){
            // Whenever addedLanguage is empty as the view model is built, these two entries are
            // written back, with the English label taken from a string resource.
            Preferences.addedLanguage =
                listOf(
                    *arrayOf(
                        KeyboardLanguage(
                            MainApplication.appEnvironment.context.getString(R.string.language_en) ?: "English",
                            R.mipmap.img_en
                        ),
                        KeyboardLanguage("QWERTZ", R.mipmap.img_ge),
                    )
                )
        }
    }
    /**
     * Starts at None, and only setDataNavScreen replaces it, so observers always hold one current
     * target.
     */
    val _dataNavScreen: MutableStateFlow<DataNavScreen> = MutableStateFlow(DataNavScreen.None)
    val dataNavScreen: StateFlow<DataNavScreen> = _dataNavScreen.asStateFlow()

    /**
     * This and the three lists below stay empty until their loader coroutine finishes.
     */
    val _themes: MutableStateFlow<List<KeyboardModel>> = MutableStateFlow(emptyList())
    val themes: StateFlow<List<KeyboardModel>> = _themes.asStateFlow()

    val _categories: MutableStateFlow<List<KeyboardCategory>> = MutableStateFlow(emptyList())
    val categories: StateFlow<List<KeyboardCategory>> = _categories.asStateFlow()

    val _createdTheme: MutableStateFlow<List<KeyboardModel>> = MutableStateFlow(emptyList())
    val createdTheme: StateFlow<List<KeyboardModel>> = _createdTheme.asStateFlow()

    val _customTheme: MutableStateFlow<List<KeyboardModel>> = MutableStateFlow(emptyList())
    val customTheme: StateFlow<List<KeyboardModel>> = _customTheme.asStateFlow()

    /**
     * DataTheme carries an Int id and DataFont carries a font string, and None is the reset value.
     */
    sealed class DataNavScreen() {
        data object None : DataNavScreen()
        class DataTheme(val id: Int) : DataNavScreen()
        class DataFont(val font: String) : DataNavScreen()
    }


    /**
     * Each job is launched separately on IO, so they run concurrently in no set order and nothing
     * reports when they are done.
     */
    fun preload() {
        viewModelScope.launch(Dispatchers.IO) {
            PreloadFirebase.preloadRemoteConfig()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadFirebase.fetchAndActivate()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadSvg()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadFont()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadFile()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadImage()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadChange()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadSticker()
        }

        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preload()
        }


        // The only job with a fixed order: both folders are loaded one after the other before the
        // current model is inserted. The try covers only the lookup and insert, whose errors are
        // printed and not rethrown.
        viewModelScope.launch(Dispatchers.IO) {
            PreloadPath.preloadFolder("fonts", null)
            PreloadPath.preloadFolder("Theme_Sixteen", null)
            try {
                KeyboardIMEV2.currentModel().also {
                    repository.insert(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every callback defaults to a no-op, so callers pass only the ones they need.
     */
    fun download(
        keyboardModel: KeyboardModel,
        isCache: Boolean = true,
        onProgressUpdate: (Int) -> Unit ={},
        onStart: () -> Unit = {},
        onFailure: () -> Unit = {},
        onFinish: () -> Unit = {},
    ) {
        // Runs on the caller's thread before the coroutine starts, so it always fires first,
        // before any progress, finish or failure call.
        onStart()
        viewModelScope.launch(Dispatchers.IO) {
            downloadTheme(keyboardModel, isCache, onProgressUpdate,this@ActivityViewModel,onFinish, onFailure)
        }
    }

    /**
     * Here the callback, which gets the downloaded theme, goes before onFailure.
     */
    fun downloadGiphy(giphyModel: GiphyModel, context: Context, onFailure: () -> Unit, callback: ((KeyboardModel)->Unit)){
        viewModelScope.launch(Dispatchers.IO) {
            downloadGiphyFile(giphyModel, context,this@ActivityViewModel,callback, onFailure)
        }
    }

    fun downloadPexels(pexelsModel: PexelsModel, onFailure: () -> Unit, callback: ((KeyboardModel?)->Unit)){
        viewModelScope.launch(Dispatchers.IO) {
            downloadPexelsFile(pexelsModel,this@ActivityViewModel,callback, onFailure)
        }
    }

    /**
     * Unlike the other save, this suspends in the caller's own coroutine context and returns the
     * repository result, without changing dispatcher.
     */
    suspend fun save(url:String): KeyboardModel{
        return repository.save(url)
    }

    fun setDataNavScreen(dataNavScreen: DataNavScreen = DataNavScreen.None) {
        _dataNavScreen.value = dataNavScreen
    }

    /**
     * Each loader refetches on every call, and if calls overlap, the one that finishes last sets
     * the value.
     */
    fun getCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            _categories.value = repository.getCategory()
        }
    }

    fun getCreatedTheme() {
        viewModelScope.launch(Dispatchers.IO) {
            _createdTheme.value = repository.getLocal()
        }
    }

    fun getCustomTheme() {
        viewModelScope.launch(Dispatchers.IO) {
            _customTheme.value = repository.getAllCustom()
        }
    }

    fun getThemes() {
        viewModelScope.launch(Dispatchers.IO) {
            _themes.value = repository.getAll()
        }
    }

    /**
     * Fire-and-forget: the caller gets no result and no failure signal.
     */
    fun save(keyboardModel: com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel){
        viewModelScope.launch(Dispatchers.IO) {
            repository.insert(keyboardModel)
        }
    }

}
