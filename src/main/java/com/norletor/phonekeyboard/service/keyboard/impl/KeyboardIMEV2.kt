/*
 * An input method service that draws a themed keyboard and turns key codes into committed text or
 * editor actions. It also switches between the main keyboard and panels for emoji, stickers,
 * speech, languages, fonts, kaomoji and text art. The current theme lives in a companion StateFlow
 * that is mirrored in Preferences. refreshKeyboard reads that flow to build the key skins, the
 * background, the key-press effect image and the click sound. The layout id goes from
 * Preferences.currentKeyboardId through resolveKeyboardId into initKeyboard and
 * postKeyboardUpdate, and the same step picks the Thai, Devanagari or default character mapping
 * that onKey commits text through.
 */
package com.norletor.phonekeyboard.service.keyboard.impl

import app.ads2.UiActionHandler
import app.ads3.SwitchingAction
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.keyboard.ui2.SpeechRecognitionListener
import app.keyboard.ui2.StickerThumbnailModel
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animationlisteners.KeyboardAnimationListener
import android.widget.FrameLayout
import util.ColorParser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.KeyboardModelHelper
import com.norletor.phonekeyboard.presentation.MainActivity
import com.norletor.phonekeyboard.presentation.home.MainFragment
import com.norletor.phonekeyboard.service.keyboard.SpecialFont
import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel
import com.norletor.phonekeyboard.service.keyboard.SpecialFonts
import app.binding.LinearRecyclerBinding
import com.norletor.phonekeyboard.service.keyboard.core.KeyboardFeature
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import com.norletor.phonekeyboard.utils.KeyboardLanguage
import com.norletor.phonekeyboard.utils.KeyboardLanguages
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.Preferences
import app.binding.RecyclerPanelBinding
import deferred.DeferredCall
import app.keyboard.ui2.SelectFirstStickerContinuation
import featuresorting.FeatureComparator
import fontadapter.SpecialFontAdapter
import app.keyboard.items.KeyboardItemAdapter
import fontsorting.SpecialFontComparator
import imagetext.CategoryAdapter
import java.io.File
import app.keyboard.handlers.BlurBackgroundCoroutine
import keyboardhandlers.ClipboardChangedCoroutine
import app.keyboard.handlers.ImageTextCategoryCallback
import app.keyboard.handlers.InsertKeyboardModelCoroutine
import app.keyboard.handlers.KeyboardBackgroundTask
import app.keyboard.handlers.KeyboardDeferredAction
import app.keyboard.handlers.KeyboardDelayedTask
import app.keyboard.handlers.KeyboardSelectionHandler
import app.keyboard.handlers.KeyboardToolbarClickListener
import app.keyboard.handlers.AltListDispatchCoroutine
import app.keyboard.handlers.EmojiListUpdateCoroutine
import app.keyboard.handlers.ListDispatchCoroutine
import app.keyboard.handlers.StickerListSubmitCoroutine
import app.keyboard.handlers.StickerUpdateCoroutine
import app.keyboard.handlers.SubmitListCoroutine
import app.keyboard.ui2.LoadEmojiCategoriesContinuation
import emoji.EmojiCategorySelected
import imagetext.ImageTextLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import app.keyboard.layout.Keyboard
import app.preview.KeyboardSkinFactory
import app.keyboard.ui.BaseKeyboardService
import app.keyboard.ui.KeyboardPage
import app.keyboard.ui.suspendBlock
import input.layout.DevanagariMapping
import input.layout.KeyMapping
import input.layout.ThaiMapping
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import languagehandler.DefaultLanguageHandler
import androidx.navigation.NavDeepLinkBuilder
import requests.FetchRequest
import extensions.DensityUtils
import extensions.hide
import extensions.show

