/*
 * Holds the app's settings as properties of one singleton object, each backed by a delegate that
 * stores it under a string key. That key, not the property name, identifies the stored value. Int,
 * Float and String delegates are given sharedPref as an argument, and currentKeyboardModel's
 * argument searches the model list. Both are evaluated when the object is first touched, so
 * AppContextHolder.context must already be set by then.
 */
package com.norletor.phonekeyboard.utils

import app.AppContextHolder
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.KeyboardModelHelper
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel

/**
 * read/write preference using SharedPreferences
 */
@Keep
object Preferences {
    /**
     * lazy defers opening the private preferences file until first use. Here that first use
     * happens during object initialization anyway, because of the delegate arguments below.
     */
    val sharedPref: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences("com.norletor.phonekeyboard", Context.MODE_PRIVATE)
    }

    var drawTopKey by BooleanPreference("drawTopKey", false)
    /**
     * The value passed here is a drawable resource id, so the stored number is a resource id
     * rather than an index.
     */
    var currentKeyboardId by IntPreferenceDelegate(sharedPref, "currentKeyboardId", R.drawable.bg_keyboards_clone_default)
    var isMarginBottom by BooleanPreference("isMarginBottom", true)
    var marginBottom by IntPreferenceDelegate(sharedPref,"marginBottom", 6)
    var heightKeyRatio by FloatPreferenceDelegate(sharedPref, "heightKeyRatio", 0.85f)
    var heightPaddingkeyboard by FloatPreferenceDelegate(sharedPref, "heightPaddingkeyboard", 3.0f)
    /**
     * The stored key is "widthGapKeyboard" while the property is widthPaddingKeyboard. Renaming
     * the property keeps existing saved values, but changing the key string would not.
     */
    var widthPaddingKeyboard by FloatPreferenceDelegate(sharedPref,"widthGapKeyboard", 1.5f)
    var isShowNumberRow by BooleanPreference("isShowNumberRow", true)
    var isShowSpecialCharacterRow by BooleanPreference("isShowSpecialCharacterRow", true)
    var isShowActionMenu by BooleanPreference("isShowActionMenu", true)
    var hasAgreed by BooleanPreference("hasAgreed",false)
    var language by StringPreferenceDelegate("language", sharedPref, "")
    var hasGoneToCustomizeFrag by BooleanPreference("hasGoneToCustomizeFrag", false)
    var isFirstTimeUsage by BooleanPreference("isFirstTimeUsage", true)
    var ratingCount by IntPreferenceDelegate(sharedPref,"ratingCount", 0)
    var applyCount by IntPreferenceDelegate(sharedPref,"applyCount", 0)
    var hasShowThisSession by BooleanPreference("hasShowThisSession", false)
    /**
     * first throws NoSuchElementException if no model is named "Theme_Sixteen". That exception
     * would surface while the Preferences object is being created.
     */
    var currentKeyboardModel: KeyboardModel by KeyboardModelPreference(KeyboardModelHelper.INSTANCE.keyboardModelList.first {
        it.name == "Theme_Sixteen"
    })
    /**
     * The font fields hold comma-joined font names in one string. For example, unlockedSpecialFont
     * starts with five entries.
     */
    var appliedSpecialFont: String by StringPreferenceDelegate("appliedSpecialFont", sharedPref,"Normal,")
    var favoriteSpecialFont: String by StringPreferenceDelegate("favoriteSpecialFont", sharedPref,"")
    var unlockedSpecialFont: String by StringPreferenceDelegate("unlockedSpecialFont", sharedPref, "Normal,Bold,Bold Italic,Monospace,Doublespace")
    var currentSpecialFont: String by StringPreferenceDelegate("currentSpecialFont", sharedPref,"Normal")
    /**
     * The anonymous TypeToken subclass keeps the full List<KeyboardLanguage> type for Gson, which
     * a plain List::class could not, because of erasure.
     */
    var addedLanguage:List<KeyboardLanguage> by GsonPreference("addedLanguage", object : TypeToken<List<KeyboardLanguage>>() {}.type)
    var rewardedThemeList:List<String> by GsonPreference("rewardedThemeList", object : TypeToken<List<String>>() {}.type)
    var rewardedGiphyList: List<String> by GsonPreference("rewardedGiphyList", object : TypeToken<List<String>>() {}.type)
    var rewardedPexelsList: List<Int> by GsonPreference("rewardedPexelsList", object : TypeToken<List<Int>>() {}.type)
    var isHideOnboarding:Boolean by BooleanPreference("isHideOnboarding", false)
    var appliedImageTextCategories:List<String> by GsonPreference("appliedImageTextCategories", object : TypeToken<List<String>>() {}.type)
    var isRated:Boolean by BooleanPreference("isRated", false)
    var shouldShowHowToUse:Boolean by BooleanPreference("shouldShowHowToUse", true)
    var feat_show_customization_image:Int by IntPreferenceDelegate(sharedPref,"feat_show_customization_image", 1)
    var copyClickCount:Int by IntPreferenceDelegate(sharedPref,"copyClickCount",0)
    var unlockedFontClick by IntPreferenceDelegate(sharedPref,"unlockedFontClick", 0)
    var hasShowSurveyOne:Boolean by  BooleanPreference("hasShowSurveyOne", false)

    /**
     * These per-category counters are kept apart from copyClickCount and unlockedFontClick under
     * their own keys.
     */
    var fontsRewardedVideoCount:Int by IntPreferenceDelegate(sharedPref,"fontsRewardedVideoCount",0)
    var themesRewardedVideoCount:Int by IntPreferenceDelegate(sharedPref,"themesRewardedVideoCount",0)

    /**
     * Base URL of the backend the Api talks to (KtorClient reads it once, when the Api is built).
     * It must end with "/".
     */
    var apiBaseUrl: String by StringPreferenceDelegate("apiBaseUrl", sharedPref, "http://192.168.1.10:3000/")


}
