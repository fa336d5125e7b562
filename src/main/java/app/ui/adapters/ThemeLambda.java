/*
 * Adds a themeName parameter to an ad placement for a captured keyboard theme, with caseId
 * choosing which code path builds it. Cases 0, 1, 2 and every unlisted case write categoryId, an
 * underscore and name directly; for example, category 3 and name Neon give 3_Neon. Cases 3 and 4
 * hand the same work to helpers on other screens and return whatever those helpers return; the
 * other paths return Unit. ThemeAdLambda uses case 5, which reaches the default path.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function1;

import flow.KeyboardCompanion;

import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionPagerAdapter;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment$setupView$1$5;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import app.placement.AdPlacementBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeLambda implements Function1 {
    /**
     * 0 to 4 have their own branches; every other value uses the shared path at the end.
     */
    public final int caseId;
    public final KeyboardModel keyboardModel;

    public ThemeLambda(KeyboardModel keyboardModel, int caseId) {
        this.caseId = caseId;
        this.keyboardModel = keyboardModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        KeyboardModel keyboardModel = this.keyboardModel;
        // The cast happens before the switch, so a non-placement argument throws in every case.
        AdPlacementBuilder placement = (AdPlacementBuilder) obj;
        switch (caseId) {
            case 0: {
                int defaultIndex = ChooseThemeKeyboard.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(keyboardModel, "$it");
                Intrinsics.checkNotNullParameter(placement, "$this$placement");
                placement.put("themeName", keyboardModel.getCategoryId() + "_" + keyboardModel.getName());
                return unit;
            }
            case 1: {
                int defaultIndex = ChooseThemeKeyboard.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(keyboardModel, "$it");
                Intrinsics.checkNotNullParameter(placement, "$this$placement");
                placement.put("themeName", keyboardModel.getCategoryId() + "_" + keyboardModel.getName());
                return unit;
            }
            case 2: {
                int defaultIndex = ChooseThemeKeyboard.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(keyboardModel, "$it");
                Intrinsics.checkNotNullParameter(placement, "$this$placement");
                placement.put("themeName", keyboardModel.getCategoryId() + "_" + keyboardModel.getName());
                return unit;
            }
            case 3:
                return MyCollectionPagerAdapter.putThemeNameParam(keyboardModel, (AdPlacementBuilder) obj);
            case 4:
                return ThemePreviewFragment$setupView$1$5.trackThemeName(keyboardModel, (AdPlacementBuilder) obj);
        }
        // Reached for every caseId above 4, including the 5 passed from ThemeAdLambda.
        KeyboardCompanion keyboardCompanion = KeyboardIMEV2.Companion;
        Intrinsics.checkNotNullParameter(keyboardModel, "$model");
        Intrinsics.checkNotNullParameter(placement, "$this$placement");
        placement.put("themeName", keyboardModel.getCategoryId() + "_" + keyboardModel.getName());
        return unit;
    }
}
