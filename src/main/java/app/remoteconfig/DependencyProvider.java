/*
 * One Function0 class that stands for many small callbacks: the integer given to the constructor
 * selects which branch invoke runs and what it returns. Most branches either return Unit after
 * touching a static field, or delegate to a static factory on a screen, adapter or helper class
 * and return that result. The selector is final, so an instance runs the same branch on every
 * call.
 */
package app.remoteconfig;

import reflect.KProperty;

import android.content.Context;

import ads.AdRequestBuilder;

import app.crash.HakiConfig;

import app.update.AppUpdateEmergencyObserver;

import startup.StartupTrigger;

import com.norletor.phonekeyboard.data.remote.KeyboardModelHelper;
import com.norletor.phonekeyboard.keyboard.language.LanguageKeyboard;
import com.norletor.phonekeyboard.keyboard.speechrecognizer.SpeechRecognizerKeyboard;
import com.norletor.phonekeyboard.presentation.ActivityViewModel;
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialog;
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationColorAdapter;
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedAdapter;
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedCategoryAdapter;
import com.norletor.phonekeyboard.presentation.customcamera.custom.CameraFragment;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundAdapter;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextColorAdapter;
import com.norletor.phonekeyboard.presentation.exitapp.ExitAppFragment;
import com.norletor.phonekeyboard.presentation.language.LanguageAdapter;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionFragment;
import com.norletor.phonekeyboard.presentation.rating.HakiRatingBar;

import functions.Function0;

import lang.Unit;

public final class DependencyProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other
     * value, including negatives, takes the default branch.
     */
    public final int key;

    public DependencyProvider(int i) {
        this.key = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.key) {
            case 0:
                // Opens the preferences file named haki-remote-config from the static context read
                // here. If that context is still null, the call throws IllegalStateException
                // instead of returning.
                Context context = com.facebook.imageutils.d_2.a;
                if (context != null) {
                    return context.getSharedPreferences("haki-remote-config", 0);
                }
                throw new IllegalStateException("Haki has not been initialized.");
            case 1:
                KProperty[] kPropertyArr = AppUpdateEmergencyObserver.properties;
                // Sets the enabled flag on the ad request builder's state and sets the app update
                // type to "none", then returns Unit.
                AdRequestBuilder.instance.getClass();
                AdRequestBuilder.getInstance().getState().enabled = true;
                HakiConfig.instance.setAppUpdateType("none");
                return unit;
            case 2:
                {
                    // Reading the field makes sure the class is loaded.
                    int classInit = StartupTrigger.CLASS_INIT;
                    return unit;
                }
            case 3:
                // Cases 3 to 5 return whatever the KeyboardModelHelper loaders return, as a plain
                // Object the caller must cast.
                return KeyboardModelHelper.loadKeyboardModelList();
            case 4:
                return KeyboardModelHelper.loadCategoryList();
            case 5:
                return KeyboardModelHelper.loadStickerList();
            case 6:
                return unit;
            case 7:
                {
                    // Cases 7 to 9 read a static field only for its side effect, as in case 2, and
                    // return Unit; cases 8 and 9 run identical code.
                    int defaultIndex = LanguageKeyboard.DEFAULT_INDEX;
                    return unit;
                }
            case 8:
                {
                    int classInit = SpeechRecognizerKeyboard.CLASS_INIT;
                    return unit;
                }
            case 9:
                {
                    int classInit = SpeechRecognizerKeyboard.CLASS_INIT;
                    return unit;
                }
            case 10:
                // Cases 10 to 28 return the static factory's result unchanged, so the caller
                // receives whatever object that class builds.
                return ActivityViewModel.unitOne();
            case 11:
                return ActivityViewModel.unitTwo();
            case 12:
                return ActivityViewModel.unitThree();
            case 13:
                return ActivateKeyboardDialog.defaultSuccess();
            case 14:
                return ActivateKeyboardDialogFragment.defaultSuccess();
            case 15:
                return CustomizationColorAdapter.defaultOnClickColorPicker();
            case 16:
                return RecommendedAdapter.ignoreActionCallback();
            case 17:
                return RecommendedAdapter.ignoreEventCallback();
            case 18:
                return RecommendedCategoryAdapter.noOpCallback();
            case 19:
                return RecommendedCategoryAdapter.noOpAction();
            case 20:
                return CameraFragment.noOpSecond();
            case 21:
                return CameraFragment.noOpFirst();
            case 22:
                return DrawTextBackgroundAdapter.noOpBackgroundAction();
            case 23:
                return DrawTextColorAdapter.defaultColorPickerAction();
            case 24:
                return ExitAppFragment.noOpCallback();
            case 25:
                return LanguageAdapter.returnUnit();
            case 26:
                return MyCollectionFragment.createInlineListAdLayout();
            case 27:
                return MyCollectionFragment.createInlineListAd();
            case 28:
                return HakiRatingBar.noopStartAnimate();
            default:
                // Key 29 and any key outside 0 to 28 end here; for example, new
                // DependencyProvider(42).invoke() makes the same call as key 29.
                return HakiRatingBar.noopCompleteAnimate();
        }
    }
}
