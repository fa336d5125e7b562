/*
 * A coroutine body that lays out the keyboard container for one KeyboardState. It shows the panel
 * for the state's page, hides the other panels and starts a KeyboardTintJob on the IO dispatcher.
 * It then chooses which category strip of the bottom bar is visible. It sets the keyboard
 * background to the theme drawable on MAIN and to a placeholder on other pages. It also turns the
 * font button half a circle while the special-font page is open. create stores the state in a
 * fresh instance, and invoke runs the body straight through. Each step re-reads the binding and
 * skips its work when views are missing.
 */
package app.keyboard.ui;


import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import com.norletor.phonekeyboard.databinding.KeyboardFontToolbarBinding;
import extensions.ViewExtensionsKt;

public final class CategoryViewUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseKeyboardService service;
    /**
     * Holds the KeyboardState given to create; invokeSuspend casts it back.
     */
    public Object state;

    public CategoryViewUpdater(BaseKeyboardService baseKeyboardService, Continuation continuation) {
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
        // The first argument must be a KeyboardState, or this cast throws.
        CategoryViewUpdater categoryViewUpdater = (CategoryViewUpdater) create((KeyboardState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so it finishes before invoke returns and the return
        // value is always Unit.
        categoryViewUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        KeyboardState state = (KeyboardState) this.state;
        BaseKeyboardService instance = BaseKeyboardService.instance;
        // The service must be a KeyboardIMEV2, or this cast throws.
        KeyboardIMEV2 ime = (KeyboardIMEV2) this.service;
        KeyboardContainerBinding keyboardContainerBinding = ime.binding;
        KeyboardPage keyboardPage = state.type;
        if (keyboardContainerBinding != null) {
            // Eleven pages, each paired with its own panel. mapOf keeps one entry per key. If the
            // current page had no entry here, every panel would be hidden and the main keyboard
            // left invisible.
            Pair[] pairArr = {new Pair(KeyboardPage.MAIN, keyboardContainerBinding.mainKeyboard), new Pair(KeyboardPage.STICKER, keyboardContainerBinding.stickerKeyboard), new Pair(KeyboardPage.CLIPBOARD, keyboardContainerBinding.clipboardKeyboard), new Pair(KeyboardPage.LANGUAGE, keyboardContainerBinding.languageKeyboard), new Pair(KeyboardPage.TEXT_ART, keyboardContainerBinding.textArtKeyboard), new Pair(KeyboardPage.CHOOSE_THEME, keyboardContainerBinding.chooseThemeKeyboard), new Pair(KeyboardPage.EMOJI, keyboardContainerBinding.emojiKeyboard), new Pair(KeyboardPage.KAOMOJI, keyboardContainerBinding.kaomojiKeyboard), new Pair(KeyboardPage.GIPHY, keyboardContainerBinding.giphyKeyboard), new Pair(KeyboardPage.SPEECH_RECOGNIZER, keyboardContainerBinding.speechKeyboard), new Pair(KeyboardPage.SPECIAL_FONT, keyboardContainerBinding.specialFontKeyboard)};
            // only the page of the current state stays visible
            for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(pairArr).entrySet()) {
                if (entry.getKey() == keyboardPage) {
                    ViewExtensionsKt.show((View) entry.getValue());
                } else if (entry.getKey() == KeyboardPage.MAIN) {
                    // The main keyboard keeps its size while hidden: the panels take their height from it.
                    ((View) entry.getValue()).setVisibility(View.INVISIBLE);
                } else {
                    ViewExtensionsKt.hide((View) entry.getValue());
                }
            }
            // The tint job is launched before the bottom-bar changes but runs on the IO
            // dispatcher. Its timing relative to the rest of this body is not fixed.
            BuildersKt.launch(ime.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new KeyboardTintJob(keyboardContainerBinding, ime, state));
            KeyboardContainerBinding keyboardContainerBinding2 = ime.binding;
            if (keyboardContainerBinding2 != null) {
                LinearLayout clBottomView = keyboardContainerBinding2.clBottomView;
                TextView tvGoToFont = keyboardContainerBinding2.tvGoToFont;
                // On MAIN the whole bottom bar and the go-to-font label are hidden, and no strip
                // is chosen.
                if (keyboardPage == KeyboardPage.MAIN) {
                    ViewExtensionsKt.hide(clBottomView);
                    ViewExtensionsKt.hide(tvGoToFont);
                } else {
                    ViewExtensionsKt.show(clBottomView);
                    RecyclerView rvKaomojiCategoryList = keyboardContainerBinding2.rvKaomojiCategoryList;
                    // Every strip and label is hidden first, so at most one of them is visible
                    // after the switch.
                    ViewExtensionsKt.hide(rvKaomojiCategoryList);
                    RecyclerView rvTextArtCategoryList = keyboardContainerBinding2.rvTextArtCategoryList;
                    ViewExtensionsKt.hide(rvTextArtCategoryList);
                    RecyclerView rvStickerThumbnail = keyboardContainerBinding2.rvStickerThumbnail;
                    ViewExtensionsKt.hide(rvStickerThumbnail);
                    RecyclerView rvEmojiCategoryAdapter = keyboardContainerBinding2.rvEmojiCategoryAdapter;
                    ViewExtensionsKt.hide(rvEmojiCategoryAdapter);
                    TextView tvLanguageMore = keyboardContainerBinding2.tvLanguageMore;
                    ViewExtensionsKt.hide(tvLanguageMore);
                    ViewExtensionsKt.hide(tvGoToFont);
                    // The cases match KeyboardPage ordinals, so reordering that enum changes which
                    // page gets which strip. Ordinals with no case leave all strips hidden. For
                    // example, ordinal 6, 8 or 10 shows only the go-to-font label.
                    switch (keyboardPage.ordinal()) {
                        case 1:
                            ViewExtensionsKt.show(rvStickerThumbnail);
                            break;
                        case 2:
                            ViewExtensionsKt.show(rvEmojiCategoryAdapter);
                            break;
                        case 4:
                            ViewExtensionsKt.show(tvLanguageMore);
                            break;
                        case 5:
                            ViewExtensionsKt.show(rvTextArtCategoryList);
                            break;
                        case 6:
                        case 8:
                        case 10:
                            ViewExtensionsKt.show(tvGoToFont);
                            break;
                        case 7:
                            ViewExtensionsKt.show(rvKaomojiCategoryList);
                            break;
                    }
                }
            }
        }
        KeyboardContainerBinding keyboardContainerBinding3 = ime.binding;
        if (keyboardContainerBinding3 != null) {
            View searchLayout = keyboardContainerBinding3.keyboardBackground;
            if (searchLayout != null) {
                // Applied on every emission, so leaving MAIN swaps the theme background for the
                // placeholder, and returning to MAIN restores it.
                searchLayout.setBackground(keyboardPage == KeyboardPage.MAIN ? ime.getBackgroundDrawable() : ime.getPlaceholderDrawable());
            }
        }
        KeyboardContainerBinding keyboardContainerBinding4 = this.service.binding;
        if (keyboardContainerBinding4 != null) {
            KeyboardFontToolbarBinding clipboardItemBinding = keyboardContainerBinding4.fontToolbar;
            if (clipboardItemBinding != null) {
                View imageView = (ImageView) clipboardItemBinding.fontButton;
                if (imageView != null) {
                    // The rotation is set as an absolute value rather than added, so repeated
                    // states for the same page leave the button at 180 or 0 degrees.
                    if (keyboardPage == KeyboardPage.SPECIAL_FONT) {
                        imageView.setRotation(180.0f);
                    } else {
                        imageView.setRotation(0.0f);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
