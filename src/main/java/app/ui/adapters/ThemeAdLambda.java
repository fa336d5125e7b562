/*
 * Runs an action for a keyboard theme once an AdSession is delivered, with caseId choosing the
 * action. Both actions first null-check the captured screen, model and session, then do nothing
 * unless the screen's service is a running KeyboardIMEV2. Case 0 turns on the ad request state and
 * sends an analytics event whose parameters come from a ThemeLambda. Every other case opens a
 * fixed navigation destination with position 0 and the theme id, through the current
 * MainActivity's NavController when an activity has started, or through a pending intent built
 * from the input method service otherwise. Every exception, checked or not, is rethrown as it is.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function1;

import navigation.NavController;
import navigation.NavOptions;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.home.MainFragment;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import ads.AdRequestBuilder;

import app.ads2.AdSession;

import activity.ActivityTracker;

import app.analytics.Analytics;

import bundles.BundleUtils;

import deeplink.NavIntentBuilder;

import lang.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeAdLambda implements Function1 {
    /**
     * 0 selects the analytics action; any other value selects navigation.
     */
    public final int caseId;
    public final ChooseThemeKeyboard chooseThemeKeyboard;
    public final KeyboardModel keyboardModel;

    public ThemeAdLambda(ChooseThemeKeyboard chooseThemeKeyboard, KeyboardModel keyboardModel, int caseId) {
        this.caseId = caseId;
        this.chooseThemeKeyboard = chooseThemeKeyboard;
        this.keyboardModel = keyboardModel;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            int caseId = this.caseId;
            KeyboardModel keyboardModel = this.keyboardModel;
            ChooseThemeKeyboard chooseThemeKeyboard = this.chooseThemeKeyboard;
            switch (caseId) {
                case 0:
                    AdSession session = (AdSession) obj;
                    int defaultIndex = ChooseThemeKeyboard.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(chooseThemeKeyboard, "this$0");
                    Intrinsics.checkNotNullParameter(keyboardModel, "$it");
                    // These checks throw before any side effect when a captured value or the
                    // session is null.
                    Intrinsics.checkNotNullParameter(session, "ad");
                    // A service of another type throws ClassCastException; a null service makes
                    // the call a no-op.
                    KeyboardIMEV2 keyboardIME = (KeyboardIMEV2) chooseThemeKeyboard.service;
                    if (keyboardIME != null) {
                        AdRequestBuilder.Companion.getClass();
                        // The ad request state is enabled before the event is tracked.
                        AdRequestBuilder.getInstance().getState().enabled = true;

                        // ThemeLambda with case 5 falls into its default branch, which puts the
                        // themeName parameter.
                        Analytics.track("scThemeFromKeyboard",
                                null,
                                new ThemeLambda(keyboardModel, 5),
                                new com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtLambda(22, keyboardModel, keyboardIME), 14);
                    }
                    return unit;
                default:
                    session = (AdSession) obj;
                    defaultIndex = ChooseThemeKeyboard.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(chooseThemeKeyboard, "this$0");
                    Intrinsics.checkNotNullParameter(keyboardModel, "$it");
                    Intrinsics.checkNotNullParameter(session, "ad");
                    keyboardIME = (KeyboardIMEV2) chooseThemeKeyboard.service;
                    if (keyboardIME != null) {
                        ActivityTracker current = MainApplication.activityTracker;
                        if (current.hasStartedActivity()) {
                            // If the current activity or its NavController is null, nothing
                            // happens and no fallback intent is sent.
                            MainActivity mainActivity = (MainActivity) current.currentActivity;
                            if (mainActivity != null) {
                                NavController navController = mainActivity.navController();
                                if (navController != null) {
                                    MainFragment.Companion companion = MainFragment.Companion;
                                    // Arguments pair the position key with 0 and the data key with
                                    // the theme id.
                                    navController.navigate(2131296743,
                                            BundleUtils.bundleOf(new Pair[] {
                                                    new Pair(companion.getPOSITION_GO_TO_KEY(),        0),
                                                    new Pair(companion.getDATA_SCREEN_NAV(),        keyboardModel.getId())
                                            })
                                            ,new NavOptions(false, false, 2131296743, true,
                                                    false, -1, -1, -1, -1));
                                }
                            }
                        } else {
                            // Without a started activity, the same destination and arguments are
                            // delivered through a pending intent created from the service.
                            var intentBuilder = new NavIntentBuilder(keyboardIME);
                            intentBuilder.setGraph();
                            NavIntentBuilder.setDestination(intentBuilder, 2131296743);
                            MainFragment.Companion companion = MainFragment.Companion;
                            intentBuilder.setArguments(
                                    BundleUtils.bundleOf(new Pair[] {
                                            new Pair(companion.getPOSITION_GO_TO_KEY(), 0),
                                            new Pair(companion.getDATA_SCREEN_NAV(), keyboardModel.getId())
                                    })
                            );

                            var pending = intentBuilder.createPendingIntent();
                            // Any exception from sending reaches the catch below and is rethrown
                            // unchanged.
                            pending.send();
                        }
                    }
                    return unit;
            }

        } catch (Throwable th) {
            // rethrow never returns normally; its return type only lets this line be written as a
            // throw.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)  throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without wrapping
        // or a throws clause.
        throw (T) throwable;
    }
}
