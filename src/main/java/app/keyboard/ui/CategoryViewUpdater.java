package app.keyboard.ui;

import V9.Q_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import app.binding.KeyboardContainerBinding;
import app.panel.ClipboardItemBinding;
import app.utils.DensityUtils;

import t5.r_2;
import y9.h_2;
import y9.w_2;
import z9.y_2;

/**
 * Applies a KeyboardState. It shows only the current page's keyboard and starts the category job.
 * It then sets the bottom bar, the search background and the extra panel icon rotation.
 */
public final class CategoryViewUpdater extends E9.i_2 implements L9.p_2 {
    public final BaseKeyboardService service;
    public Object state;

    public CategoryViewUpdater(BaseKeyboardService baseKeyboardService, Continuation<? super CategoryViewUpdater> continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CategoryViewUpdater categoryViewUpdater = new CategoryViewUpdater(this.service, continuation);
        categoryViewUpdater.state = obj;
        return categoryViewUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryViewUpdater categoryViewUpdater = (CategoryViewUpdater) create((KeyboardState) obj, (Continuation) obj2);
        w_2 unit = w_2.a;
        categoryViewUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.g_2.M(obj);
        KeyboardState state = (KeyboardState) this.state;
        BaseKeyboardService instance = BaseKeyboardService.instance;
        // The service must be a KeyboardIMEV2; any other subclass fails here with
        // ClassCastException.
        KeyboardIMEV2 ime = (KeyboardIMEV2) this.service;
        KeyboardContainerBinding keyboardContainerBinding = ime.binding;
        KeyboardPage keyboardPage = state.type;
        if (keyboardContainerBinding != null) {
            // A page not listed here matches no entry, so every keyboard in this table is hidden.
            h_2[] pairArr = {new h_2(KeyboardPage.MAIN, keyboardContainerBinding.mainKeyboard), new h_2(KeyboardPage.STICKER, keyboardContainerBinding.stickerKeyboard), new h_2(KeyboardPage.CLIPBOARD, keyboardContainerBinding.clipboardKeyboard), new h_2(KeyboardPage.LANGUAGE, keyboardContainerBinding.languageKeyboard), new h_2(KeyboardPage.TEXT_ART, keyboardContainerBinding.textArtKeyboard), new h_2(KeyboardPage.CHOOSE_THEME, keyboardContainerBinding.chooseThemeKeyboard), new h_2(KeyboardPage.EMOJI, keyboardContainerBinding.emojiKeyboard), new h_2(KeyboardPage.KAOMOJI, keyboardContainerBinding.kaomojiKeyboard), new h_2(KeyboardPage.GIPHY, keyboardContainerBinding.giphyKeyboard), new h_2(KeyboardPage.SPECIAL_FONT, keyboardContainerBinding.specialFontKeyboard)};
            // only the page of the current state stays visible
            for (Map.Entry entry : (Set<Map.Entry>) y_2.c0(pairArr).entrySet()) {
                if (entry.getKey() == keyboardPage) {
                    DensityUtils.show((View) entry.getValue());
                } else {
                    DensityUtils.hide((View) entry.getValue());
                }
            }
            // The category job is launched and not awaited, so the view changes below may run
            // before it finishes.
            r_2.e0(ime.scope, Q_2.c, null, new CategoryUpdateJob(keyboardContainerBinding, ime, state, null), 2);
            KeyboardContainerBinding keyboardContainerBinding2 = ime.binding;
            if (keyboardContainerBinding2 != null) {
                LinearLayout clBottomView = keyboardContainerBinding2.clBottomView;
                TextView tvGoToFont = keyboardContainerBinding2.tvGoToFont;
                // The main page hides the whole bottom bar and the font shortcut.
                if (keyboardPage == KeyboardPage.MAIN) {
                    DensityUtils.hide(clBottomView);
                    DensityUtils.hide(tvGoToFont);
                } else {
                    // Every category bar and shortcut is hidden first, so at most one is visible
                    // after the switch.
                    DensityUtils.show(clBottomView);
                    RecyclerView rvKaomojiCategoryList = keyboardContainerBinding2.rvKaomojiCategoryList;
                    DensityUtils.hide(rvKaomojiCategoryList);
                    RecyclerView rvTextArtCategoryList = keyboardContainerBinding2.rvTextArtCategoryList;
                    DensityUtils.hide(rvTextArtCategoryList);
                    RecyclerView rvStickerThumbnail = keyboardContainerBinding2.rvStickerThumbnail;
                    DensityUtils.hide(rvStickerThumbnail);
                    RecyclerView rvEmojiCategoryAdapter = keyboardContainerBinding2.rvEmojiCategoryAdapter;
                    DensityUtils.hide(rvEmojiCategoryAdapter);
                    TextView tvLanguageMore = keyboardContainerBinding2.tvLanguageMore;
                    DensityUtils.hide(tvLanguageMore);
                    DensityUtils.hide(tvGoToFont);
                    // Cases follow the declaration order of KeyboardPage, so reordering or
                    // inserting constants changes which bar appears. Ordinals 3, 9 and above 10
                    // match no case and leave the bottom bar with none of these shown.
                    switch (keyboardPage.ordinal()) {
                        case 1:
                            DensityUtils.show(rvStickerThumbnail);
                            break;
                        case 2:
                            DensityUtils.show(rvEmojiCategoryAdapter);
                            break;
                        case 4:
                            DensityUtils.show(tvLanguageMore);
                            break;
                        case 5:
                            DensityUtils.show(rvTextArtCategoryList);
                            break;
                        case 6:
                        // Three pages share the font shortcut.
                        case 8:
                        case 10:
                            DensityUtils.show(tvGoToFont);
                            break;
                        case 7:
                            DensityUtils.show(rvKaomojiCategoryList);
                            break;
                    }
                }
            }
        }
        // Runs whether or not the binding was null above. The main page gets backgroundDrawable
        // and every other page gets placeholderDrawable.
        KeyboardContainerBinding keyboardContainerBinding3 = ime.binding;
        if (keyboardContainerBinding3 != null) {
            View searchLayout = keyboardContainerBinding3.searchLayout;
            if (searchLayout != null) {
                searchLayout.setBackground(keyboardPage == KeyboardPage.MAIN ? ime.backgroundDrawable : ime.placeholderDrawable);
            }
        }
        KeyboardContainerBinding keyboardContainerBinding4 = this.service.binding;
        if (keyboardContainerBinding4 != null) {
            ClipboardItemBinding clipboardItemBinding = keyboardContainerBinding4.extraPanel;
            if (clipboardItemBinding != null) {
                View imageView = (ImageView) clipboardItemBinding.icon;
                if (imageView != null) {
                    // Only the special font page turns the icon 180 degrees. Every other page
                    // resets it to 0, so leaving that page restores it.
                    if (keyboardPage == KeyboardPage.SPECIAL_FONT) {
                        imageView.setRotation(180.0f);
                    } else {
                        imageView.setRotation(0.0f);
                    }
                }
            }
        }
        return w_2.a;
    }
}
