/*
 * Bundles thirty stateless one-argument callbacks behind a single Function1, picked by kind alone.
 * Most branches cast the argument and forward it to a static handler in _ApiImpl, a view model, a
 * fragment or an adapter, and return whatever that handler returns. Kinds 1 to 6, 8 and 9 only run
 * a parameter check and return Unit, and kind 7 returns its string unchanged. Since kind is the
 * only state captured, instances with the same kind behave the same and can be shared.
 */
package com.norletor.phonekeyboard.data.remote;

import F5.AdPlacementBuilder;

import L9.Function1;

import T1.AdSession;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextKeyboard;
import com.norletor.phonekeyboard.keyboard.language.LanguageKeyboard;
import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2;
import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;
import com.norletor.phonekeyboard.presentation.ActivityViewModel;
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel;
import com.norletor.phonekeyboard.presentation.custom.SimpleButtonType;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationAutoAdapter;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationLensFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationSoundsFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationKeyTypesAdapter;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationKeysAdapter;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.SimpleButtonTypeColor;
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationColorAdapter;
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedAdapter;
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;

import v5.Intrinsics;

import y9.Unit;

import z8.AdPlacement;

public final class ClickActionLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;

    /**
     * A kind above 28 or below 0 selects the RecommendedAdapter branch.
     */
    public ClickActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared return value for the branches that do nothing beyond the parameter check.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return _ApiImpl.configureDefaultPlacement((AdPlacement) obj);
            case 1:
                // Kinds 1 to 4 and 9 do nothing but the parameter check before returning Unit.
                Intrinsics.checkNotNullParameter((KeyboardModel) obj, "it");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((ImageTextCategories) obj, "it");
                return unit;
            case 4:
                // Kinds 3 and 4 behave identically; both take ImageTextCategories.
                Intrinsics.checkNotNullParameter((ImageTextCategories) obj, "it");
                return unit;
            case 5:
                {
                    // Kinds 5, 6 and 8 each cast to a different type, so the wrong object fails
                    // with ClassCastException before the parameter check is reached.
                    AdSession session = (AdSession) obj;
                    int stability = ImageTextKeyboard.stability;
                    Intrinsics.checkNotNullParameter(session, "it");
                    return unit;
                }
            case 6:
                {
                    KeyboardLanguage language = (KeyboardLanguage) obj;
                    int stability = LanguageKeyboard.stability;
                    Intrinsics.checkNotNullParameter(language, "it");
                    return unit;
                }
            case 7:
                {
                    // Kind 7 is an identity mapping on strings: passing "abc" returns that same
                    // reference rather than Unit.
                    String text = (String) obj;
                    int stability = MainKeyboardV2.stability;
                    Intrinsics.checkNotNullParameter(text, "it");
                    return text;
                }
            case 8:
                {
                    StickerModel model = (StickerModel) obj;
                    int stability = StickerKeyboard.stability;
                    Intrinsics.checkNotNullParameter(model, "it");
                    return unit;
                }
            case 9:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 10:
                // From here on, every branch forwards the cast argument to a static handler and
                // returns its result, so the return type depends on the handler.
                return ActivityViewModel.onPositionSelected((Integer) obj);
            case 11:
                return CustomizationViewModel.onItemComponentSelected((ItemComponentLocal) obj);
            case 12:
                return CustomizationAutoAdapter.onAutoComponentClicked((AutoComponent) obj);
            case 13:
                return CustomizationAutoAdapter.onAutoComponentSelected((AutoComponent) obj);
            case 14:
                // Kinds 14 to 17 all take an AdPlacementBuilder and differ only in which
                // CustomizationKeysFragment configuration they apply.
                return CustomizationKeysFragment.configureTopPlacement((AdPlacementBuilder) obj);
            case 15:
                return CustomizationKeysFragment.configureBottomPlacement((AdPlacementBuilder) obj);
            case 16:
                return CustomizationKeysFragment.configureApplyPlacement((AdPlacementBuilder) obj);
            case 17:
                return CustomizationKeysFragment.configureBackPlacement((AdPlacementBuilder) obj);
            case 18:
                // Kinds 18 to 21 and 25 to 26 pair an onAdSessionStarted and an
                // onAdSessionFinished handler per screen, both taking the same AdSession type.
                return CustomizationLensFragment.onAdSessionStarted((AdSession) obj);
            case 19:
                return CustomizationLensFragment.onAdSessionFinished((AdSession) obj);
            case 20:
                return CustomizationSoundsFragment.onAdSessionStarted((AdSession) obj);
            case 21:
                return CustomizationSoundsFragment.onAdSessionFinished((AdSession) obj);
            case 22:
                // Kinds 22 to 24 and 28 are adapter item clicks, each cast to that adapter's own
                // item model.
                return CustomizationDownloadAdapter.onDownloadItemClicked((ItemComponentLocal) obj);
            case 23:
                return CustomizationKeyTypesAdapter.onKeyTypeClicked((SimpleButtonTypeColor) obj);
            case 24:
                return CustomizationKeysAdapter.onKeyClicked((SimpleButtonType) obj);
            case 25:
                return CustomizationCameraFragment.onAdSessionStarted((AdSession) obj);
            case 26:
                return CustomizationCameraFragment.onAdSessionFinished((AdSession) obj);
            case 27:
                return CustomizationCameraFragment.configurePlacement((AdPlacementBuilder) obj);
            case 28:
                return CustomizationColorAdapter.onColorClicked((ColorModel) obj);
            // Covers kind 29 and any unlisted value, such as 40 or -1; the argument is then read
            // as a String.
            default:
                return RecommendedAdapter.onRecommendationClicked((String) obj);
        }
    }
}
