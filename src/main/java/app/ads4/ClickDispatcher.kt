package app.ads4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.inputlanguage.InputLanguageItem
import app.languages.InputLanguageAdapter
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
import app.binding.FragmentCustomizationKeysBinding
import app.binding.FragmentSearchBinding
import app.binding.ImageFolder
import app.ui.adapters.ThemeAdapter2
import app.giphy.GiphyAdapter
import app.keyboard.ui2.StickerThumbnailModel
import app.work.tasks.StickerAdapter
import app.keyboard.ui2.FontAdapter
import app.keyboard.ui2.ColorAdapter

/**
 * One listener class serves many click sites. type picks the branch, and target and payload are
 * cast to what that branch expects. A wrong pairing is not caught at construction; it throws
 * ClassCastException on the first click.
 */
class ClickDispatcher(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any type outside 0 to 28 falls through to survey item selection, so an unknown code runs
        // that branch instead of failing.
        when (type) {
            // Copies the placement id of the debug interceptor to the clipboard.
            0 -> (target as TextView).context.getSystemService(Context.CLIPBOARD_SERVICE).run {
                (payload as DebugInterceptor).placement.id.let {
                    (this as ClipboardManager).setPrimaryClip(ClipData.newPlainText("label", it))
                }
            }
            // Throws if the theme model carries no keyboardModel.
            1 -> (target as ThemeAdapter2).onDownload((payload as Model).keyboardModel!!)
            // payload is passed without a cast, so StickerAdapter's onSelect decides what it
            // accepts.
            2 -> (target as StickerAdapter).onSelect((payload))
            3 -> (target as GiphyAdapter).onSelect((payload) as GiphyCategory)
            4 -> (target as InputLanguageAdapter).onSelectLanguage((payload) as InputLanguageItem)
            5 -> (target as FontAdapter).onSelect((payload as SpecialFontModel).font)
            6 -> (target as ColorAdapter).onSelect((payload as StickerThumbnailModel).model)
            // Here target is the binding and payload the fragment, unlike the adapter-first
            // branches around it.
            7 -> CustomizationKeysFragment.onCustomizeClick((target as FragmentCustomizationKeysBinding), payload as CustomizationKeysFragment, v)
            8 -> CustomizationKeyTypesAdapter.onKeyTypeClick(target as CustomizationKeyTypesAdapter, payload as SimpleButtonTypeColor, v)
            9 -> CustomizationColorAdapter.onColorItemClick(target as CustomizationColorAdapter, payload as ColorModel, v)
            // target is the folder and payload the fragment.
            10 -> PickImageFragment.toggleFolder(target as ImageFolder, payload as PickImageFragment, v)
            // The roles are reversed here: target is the model and payload the adapter.
            11 -> DrawTextBackgroundAdapter.onBackgroundClick(target as DrawTextBackgroundModel, payload as DrawTextBackgroundAdapter, v)
            12 -> DrawTextColorAdapter.onColorSelectClick(target as DrawTextColorAdapter, payload as ColorModel, v)
            // target is the draw-text type and payload the fragment.
            13 -> HomeSpecialFontFragment.onModeClick(target as DrawTextType, payload as HomeSpecialFontFragment, v)
            14 -> CarouselHotThemeAdapter.onModelClick(target as CarouselHotThemeAdapter, payload as KeyboardModel, v)
            15 -> ColorSearchAdapter.onColorClick(target as ColorSearchAdapter, payload as SearchColorModel, v)
            16 -> TextArtAdapter.onAdItemClick(target as TextArtAdapter, payload as AdModel2, v)
            17 -> RecommendedKaomojiAdapter.onKaomojiClick(target as RecommendedKaomojiAdapter, payload as ImageTextCategories, v)
            18 -> RecommendedStickerAdapter.onRowStickerClick(target as RecommendedStickerAdapter, payload as StickerModel, v)
            19 -> RecommendedTextArtAdapter.onTextArtClick(target as RecommendedTextArtAdapter, payload as ImageTextCategories, v)
            20 -> RecommendedThemeAdapter.onModelClicked(target as RecommendedThemeAdapter, payload as KeyboardModel, v)
            // target is the binding and payload the fragment, as in code 7.
            21 -> SearchFragment.onClearClick(target as FragmentSearchBinding, payload as SearchFragment, v)
            22 -> SearchSuggestionAdapter.bindClickListener(target as SearchSuggestionAdapter, payload as SearchSuggestionMap, v)
            // Codes 23 to 25 share SearchThemeAdapter, and the payload type decides which item
            // handler runs.
            23 -> SearchThemeAdapter.onGiphyItemClick(target as SearchThemeAdapter, payload as GiphyModel, v)
            24 -> SearchThemeAdapter.onPexelsItemClick(target as SearchThemeAdapter, payload as PexelsModel, v)
            25 -> SearchThemeAdapter.onKeyboardItemClick(target as SearchThemeAdapter, payload as KeyboardModel, v)
            26 -> KeyboardSettingAdapter.handleItemClick(target as KeyboardSettingAdapter, payload as KeyboardSettingModel, v)
            27 -> StickerInAppAdapter.onStickerClick(target as StickerInAppAdapter, payload as StickerModel, v)
            // target is the survey adapter and payload the dialog, which is the reverse of the
            // else branch's target-and-model pairing.
            28 -> DialogSurveyOne.onSendClicked(target as SurveyOneAdapter, payload as DialogSurveyOne, v)
            else -> SurveyOneAdapter.selectItem(target as SurveyOneAdapter, payload as SurveyOneModel, v)
        }
    }
}
