/*
 * Holds the state behind a keyboard theme preview screen: the current keyboard model, whether it
 * is stored locally, related and recommended themes, and a small chat list. Callers set
 * keyboardModel before using any method that reads it. Most methods launch work in viewModelScope
 * on Dispatchers.IO and publish results through StateFlows. delete and update read keyboardModel
 * with !!, so a null model throws inside the coroutine. loadGiphy and loadPexels append pages to
 * the recommended list under one mutex, while getRecommendedThemes replaces that list outright.
 */
package com.norletor.phonekeyboard.presentation.themepreview

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.remote.Api
import com.norletor.phonekeyboard.presentation.themedetail.ModelDownloadState
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.random.Random

class ThemePreviewViewModel(
    private val keyboardModelRepository: KeyboardModelRepository,
) : ViewModel() {

    /**
     * Public and mutable so the screen can set the model under preview; the methods below read its
     * current value each time they run.
     */
    val keyboardModel = MutableStateFlow<KeyboardModel?>(null)

    private val _modelDownloadState = MutableStateFlow(ModelDownloadState.NOT_DOWNLOADED)
    val modelDownloadState: StateFlow<ModelDownloadState> = _modelDownloadState.asStateFlow()

    private val _moreThemes = MutableStateFlow<List<KeyboardModel>>(listOf())
    val moreThemes: StateFlow<List<KeyboardModel>> = _moreThemes.asStateFlow()

    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    private val _isFileExists = MutableStateFlow(false)
    val isFileExists: StateFlow<Boolean> = _isFileExists.asStateFlow()

    /**
     * The chat starts with exactly one greeting from the app resources. sendChatImage and
     * sendChatMessage count on that starting size of one to spot the user's first message.
     */
    private val _chatMessages = MutableStateFlow<List<ChatModel>>(
        listOf(
            ChatModel(
                MainApplication.getContext()
                    .getString(R.string.create_ai_first_chat_message),
                false, false
            )
        )
    )
    val chatMessages: StateFlow<List<ChatModel>> = _chatMessages.asStateFlow()


    /**
     * Typed as Any because it holds both category models and the items returned by the Giphy and
     * Pexels repository calls.
     */
    private val _recommendedThemes = MutableStateFlow<List<Any>>(listOf())
    val recommendedThemes: StateFlow<List<Any>> = _recommendedThemes.asStateFlow()

    /**
     * Shared by loadGiphy and loadPexels. Each load reads the current list size and appends its
     * results inside the lock, so a second load always sees the first one's items before choosing
     * its offset or page.
     */
    private val giphyMutex = Mutex()

    /**
     * Chooses the query for loadGiphy and loadPexels; a null category or id 0 makes loadGiphy fall
     * back to trending.
     */
    var category: KeyboardCategory? = null
        set(value) {
            field = value
        }

    fun addChatMessage(chatModel: ChatModel) {
        // Assigning a new list, rather than mutating the old one, is what makes collectors receive
        // the change.
        _chatMessages.value += chatModel
    }

    fun checkFileExists() {
        viewModelScope.launch(Dispatchers.IO) {
            // Whether a model counts as stored depends on KeyboardModel equality against the
            // repository's local list.
            _isFileExists.value =
                keyboardModelRepository.getLocal().contains(keyboardModel.value)
        }
    }

    fun delete() {
        viewModelScope.launch(Dispatchers.IO) {
            // The model's files are removed before its repository entry; checkFileExists then
            // launches a fresh check to refresh isFileExists.
            KeyboardMediaUtils.deleteModelFile(keyboardModel.value!!)
            keyboardModelRepository.delete(keyboardModel.value!!)
            checkFileExists()
        }
    }

    fun getCustomizeKeyboard(): KeyboardModel? {
        // Only the model from the first half of the returned pair is exposed.
        return keyboardModel.value?.getCustomizeModelAndComponent()?.first

    }

    fun goToHomeModel(callback: (() -> Unit)?): ChatModel {
        return ChatModel(
            MainApplication.getContext()
                .getString(R.string.go_to_home_button_text), false, false, callback
        )
    }

    /**
     * Builds a new custom model that copies the original's background. Gif and image names become
     * full paths under the original's model directory, and the color is copied as is. The id is
     * the negation of a value in 0..99999, so it falls in -99999..0, and the name is the current
     * time in milliseconds.
     */
    fun initCustomizeKeyboard(original: KeyboardModel): KeyboardModel {
        val keyboardBackground = KeyboardModel.KeyboardBackground().apply {
            original.keyboardBackground.gifImage?.let {
                gifImage = "${KeyboardMediaUtils.getModelPath(original)}/${it}"
            }
            original.keyboardBackground.image?.let {
                image = "${KeyboardMediaUtils.getModelPath(original)}/${it}"
            }
            original.keyboardBackground.colorString?.let {
                colorString = it
            }
        }
        val model = KeyboardModel(
            id = -Random.nextInt(0, 100000),
            name = System.currentTimeMillis().toString(),
            categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
            keyboardBackground = keyboardBackground,
            keyTextColor = "#000000",
            keyTextSize = 22f
        )

        KeyboardMediaUtils.getModelPath(model)

        return model
    }

    fun loadGiphy() {
        viewModelScope.launch(Dispatchers.IO) { giphyMutex.withLock {
            // The current list size is the offset, so with 25 items loaded the next request starts
            // at 25.
            val moreItems = if (category != null && category!!.id != 0) {
                keyboardModelRepository.getGiphyBySearch(
                    _recommendedThemes.value.size,
                    category!!.query
                )
            } else {
                keyboardModelRepository.getGiphyTrending(_recommendedThemes.value.size)
            }
            // New results are appended to the current list.
            _recommendedThemes.update { it + moreItems }
        } }
    }


    fun loadPexels() {
        viewModelScope.launch(Dispatchers.IO) { giphyMutex.withLock {
            // The next page is one past the pages already loaded, a part page counting as one;
            // with 40 items at 20 per page this requests page 3.
            val query = category?.name?.trim().orEmpty()
            val oldItems = _recommendedThemes.value
            val moreItems = keyboardModelRepository.getPexelsPhoto(
                query,
                (ceil(oldItems.size.toDouble() / Api.unsplashItemPerPage) + 1).roundToInt()
            )
            _recommendedThemes.update { it + moreItems }
        } }
    }

    fun resetModelDownloadState() {
        _modelDownloadState.value = ModelDownloadState.NOT_DOWNLOADED
    }

    fun save(keyboardModel: KeyboardModel) {
        viewModelScope.launch(Dispatchers.IO) {
            keyboardModelRepository.insert(keyboardModel)
        }
    }

    fun sendChatImage(imageUri: Uri, callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // updateAndGet adds the message and returns the new list in one atomic step. A size of
            // 2 means greeting plus this message, so only the user's first message adds the home
            // button, which is appended 100 ms later.
            val isFirst = _chatMessages.updateAndGet { it + ChatModel(imageUri, true, true) }.size == 2
            delay(100)
            if (isFirst) {
                _chatMessages.update { it + goToHomeModel(callback) }
            }
        }
    }

    fun sendChatMessage(message: String, callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same first-message rule as sendChatImage, applied to a text message.
            val isFirst = _chatMessages.updateAndGet { it + ChatModel(message, true, false) }.size == 2
            delay(100)
            if (isFirst) {
                _chatMessages.update { it + goToHomeModel(callback) }
            }
        }
    }

    fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reloads the model by its name so the flow picks up changes stored in the repository.
            keyboardModel.value = keyboardModelRepository.getByName(keyboardModel.value!!.name)
        }
    }

    fun getMoreThemes() {
        viewModelScope.launch(Dispatchers.IO) {
            val categoryId = keyboardModel.value
                ?.categoryId
                ?: return@launch
            val models = keyboardModelRepository.getModelByCategory(categoryId)

            // The model being previewed is left out of its own related list by comparing ids.
            _moreThemes.value = models.filter { it.id != keyboardModel.value?.id }
        }
    }

    /**
     * The recommendedThemes property already compiles to a JVM getter named getRecommendedThemes,
     * so this function needs another JVM name to avoid a signature clash.
     */
    @JvmName("getRecommendedThemes_2")
    fun getRecommendedThemes() {
        keyboardModel.value?.categoryId?.let { categoryId ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Custom keyboards take their recommendations from category 1
                    val finalCategoryId = when (categoryId) {
                        KeyboardModel.CUSTOM_CATEGORY_ID -> 1
                        else -> categoryId
                    }

                    _recommendedThemes.value = keyboardModelRepository
                        .getModelByCategory(finalCategoryId)
                        .filter { it.id != keyboardModel.value?.id }
                } catch (ex: Exception) {
                    // On failure the recommended list is left as it was.
                    ex.printStackTrace()
                }
            }
        }
    }

    //region Deferred <-----------------------------------------------------------------------------

    fun isFileExists(): Deferred<Boolean> {
        // Unlike checkFileExists, this also searches custom models; the caller awaits the result.
        return viewModelScope
            .async(Dispatchers.IO) {
                keyboardModelRepository.getLocal().contains(keyboardModel.value) ||
                        keyboardModelRepository.getAllCustom().contains(keyboardModel.value)
            }
    }
    //endregion Deferred <---------------------------------------------------------------------------

}
