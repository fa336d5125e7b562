/*
 * Turns a View click into one of two actions chosen by type. The caller fixes target and payload
 * when building the listener, and onClick casts them to the types its branch needs. Type 0 uses a
 * TextView and a DebugInterceptor. Type 1 uses a ThemeAdapter2 and a Model. Any other type ignores
 * the click.
 */
package app.ads4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.inputlanguage.InputLanguageItem
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.data.search.SearchColorModel
import com.norletor.phonekeyboard.data.search.SearchSuggestionMap
import com.norletor.phonekeyboard.keyboard.choosetheme.Model
import com.norletor.phonekeyboard.keyboard.giphy.GiphyCategory
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysFragment
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationKeyTypesAdapter
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.SimpleButtonTypeColor
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationColorAdapter
import com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageFragment
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundAdapter
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundModel
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextColorAdapter
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextType
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontFragment
import com.norletor.phonekeyboard.presentation.homefrag.CarouselHotThemeAdapter
import com.norletor.phonekeyboard.presentation.homefrag.ColorSearchAdapter
import com.norletor.phonekeyboard.presentation.hometextart.TextArtAdapter
import com.norletor.phonekeyboard.presentation.recommended.RecommendedKaomojiAdapter
import com.norletor.phonekeyboard.presentation.recommended.RecommendedStickerAdapter
import com.norletor.phonekeyboard.presentation.recommended.RecommendedTextArtAdapter
import com.norletor.phonekeyboard.presentation.recommended.RecommendedThemeAdapter
import com.norletor.phonekeyboard.presentation.search.SearchFragment
import com.norletor.phonekeyboard.presentation.search.SearchSuggestionAdapter
import com.norletor.phonekeyboard.presentation.search.SearchThemeAdapter
import com.norletor.phonekeyboard.presentation.setting.KeyboardSettingAdapter
import com.norletor.phonekeyboard.presentation.setting.KeyboardSettingModel
import com.norletor.phonekeyboard.presentation.sticker.StickerInAppAdapter
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne
import com.norletor.phonekeyboard.presentation.survey.SurveyOneAdapter
import com.norletor.phonekeyboard.presentation.survey.SurveyOneModel
import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import app.ui.adapters.ThemeAdapter2
import app.giphy.GiphyAdapter
import app.keyboard.ui2.StickerThumbnailModel

/**
 * target and payload are untyped, so a wrong pairing with type is not caught when the dispatcher
 * is built. The cast in onClick throws ClassCastException on the first click instead. For example,
 * type 1 with a TextView target fails at the ThemeAdapter2 cast.
 */
class ClickDispatcher(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The clicked view v is never read, and each branch uses only the stored target and payload.
     * In type 0 the TextView only supplies a Context for the clipboard service, and the clip is
     * stored as plain text under the label "label".
     */
    override fun onClick(v: View) {
        // Any other type does nothing.
        when (type) {
            // Copies the placement id of the debug interceptor to the clipboard.
            0 -> (target as TextView).context.getSystemService(Context.CLIPBOARD_SERVICE).run {
                (payload as DebugInterceptor).placement.placementId.let {
                    (this as ClipboardManager).setPrimaryClip(ClipData.newPlainText("label", it))
                }
            }
            // keyboardModel is forced non-null, so a Model whose keyboardModel is null throws
            // NullPointerException before onDownload is reached.
            1 -> (target as ThemeAdapter2).onDownload((payload as Model).keyboardModel!!)
        }
    }
}