class KeyboardIMEV2 : BaseKeyboardService() , ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Adapter of the font toolbar's horizontal list. refreshKeyboard creates it once, and
     * refreshFontList fills it; while it is null, refreshFontList skips the toolbar list.
     */
    var toolbarAdapter: SpecialFontAdapter? = null
    /**
     * Set in onCreate from the system service. onPrimaryClipChanged and onDestroy unregister this
     * service from it, and both calls do nothing while it is null.
     */
    var clipboardManager: ClipboardManager? = null

    /**
     * Set by switchLanguage when a space long-press swipe changes the language. While it is true,
     * every later switchLanguage call returns at once. This class does not clear it;
     * switchLanguage posts a delayed task 500 ms after setting it.
     */
    var swipeInProgress = false

    /**
     * Cleared while the clipboard panel itself puts a clip on the clipboard, so that clip is not
     * stored again as a new entry.
     */
    var trackClipChange = true
    /**
     * State shared by every instance of the service: the list adapters, the current theme flow,
     * and the helpers that make sure bundled assets and a usable theme exist.
     */
    companion object{

        /**
         * These adapters live in the companion and are created only while null, so they keep
         * their lists across the service's re-binds; onDestroy clears them, since their callbacks
         * hold this service and its views.
         */
        @JvmField var firstAdapter: CategoryAdapter? = null
        @JvmField var secondAdapter: CategoryAdapter? = null

        /**
         * Set in setupViews as the emoji category list's adapter, built with a selection handler
         * and a switching action that both receive this service.
         */
        @JvmField var thirdAdapter: FetchRequest? = null
        /**
         * Set in setupViews as the adapter of the sticker thumbnail list.
         */
        @JvmField var fourthAdapter: KeyboardItemAdapter? = null

        /**
         * Seeded from Preferences when the companion is first loaded. setCurrentKeyboardModel
         * writes both places, so writing only one of them would let the flow and the stored model
         * differ.
         */
        @JvmField val currentKeyboardModel = MutableStateFlow(Preferences.currentKeyboardModel)

        /**
         * The running keyboard service, or null while none is created.
         */
        @JvmStatic val instance: KeyboardIMEV2? get() = BaseKeyboardService.instance as KeyboardIMEV2?

        /**
         * Makes the model the current theme: it is stored in Preferences and set on the flow that
         * refreshKeyboard reads.
         */
        @JvmStatic fun setCurrentKeyboardModel(model: KeyboardModel) {
            Preferences.currentKeyboardModel = model
            currentKeyboardModel.value = model
        }

        /**
         * Reads the flow, not Preferences, so it returns the last model set through
         * setCurrentKeyboardModel.
         */
        @JvmStatic fun currentModel(): KeyboardModel = currentKeyboardModel.value

        /**
         * Falls back to the model named Theme_Sixteen when the current model's folder is missing
         * or empty; listFiles returns null for a missing directory, so both cases take the branch.
         * Assets are copied first, so the fallback theme's files are on disk before it is
         * selected. If the helper's list holds no model of that name, the current model stays as
         * it was.
         */
        fun ensureDefaultModel() {
            val filesDir = KeyboardMediaUtils.getModelPath(currentModel())
            val directory = File(filesDir)
            val files = directory.listFiles()
            if (files.isNullOrEmpty()) {
                ensureAssets()
                val model = KeyboardModelHelper.INSTANCE.keyboardModelList.firstOrNull { it.name == "Theme_Sixteen" }
                if (model != null) setCurrentKeyboardModel(model)
            }
        }
        /**
         * Copies the bundled fonts folder when filesDir/fonts/robotoMedium.ttf is absent, and the
         * Theme_Sixteen folder when filesDir/Theme_Sixteen is absent. Each check looks at one
         * path, so once that path exists the copy is not repeated. onCreate, refreshKeyboard and
         * resetToMainKeyboard all call this before ensureDefaultModel.
         */
        fun ensureAssets() {
            val app = MainApplication.appEnvironment
            val fontsDir = File(app.context.filesDir.absolutePath + "/fonts/robotoMedium.ttf")
            if (!fontsDir.exists()) {
                // The fonts directory is created before the copy, so the asset copy has a parent
                // folder to write into.
                if (fontsDir.parentFile?.exists() != true) {
                    fontsDir.parentFile?.mkdirs()
                }
                ColorParser.copyAssets("fonts", null)
            }
            val themeDir = File(app.context.filesDir.absolutePath + "/Theme_Sixteen")
            if (!themeDir.exists()) {
                ColorParser.copyAssets("Theme_Sixteen", null)
            }
        }
    }
    /**
     * The theme's key-press effect image, set in refreshKeyboard. While it is null, onKey adds no
     * effect view.
     */
    var popupDrawable : BitmapDrawable? = null
    /**
     * The theme background, set in refreshKeyboard and applied to keyboardBackground.
     */
    var backgroundDrawable :Drawable? = null

    /**
     * Character mapping for the current layout. The Thai and Hindi XML ids get the shared mapping
     * instances, and any other id gets a new DefaultLanguageHandler. onKey uses it to map shifted
     * characters and to commit text, and resolveKeyboardId picks it again on every call.
     */
    var keyboardLayout: KeyMapping = when {
        Preferences.currentKeyboardId == R.xml.th -> ThaiMapping.instance
        Preferences.currentKeyboardId == R.xml.hi -> DevanagariMapping.instance
        else -> DefaultLanguageHandler()
    }
    var placeholderDrawable:Drawable?=null

    /**
     * The listener is removed before the coroutine starts, so clip changes made while that
     * coroutine runs do not call this method again. The coroutine receives this service.
     */
    override fun onPrimaryClipChanged() {
        clipboardManager?.removePrimaryClipChangedListener(this)
        scope.launch(block = ClipboardChangedCoroutine(this))
    }


    var initialized = true

    /**
     * Starts the collectors that carry the view model's state into the panels and the bottom
     * bar's lists, and loads the kaomoji and text-art categories.
     */
    override fun initViews() {
        // The view model comes from the base service and holds the speech recognizer, the intent
        // and the emoji and sticker flows used below.
        val viewModel = stickerViewModel
        binding?.kaomojiKeyboard?.setKaomoji(true)
        binding?.emojiKeyboard?.setMOnKeyboardActionListener(this)
        binding?.speechKeyboard?.setMOnKeyboardActionListener(this)
        // Recognised speech goes to the speech panel's listener, this service.
        viewModel.speechRecognizer?.destroy()
        viewModel.speechRecognizer = null
        // Any earlier recognizer was destroyed just above, so at most one exists after this block.
        // When the device reports no recognition service, the field stays null and the intent is
        // still built.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            viewModel.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this).apply {
                setRecognitionListener(SpeechRecognitionListener(viewModel, UiActionHandler(this@KeyboardIMEV2, 26)))
            }
        }
        // Asks for free-form speech with partial results enabled, so the listener can receive text
        // before the final result.
        viewModel.recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        // Each change of the selected emoji category runs EmojiListUpdateCoroutine. collectLatest
        // cancels a run still in progress when a newer category arrives.
        scope.launch { viewModel.selectedEmojiCategoryFlow.collectLatest(suspendBlock(EmojiListUpdateCoroutine(this@KeyboardIMEV2, null))) }
        scope.launch {
            // Pairs each category with whether it equals the selected one, so the category bar
            // gets a new list when either the categories or the selection changes. combine emits
            // only after both flows have produced a value.
            combine(viewModel.emojiCategoriesFlow, viewModel.selectedEmojiCategoryFlow) { categories, selected ->
                categories.map { EmojiCategorySelected(it, it == selected) }
            }.collectLatest(suspendBlock(StickerListSubmitCoroutine(2, null)))
        }
        scope.launch {
            // Same pairing for sticker thumbnails: each sticker is flagged when it equals the
            // selected sticker, and a newer emission cancels a submit that has not finished.
            combine(viewModel.stickerListFlow, viewModel.selectedStickerFlow) { stickers, selected ->
                stickers.map { StickerThumbnailModel(it, it == selected) }
            }.collectLatest(suspendBlock(SubmitListCoroutine(this@KeyboardIMEV2, null)))
        }
        scope.launch { viewModel.selectedStickerFlow.collectLatest(suspendBlock(StickerUpdateCoroutine(this@KeyboardIMEV2, null))) }
        // Both lists load on the IO dispatcher. Both loads finish before either list is handed to
        // the main thread, and kaomoji is dispatched first, then text art.
        scope.launch(Dispatchers.IO) {
            val kaomoji = ImageTextLoader.loadKaomoji()
            val textArt = ImageTextLoader.loadTextArt()
            withContext(Dispatchers.Main, suspendBlock(ListDispatchCoroutine(kaomoji, null)))
            withContext(Dispatchers.Main, suspendBlock(AltListDispatchCoroutine(textArt, null)))
        }
    }

    /**
     * Opens the app's home destination with position 2 and the font's name, which is null when no
     * font is given. With a started activity, it navigates that activity's controller and pops
     * back to homeFragment inclusive, so the back stack ends with one home entry. Otherwise it
     * sends a pending intent built from the nav graph.
     */
    fun navigateToFontPage(font: SpecialFont?) {
        if (MainApplication.lifecycleCallbacks.hasStartedActivity()) {
            val mainActivity = MainApplication.lifecycleCallbacks.currentActivity as MainActivity?
            if (mainActivity != null) {
                mainActivity.navController()?.navigate(
                    R.id.homeFragment,
                    bundleOf(
                        MainFragment.POSITION_GO_TO_KEY to 2,
                        MainFragment.DATA_SCREEN_NAV to font?.name
                    ),
                    NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build()
                )
            }
        } else {
            // When no activity is started, the page is reached through a deep link into the nav
            // graph instead of the nav controller.
            NavDeepLinkBuilder(this).apply {
                setGraph(R.xml.nav_graph)
                setDestination(R.id.homeFragment)
                setArguments(
                    bundleOf(
                        MainFragment.POSITION_GO_TO_KEY to 2,
                        MainFragment.DATA_SCREEN_NAV to font?.name
                    )
                )
            }.createPendingIntent().send()
        }
    }

    /**
     * Returns the layout id to load: the stored id when it is among the added languages, otherwise
     * the first added language's id. With no added languages, it stores English (qwerty) and
     * QWERTZ as the list and returns qwerty. Example: stored id hi with added [qwerty, th] gives
     * layoutId qwerty, which is stored, and the mapping becomes DefaultLanguageHandler.
     */
    override fun resolveKeyboardId(): Int {
        // keyboardLayout is re-picked on every call so Thai and Devanagari input use their own
        // mapping. The mapping is chosen from the stored id, and chosen again if the fallbacks
        // below replace it.
        keyboardLayout = when {
            Preferences.currentKeyboardId == R.xml.th -> ThaiMapping.instance
            Preferences.currentKeyboardId == R.xml.hi -> DevanagariMapping.instance
            else -> DefaultLanguageHandler()
        }
        // The early return keeps the mapping just picked from the stored id and writes nothing
        // back to Preferences.
        if (Preferences.addedLanguage.any { it.xmlResId == Preferences.currentKeyboardId }) {
            return Preferences.currentKeyboardId
        }
        val layoutId =
            Preferences.addedLanguage.firstOrNull()?.xmlResId
                ?: run {
                    val title = MainApplication.appEnvironment.context
                        .getString(R.string.title_english) ?: "English"
                    Preferences.addedLanguage = listOf(
                        KeyboardLanguage(title, R.xml.qwerty),
                        KeyboardLanguage("QWERTZ", R.xml.alphabet)
                    )
                    R.xml.qwerty
                }
        // The fallback id is stored, so the next call finds it among the added languages and takes
        // the early return.
        Preferences.currentKeyboardId = layoutId
        keyboardLayout = when (layoutId) {
            R.xml.th -> ThaiMapping.instance
            R.xml.hi -> DevanagariMapping.instance
            else -> DefaultLanguageHandler()
        }
        return Preferences.currentKeyboardId
    }

    /**
     * Needs keyboard to be built already, because setKeyboard is called with keyboard!!;
     * initKeyboard assigns it before calling this. The click listeners carry an index that tells
     * their shared handler class which action to run.
     */
    override fun setupViews() {
        binding?.mainKeyboard?.setKeyboard(keyboard!!)
        binding?.apply {

            firstPanelButton.setOnClickListener(KeyboardToolbarClickListener(this@KeyboardIMEV2,12))
            tvGoToFont.setOnClickListener (KeyboardToolbarClickListener(this@KeyboardIMEV2,14))

            // The task runs on the main thread's queue after the current pass, with the view and
            // index 0.
            tvGoToFont.post(KeyboardBackgroundTask(tvGoToFont, 0))

            thirdPanelButton.setOnClickListener(KeyboardToolbarClickListener(this@KeyboardIMEV2,15))
            if (firstAdapter == null) {
                firstAdapter = CategoryAdapter(
                    ImageTextCategoryCallback(this, 0),
                    ImageTextCategoryCallback(this, 1)
                )
            }

            // The kaomoji and text-art lists get separate adapters, each with its own pair of
            // callback indices: 0 and 1 for kaomoji, 2 and 3 for text art.
            rvKaomojiCategoryList.adapter = firstAdapter

            if (secondAdapter == null) {
                secondAdapter = CategoryAdapter(
                    ImageTextCategoryCallback(this, 2),
                    ImageTextCategoryCallback(this, 3)
                )
            }
            rvTextArtCategoryList.adapter = secondAdapter

            if (thirdAdapter == null) {
                thirdAdapter = FetchRequest(
                    KeyboardSelectionHandler(
                        this@KeyboardIMEV2,
                        4
                    ), SwitchingAction(this@KeyboardIMEV2,7)
                )
            }
            tvLanguageMore.setOnClickListener(KeyboardToolbarClickListener(this@KeyboardIMEV2,13))

            if (fourthAdapter == null) {
                fourthAdapter = KeyboardItemAdapter(KeyboardSelectionHandler(
                    this@KeyboardIMEV2,
                    3
                ))
            }

            rvStickerThumbnail.adapter = fourthAdapter

            rvEmojiCategoryAdapter.adapter =  thirdAdapter

        }
    }

    /**
     * Applies the current theme model to the main keyboard, its skins, margins, font toolbar,
     * tint, background, effect image and click sound. A drawableMap that is already present is
     * kept, so a new model reuses it unless the map was cleared first.
     */
    override fun refreshKeyboard() {
        ensureAssets()
        ensureDefaultModel()
        binding?.apply {
            mainKeyboard.setKeyboardModel(currentKeyboardModel.value)
        }
        binding?.mainKeyboard?.let { keyboardV2 ->
            try{
                keyboardV2.getKeyboardModel()?.let { keyboardModel ->
                    if (keyboardV2.drawableMap == null) {
                        keyboardV2.drawableMap = KeyboardSkinFactory.create(keyboardModel, keyboardV2.context)
                        keyboardV2.invalidateKeyboard()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().log(keyboardV2.getKeyboardModel()?.name?:"")
            }
        }
        // Only the bottom margin changes: it is the stored dp value converted to pixels when the
        // margin preference is on, otherwise 0, and the top margin is kept.
        binding?.mainKeyboard?.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(
                    0, topMargin, 0, DensityUtils.dpToPx(
                        if (Preferences.isMarginBottom) {
                            Preferences.marginBottom
                        } else {
                            0
                        }
                    )
                )
            }
        }

        // The adapter is created once and kept across refreshes, but a new horizontal
        // LinearLayoutManager is set on every refresh.
        if (toolbarAdapter==null){
            toolbarAdapter = SpecialFontAdapter(KeyboardSelectionHandler(this@KeyboardIMEV2,2))
        }
        binding?.fontToolbar?.fontList?.adapter=toolbarAdapter
        binding?.fontToolbar?.fontList?.layoutManager = LinearLayoutManager(this@KeyboardIMEV2, RecyclerView.HORIZONTAL, false)
        val model =   currentKeyboardModel.value
        // Action icons use the theme's action tint, or the key text color when the theme has none.
        val actionIconColor = model.actionTint ?: model.keyTextColor
        binding?.stickerKeyboard?.setTint( ColorParser.parseColor(actionIconColor) )

        val effectDrawable = model.getDrawableEffect()
        popupDrawable = effectDrawable

        backgroundDrawable = model.getDrawableFromBackground()

        // The blur runs on the IO dispatcher with the model read at this moment, so a later model
        // change does not affect this run.
        scope.launch(Dispatchers.IO, block = suspendBlock(BlurBackgroundCoroutine(this@KeyboardIMEV2, currentKeyboardModel.value, null)))

        binding?.keyboardBackground?.background = backgroundDrawable

        binding?.rootLayout?.post(KeyboardDelayedTask(this@KeyboardIMEV2, 0))
        // Looks for sound.mp3 first and then sound.MP3 in the model's folder. When neither exists,
        // soundId becomes null and onKey plays nothing. When loading throws, the previous soundId
        // is kept.
        val soundFile = File(KeyboardMediaUtils.getModelPath(model), "sound.mp3").takeIf { it.exists() }
            ?: File(KeyboardMediaUtils.getModelPath(model), "sound.MP3")

        if (soundFile.exists()) {
            try {
                soundId = soundPool.load(soundFile.absolutePath, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            soundId = null
        }

    }

    /**
     * Works only while the space key is long-pressed, and steps through the added languages in a
     * circle. Example with three languages: index 2 with isPlus goes to 0, and index 0 without it
     * goes to 2. It expects the current id to be among the added languages, because first throws
     * otherwise.
     */
    override fun switchLanguage(isPlus: Boolean) {
        if (swipeInProgress) return
        if (binding?.mainKeyboard?.mIsLongPressingSpace == true) {
            swipeInProgress = true // Mark swipe as in progress

            val languages = Preferences.addedLanguage // List of all languages

            val nextLanguageId = if (isPlus) {
                // Move to the next language
                val currentIndex = languages.indexOf(Preferences.addedLanguage.first { it.xmlResId == Preferences.currentKeyboardId })
                val nextIndex = if (currentIndex == languages.size - 1) 0 else currentIndex + 1
                languages[nextIndex].xmlResId
            } else {
                // Move to the previous language
                val currentIndex = languages.indexOf(Preferences.addedLanguage.first { it.xmlResId == Preferences.currentKeyboardId })
                val previousIndex = if (currentIndex == 0) languages.size - 1 else currentIndex - 1
                languages[previousIndex].xmlResId
            }

            // Update current language ID and post keyboard update
            Preferences.currentKeyboardId = nextLanguageId
            // resolveKeyboardId confirms the new id, picks its character mapping and returns it
            // for the deferred keyboard update.
            postKeyboardUpdate(resolveKeyboardId()) // Reflect the change

            // Log the updated language for debugging
            ColorParser.log("After swipe: ${KeyboardLanguages.getNameByXmlId(Preferences.currentKeyboardId)}")

            // The delayed task receives this service and runs on the looper of the thread that
            // called this method.
            Handler().postDelayed(KeyboardDelayedTask(this@KeyboardIMEV2, 1), 500) // 500ms delay
        }

    }

    /**
     * Shows the main keyboard, shows or hides the header by preference, and hides the sticker,
     * emoji and speech panels. It scrolls the emoji list back to its first item so the next open
     * starts at the top, then records MAIN as the current page.
     */
    override fun resetToMainKeyboard() {
        ensureAssets()
        ensureDefaultModel()
        binding?.let {
            it.mainKeyboard.show()
            if(Preferences.isShowActionMenu) it.keyboardHeader.show() else it.keyboardHeader.hide()
            it.stickerKeyboard.hide()
            it.emojiKeyboard?.apply { hide() }
            it.speechKeyboard?.apply { hide() }
            it.mainKeyboard.invalidateKeyboard()
            it.emojiKeyboard?.apply {
                (this.getBinding() as RecyclerPanelBinding?)?.recyclerView?.scrollToPosition(0)
            }
        }
        updateState(KeyboardPage.MAIN)
    }

    override fun onConfigureWindow(win: Window?, isFullscreen: Boolean, isCandidatesOnly: Boolean) {
        super.onConfigureWindow(win, isFullscreen, isCandidatesOnly)
    }


    /**
     * Assets and a usable default model are ensured before super.onCreate runs. The model
     * insertion coroutine is launched on IO before the base setup, and the clipboard listener is
     * registered after it.
     */
    override fun onCreate() {
        ensureAssets()
        ensureDefaultModel()

        scope.launch(Dispatchers.IO, block = suspendBlock(InsertKeyboardModelCoroutine(this@KeyboardIMEV2, null)))

        super.onCreate()

        clipboardManager = getSystemService(ClipboardManager::class.java)
        clipboardManager?.addPrimaryClipChangedListener(this)
    }


    /**
     * The sound pool is released first, so no click can play after this. The companion adapters
     * are dropped before the base teardown.
     */
    override fun onDestroy() {
        soundPool.release()
        clipboardManager?.removePrimaryClipChangedListener(this)
        firstAdapter = null
        secondAdapter = null
        thirdAdapter = null
        fourthAdapter = null
        super.onDestroy()
    }
    /**
     * Plays the theme click, shows the key-press effect, then handles the code. Delete is -5,
     * editor action or Enter is -4, shift or symbol toggle is -1, -2 posts a layout update with no
     * id, -6 opens emoji, -35 opens languages, and any other code commits its character.
     */
    override fun onKey(primaryCode: Int){
        soundId?.let { soundPool.play(it,1f,1f,1,0,1f) }

        val popupTrigger = keyboard?.keys?.find { it?.code == primaryCode }

        popupTrigger?.let { keyData ->
            popupDrawable?.let { drawable ->
                    val buttonCenterX = keyData.x + (keyData.width / 2)
                    val buttonCenterY = keyData.y + (keyData.height / 2)

                    val imageView = ImageView(this).apply {
                        x = buttonCenterX.toFloat()
                        y = buttonCenterY.toFloat()
                        layoutParams = FrameLayout.LayoutParams(DensityUtils.dpToPx(30f), DensityUtils.dpToPx(30f))
                        setImageDrawable(drawable)
                    }

                    binding?.effectContainer?.addView(imageView)

                    // Each axis gets a random sign: 40 dp sideways and 100 dp up or down.
                    val randomXMovement = (if (Random.nextBoolean()) DensityUtils.dpToPx(40f) else -DensityUtils.dpToPx(40f)).toFloat()
                    val randomYMovement = (if (Random.nextBoolean()) DensityUtils.dpToPx(100f) else -DensityUtils.dpToPx(100f)).toFloat()

                    // Each animator starts from the view's current translation and ends at the key
                    // centre plus the random offset, while alpha falls from 1 to 0. All three run
                    // together over 500 ms.
                    val moveX = ObjectAnimator.ofFloat(imageView, "translationX", buttonCenterX + randomXMovement)
                    val moveY = ObjectAnimator.ofFloat(imageView, "translationY", buttonCenterY + randomYMovement)
                    val fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)

                    AnimatorSet().apply {
                        playTogether(moveX, moveY, fadeOut)
                        duration = 500
                        addListener(KeyboardAnimationListener(this@KeyboardIMEV2,imageView))
                        start()
                    }
            }
        }

        // Key handling needs an active input connection, because the non-null assertion throws
        // when there is none.
        val ic = currentInputConnection!!
        val kbd = keyboard

        // shift states: 0 = off, 1 = shifted for one character, 2 = caps lock
        if (kbd != null) {
            // Any key other than shift resets lastKeyTime, so a double tap counts only when two
            // shift presses come one right after the other.
            if (primaryCode != -1) lastKeyTime = 0L
            when (primaryCode) {
                -5 -> { // delete
                    // Delete while shifted for one character turns shift off and redraws the keys
                    // before deleting.
                    if (kbd.rowCount == 1) {
                        kbd.rowCount = 0
                        updateKeyboard()
                        binding?.mainKeyboard?.apply {
                            for (i in 0..mKeys.size) invalidateKey(i)
                        }
                    }
                    // With no selection, a DEL down and up pair deletes one character. With a
                    // selection, committing empty text replaces the selected text.
                    if (TextUtils.isEmpty(ic.getSelectedText(0))) ic.sendKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                        )
                    ).also { ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)) }
                    else ic.commitText("", 1)
                    if (ic != currentInputConnection) ic.deleteSurroundingText(1, 0)
                }
                -4 -> {
                    val editorInfo: EditorInfo = currentInputEditorInfo
                    // The no-enter-action flag forces a plain Enter key. Otherwise the action is
                    // masked out of imeOptions: IME_ACTION_SEARCH runs performEditorAction, and
                    // IME_ACTION_NONE sends Enter down and up.
                    val action = if ((editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0)
                        EditorInfo.IME_ACTION_NONE else editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION

                    if (action != EditorInfo.IME_ACTION_NONE) ic.performEditorAction(action) else {
                        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
                    }
                    if (ic != currentInputConnection) ic.commitText("\n", 1)
                }
                -1 -> {
                    // When action is 0, shift cycles rowCount. Example: 0 becomes 1; a second tap
                    // within double_tap_period becomes 2, because that check comes before the 1 to
                    // 0 branch; from 2, any tap gives 0. When action equals digits, the symbols
                    // layout loads; otherwise the digits layout loads.
                    if (action == 0) {
                        if (kbd.rowCount == 2) {
                            kbd.rowCount = 0
                        } else if ((System.currentTimeMillis() - lastKeyTime) < double_tap_period) {
                            kbd.rowCount = 2
                        } else if (kbd.rowCount == 1) {
                            kbd.rowCount = 0
                        } else if (kbd.rowCount == 0) {
                            kbd.rowCount = 1
                        }
                        lastKeyTime = System.currentTimeMillis()
                        updateKeyboard()
                        binding?.mainKeyboard?.apply {
                            for (i in 0..mKeys.size) invalidateKey(i)
                        }
                    } else if (action == digits) {
                        action = symbols
                        postKeyboardUpdate(R.xml.number_symbols)
                    } else {
                        action = digits
                        postKeyboardUpdate(R.xml.number)
                    }
                }
                -2 -> {
                    postKeyboardUpdate(null)
                }
                -6 -> {
                    updateState(KeyboardPage.EMOJI)
                    // Opening the emoji panel has the panel's view model select its first sticker
                    // on the IO dispatcher.
                    binding?.emojiKeyboard?.viewModel?.let { viewModel ->
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = suspendBlock(SelectFirstStickerContinuation(viewModel, null)))
                    }
                }
                -35 -> {
                    updateState(KeyboardPage.LANGUAGE)
                    binding?.languageKeyboard?.refreshAdapter()
                }
                else -> {
                    // The code becomes a character. While shifted, it is mapped through
                    // keyboardLayout, then replaced by the selected special font's entry when that
                    // font maps it. If the stored font name matches no font, the first font in the
                    // list is used.
                    var string = primaryCode.toChar().toString()
                    string = if(kbd.rowCount>0) {
                        keyboardLayout.mapChar(primaryCode.toChar())
                    } else string
                    val font = SpecialFonts.getSpecialFonts().find { it.name == Preferences.currentSpecialFont } ?: SpecialFonts.getSpecialFonts().first()
                    string =  font.characterMap[string] ?: string
                    val lang: EditorInfo = currentInputEditorInfo
                    keyboardLayout.commitText(string, ic, lang)
                    // A one-character shift on the letters page is dropped after the character is
                    // committed, and the keys are redrawn.
                    kbd.apply {
                        if (rowCount == 1 && action == 0) {
                            rowCount = 0
                            updateKeyboard()
                            binding?.mainKeyboard?.apply {
                                for (i in 0..mKeys.size) invalidateKey(i)
                            }
                        }
                    }
                }
            }
            // Every key except shift ends with afterKeyInput.
            if (primaryCode != -1) afterKeyInput()
        }
    }

    /**
     * Runs the base start-input handling, then scans the editor's accepted content MIME types and
     * stops at the first one matching image/gif. An editor that declares no types gives an empty
     * array.
     */
    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        handleStartInput(attribute, restarting)
        val mimeTypes = EditorInfoCompat.getContentMimeTypes(attribute)
        for (mimeType in mimeTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, "image/gif")) break
        }
    }

    override fun onWindowShown() {
        handleWindowShown()
    }

    /**
     * Binds each header menu button and the sticker, speech and language panel callbacks to a
     * handler carrying its index. The font toolbar label is updated before the normal-font
     * container's listener is set.
     */
    override fun setupActionButtons() {
        val enabledFeatures = emptyList<KeyboardFeature>().sortedWith(FeatureComparator()).filter { it.state }
        if (enabledFeatures.size <= 4) {
            emptyList<KeyboardFeature>().sortedWith(FeatureComparator()).filter { it.state }.size
        } else {
            emptyList<KeyboardFeature>().sortedWith(FeatureComparator()).filter { it.state }.size
        }
        binding?.firstMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 0))
        binding?.secondMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 6))
        binding?.thirdMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 7))
        binding?.fourthMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 8))
        binding?.stickerKeyboard?.setOnClickSticker(KeyboardSelectionHandler(this, 0))
        binding?.speechKeyboard?.setOnRecordClick(KeyboardDeferredAction(this, 0))
        binding?.languageKeyboard?.setOnLanguageClick(KeyboardSelectionHandler(this, 1))
        binding?.fifthMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 9))
        binding?.sixthMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 10))
        binding?.seventhMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 11))
        binding?.eighthMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 1))
        binding?.ninthMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 2))
        binding?.tenthMenuButton?.setOnClickListener(KeyboardToolbarClickListener(this, 3))
        binding?.fontToolbar?.fontButton?.setOnClickListener(KeyboardToolbarClickListener(this, 4))
        updateFontSelection()
        binding?.fontToolbar?.normalFont?.container?.setOnClickListener(KeyboardToolbarClickListener(this, 5))
    }

    /**
     * A font that has not been applied yet opens the app's font page instead of being selected. An
     * applied font is stored, the font lists are refreshed through the running instance, and its
     * character map is given to the keyboard view before the layout update.
     */
    fun applySpecialFont(font: SpecialFont) {
        if (!font.hasBeenApplied()) {
            navigateToFontPage(font)
            return
        }
        Preferences.currentSpecialFont = font.name
        Companion.instance?.refreshFontList()
        binding?.mainKeyboard?.setCharacterMap(font.characterMap)
        updateKeyboard()
    }

    /**
     * Rebuilds the toolbar and panel font lists from SpecialFonts, copying each font's selected,
     * applied and favorite flags into its model. Each list is sorted by SpecialFontComparator and
     * submitted through the adapter's differ, which runs the callback once the new list is
     * committed. Either list is skipped when its adapter is null.
     */
    fun refreshFontList(){
        toolbarAdapter?.let { adapter ->
            val onCommit = KeyboardDeferredAction(this, 1)
            val fontModels = SpecialFonts.getToolbarFonts().map { SpecialFontModel(it) }.map {
                it.copy(it.font, it.font.isSelected, it.font.hasBeenApplied(), it.font.isFavorite())
            }
            adapter.differ.submitList(fontModels.sortedWith(SpecialFontComparator())) { onCommit() }
        }
        binding?.specialFontKeyboard?.let { fontKeyboard ->
            fontKeyboard.contentAdapter?.let { adapter ->
                // Once committed, the panel's list is scrolled back to its first font.
                val onCommit = { (fontKeyboard.binding as LinearRecyclerBinding?)?.recyclerView?.scrollToPosition(0) }
                val fontModels = SpecialFonts.getSpecialFonts().map { SpecialFontModel(it) }.map {
                    it.copy(it.font, it.font.isSelected, it.font.hasBeenApplied(), it.font.isFavorite())
                }
                adapter.differ.submitList(fontModels.sortedWith(SpecialFontComparator())) { onCommit() }
            }
        }
        updateFontSelection()
    }
    /**
     * Pool id of the theme's click sound, or null when the theme has none, which keeps onKey
     * silent.
     */
    var soundId:Int?=null
    /**
     * Only one stream plays at a time, so a new click can cut off one that is still playing.
     */
    val soundPool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
        AudioAttributes.Builder().setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build()
    ).build()

    /**
     * Opens the sticker panel on the given pack.
     */
    fun showSticker(model: StickerModel) {
        // The page is switched before the pack is set on the sticker panel.
        updateState(KeyboardPage.STICKER)
        binding?.stickerKeyboard?.setCurrentSticker(model)
    }

    /**
     * The normal-font label is selected only when the stored font name equals "Normal".
     */
    fun updateFontSelection() {
        binding?.fontToolbar?.normalFont?.let {
            it.label.isSelected = Preferences.currentSpecialFont ==  "Normal"
        }
    }


    /**
     * Always false, so the keyboard never uses full-screen extract mode.
     */
    override fun onEvaluateFullscreenMode() = false

    /**
     * Builds the keyboard from the resolved layout id and keyboardVariant, then views, keyboard
     * view and layout, in that order, because setupViews reads keyboard. Any exception is printed,
     * and the remaining steps are skipped.
     */
    override fun initKeyboard() {
        try {
                keyboard = Keyboard(this, resolveKeyboardId(), keyboardVariant)
                setupViews()
                initKeyboardView()
                updateKeyboard()

                // Apply margins
                binding?.mainKeyboard?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Uses the same bottom-margin rule as refreshKeyboard: the stored dp value
                        // when the margin preference is on, otherwise 0.
                        setMargins(0, topMargin, 0, DensityUtils.dpToPx(
                        if (Preferences.isMarginBottom) Preferences.marginBottom else 0
                    )) }
                }
                if(Preferences.isShowActionMenu) binding?.keyboardHeader?.show()
                else binding?.keyboardHeader?.hide()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Defers the update by 1 ms on the looper of the calling thread, so it runs after the current
     * key handling finishes. A null id is passed through to DeferredCall unchanged.
     */
    fun postKeyboardUpdate(keyId: Int?) {
        Handler().postDelayed(DeferredCall(this, keyId), 1)
    }

}
