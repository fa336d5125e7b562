/*
 * Builds debug-screen sections and small callbacks from one class whose kind value picks a branch
 * in invoke. Kinds 11 to 14 turn a Context into a RowBuilder section of rows: basic info, a remote
 * debugger toggle, and the AdMob and AppLovin ad unit IDs. Kind 18 picks the AdEnableConfig
 * variant for the running app version, and kind 5 takes the fullscreen ad lock. Several other
 * kinds only null-check their argument and return Unit. Each kind casts the argument to its own
 * type, so a caller passing another type gets a ClassCastException.
 */
package ads;

import android.content.Context;

import app.ads2.AdLock;
import app.ads2.AdPool;
import app.ads2.AdRequest2;
import app.ads2.AdSession;
import app.ads2.AdSlot;
import app.ads2.AdVisitorGroup;
import app.ads2.DisableAdsOption;
import app.ads2.FullscreenAd;
import app.ads3.AppOpenManager;

import app.ads3.MediationState;
import app.ads3.SdkManager;
import app.ads4.TrackingInterceptor;

import app.analytics.Analytics;
import app.analytics.EventLogger;

import app.core.GsonProvider;
import app.core.ScopesKt;
import app.crash.AdUnitRegistry;
import app.crash.HakiConfig;



import app.misc.SecretMasker;



import app.placement.AdPlacementBuilder;
import app.remoteconfig.RemoteConfigManager2;

import app.ui.handlers.LoadTextCoroutine;
import app.ui.handlers.PresetRows;
import app.ui.handlers.RowBuilder;
import app.ui.handlers.SwitchRow;
import app.ui.handlers.TextInputRow;
import app.ui.handlers.ValueActionHandler;
import com.android.haki.ads.base.HakiAdView;

import app.util.ContextUtils;

import com.android.haki.ads.config.AdEnableConfig;
import com.android.haki.ads.config.PlacementPrimaryConfig;
import com.norletor.phonekeyboard.data.remote.KtorClient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import timber.log.Timber;



import zerobranch.androidremotedebugger.AndroidRemoteDebugger;


/* Dispatches to one of several lambda bodies, selected by kind. */
public final class DebugPageBuilder implements Function1 {
    public final int kind;

    /**
     * kind is not range-checked. Any value without a case returns Unit.
     */
    public DebugPageBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * The result is Unit, a Boolean, a RowBuilder section, a JSON String, the argument itself or
     * an AdEnableConfig, depending on kind, so callers must cast it according to the kind they
     * built.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 10 only null-check the AdPlacementBuilder receiver and leave it
                // unchanged.
                Intrinsics.checkNotNullParameter((AdPlacementBuilder) obj, "<this>");
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((AdPlacementBuilder) obj, "<this>");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((AdVisitorGroup) obj, "<this>");
                return unit;
            case 3: {
                AdSlot adSlot = (AdSlot) obj;
                int initialFlag = AdPool.initialFlag;
                // XOR with true negates, so the result is true when the slot is not fresh and
                // false when it is.
                return Boolean.valueOf(adSlot.isFresh() ^ true);
            }
            case 4: {
                AdSession adSession = (AdSession) obj;
                Intrinsics.checkNotNullParameter(adSession, "it");
                return unit;
            }
            case 5: {
                AdSession adSession = (AdSession) obj;
                Intrinsics.checkNotNullParameter(adSession, "it");
                AdLock adLock = FullscreenAd.isShowing;
                // The lock is taken only if it is not already held. A second call while locked
                // changes nothing and logs nothing, so the flag, the published state and the
                // pending job stay as the first call left them.
                if (!adLock.get()) {
                    Timber.Forest.tag("AdLock").i("AdLock + locked!");
                    adLock.set(true);
                    Boolean locked = Boolean.TRUE;
                    // Besides the flag, the lockState holder is set to true so that anything
                    // observing it sees the lock.
                    adLock.lockState.setValue(locked);
                    // A wait left from an earlier cooldown is cancelled; the lock now stays until
                    // the ad reports its dismissal and unlocks it.
                    Job job = adLock.pendingJob;
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                    adLock.pendingJob = null;
                }
                return unit;
            }
            case 6: {
                AdRequest2 adRequest = (AdRequest2) obj;
                Intrinsics.checkNotNullParameter(adRequest, "<this>");
                // Replaces whatever dialog the request held before with the DisableAdsOption
                // singleton.
                adRequest.dialog = DisableAdsOption.INSTANCE;
                return unit;
            }
            case 7: {
                AdSession adSession = (AdSession) obj;
                Intrinsics.checkNotNullParameter(adSession, "it");
                return unit;
            }
            case 8: {
                MediationState mediationState = (MediationState) obj;
                Intrinsics.checkNotNullParameter(mediationState, "it");
                return unit;
            }
            case 9: {
                AdSession adSession = (AdSession) obj;
                // Kind 9 casts without a null check, so a null argument passes through and Unit is
                // returned.
                return unit;
            }
            case 10: {
                AdPlacementBuilder builder = (AdPlacementBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "<this>");
                return unit;
            }
            case 11: {
                Context context = (Context) obj;
                List items = PresetRows.presets;
                Intrinsics.checkNotNullParameter(context, "it");
                // One handler instance of kind 0 is shared by every text row in this section.
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 0);
                RowBuilder section = new RowBuilder("Basic Information");
                String appVersion = ContextUtils.getAppVersion(context);
                // The version string serves both as the shown text and as the row's value.
                RowBuilder.addTextInput(section, "App Version", appVersion, appVersion, valueActionHandler);
                // The row is created showing a loading text and kept in gaidItem, so the coroutine
                // below is handed this exact row together with the context.
                TextInputRow gaidItem = RowBuilder.addTextInput(section, "GAID", "Loading...", "Loading...", valueActionHandler);
                // The coroutine is launched on a new Main-dispatcher scope and not awaited, so the
                // section can be returned before it finishes and while the row still shows the
                // loading text.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new LoadTextCoroutine(gaidItem, context).invokeSuspend(continuation));
                return section;
            }
            case 12: {
                Context context = (Context) obj;
                List items = PresetRows.presets;
                Intrinsics.checkNotNullParameter(context, "it");
                RowBuilder section = new RowBuilder("Debugger Remote Server");
                // The switch starts from the debugger's enabled state as read when this section is
                // built.
                boolean enabled = AndroidRemoteDebugger.isEnable();
                // The toggle uses handler kind 1.
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 1);
                SwitchRow debugToggle = new SwitchRow(enabled, valueActionHandler);
                section.items.add(debugToggle);
                // No "Remote URL" row: the remote debugger's server is not in this build.
                return section;
            }
            case 13: {
                Context context = (Context) obj;
                List items = PresetRows.presets;
                Intrinsics.checkNotNullParameter(context, "it");
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 0);
                RowBuilder section = new RowBuilder("AdMob Ad Units");
                // Each lookup sits in its own try block. A failing read only turns that one row
                // into a "Not found in manifest" row with an empty value, and the later rows are
                // still added.
                try {
                    String id = (String) ContextUtils.getMetaData(context, "com.google.android.gms.ads.APPLICATION_ID", "");
                    // The shown text is the masked ID while the unmasked ID is passed as the row's
                    // value; the Application ID lookup is given an empty string as its default.
                    RowBuilder.addTextInput(section, "Application ID", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Application ID", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    // For the unit rows a literal ad unit ID is passed as the lookup default in
                    // place of an empty string.
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_interstitial_default", "ca-app-pub-3940256099942544/1033173712");
                    RowBuilder.addTextInput(section, "Interstitial", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Interstitial", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_app_open_default", "ca-app-pub-3940256099942544/9257395921");
                    RowBuilder.addTextInput(section, "App Open", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "App Open", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_rewarded_default", "ca-app-pub-3940256099942544/5224354917");
                    RowBuilder.addTextInput(section, "Rewarded", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Rewarded", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_banner_default", "ca-app-pub-3940256099942544/6300978111");
                    RowBuilder.addTextInput(section, "Banner", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Banner", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_banner_adaptive_default", "ca-app-pub-3940256099942544/9214589741");
                    RowBuilder.addTextInput(section, "Banner Adaptive", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Banner Adaptive", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_banner_collapsible_default", "ca-app-pub-3940256099942544/2014213617");
                    RowBuilder.addTextInput(section, "Banner Collapsible", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Banner Collapsible", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_native_default", "ca-app-pub-3940256099942544/2247696110");
                    RowBuilder.addTextInput(section, "Native", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Native", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    // Kind 1 makes this button open the AdMob ad inspector. A failure while adding
                    // it is swallowed, so the section is still returned, just without the button.
                    RowBuilder.addButton(section, "Open Admob Inspector", new AdInspectorAction(context, 1));
                } catch (Exception ignored) {
                }
                // Rows appear in the order added: Application ID, then the seven unit types, then
                // the inspector button.
                return section;
            }
            case 14: {
                Context context = (Context) obj;
                List items = PresetRows.presets;
                Intrinsics.checkNotNullParameter(context, "it");
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 0);
                RowBuilder section = new RowBuilder("AppLovin Ad Units");
                try {
                    // Follows the same pattern as the AdMob section, starting with the SDK key
                    // read with an empty-string default.
                    String id = (String) ContextUtils.getMetaData(context, "applovin.sdk.key", "");
                    RowBuilder.addTextInput(section, "SDK Key", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "SDK Key", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_interstitial_default", "<applovin-interstitial-ad-unit-id>");
                    RowBuilder.addTextInput(section, "Interstitial", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Interstitial", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_app_open_default", "<applovin-app-open-ad-unit-id>");
                    RowBuilder.addTextInput(section, "App Open", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "App Open", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_rewarded_default", "<applovin-rewarded-ad-unit-id>");
                    RowBuilder.addTextInput(section, "Rewarded", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Rewarded", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_banner_default", "<applovin-banner-ad-unit-id>");
                    RowBuilder.addTextInput(section, "Banner", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Banner", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    // The three banner rows pass the same default string.
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_banner_adaptive_default", "<applovin-banner-ad-unit-id>");
                    RowBuilder.addTextInput(section, "Banner Adaptive", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Banner Adaptive", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_banner_collapsible_default", "<applovin-banner-ad-unit-id>");
                    RowBuilder.addTextInput(section, "Banner Collapsible", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Banner Collapsible", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_native_default", "<applovin-native-ad-unit-id>");
                    RowBuilder.addTextInput(section, "Native", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    RowBuilder.addTextInput(section, "Native", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    // Kind 2 is not 1, so AdInspectorAction takes its default branch and shows the
                    // AppLovin mediation debugger.
                    RowBuilder.addButton(section, "Open Applovin Inspector", new AdInspectorAction(context, 2));
                } catch (Exception ignored) {
                }
                return section;
            }
            case 15:
                // Serializes the argument with the shared Gson instance and returns the JSON text;
                // with Gson a null argument gives the string null.
                return GsonProvider.gson.toJson(obj);
            case 16:
                // Identity: the argument is returned unchanged.
                return obj;
            case 18: {
                AdEnableConfig adEnableConfig = (AdEnableConfig) obj;
                HakiConfig hakiConfig = HakiConfig.INSTANCE;
                Intrinsics.checkNotNullParameter(adEnableConfig, "origin");
                Iterable variants = adEnableConfig.getVariants();
                // Without a variants list the origin config is used as is.
                if (variants == null) {
                    return adEnableConfig;
                }
                // First variant whose version matches the installed app version.
                Iterator it = variants.iterator();
                Object found;
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (!StringsKt.equals(((AdEnableConfig) found).getVersion(), ContextUtils.getAppVersion(Analytics.getContext()), true));
                AdEnableConfig matchingConfig = (AdEnableConfig) found;
                // When nothing matches, including the case of an empty list, the origin config is
                // returned.
                return matchingConfig == null ? adEnableConfig : matchingConfig;
            }
            case 21: {
                // Kind 21 only null-checks the builder and returns Unit.
                AdPlacementBuilder builder = (AdPlacementBuilder) obj;
                List events = EventLogger.listeners;
                Intrinsics.checkNotNullParameter(builder, "<this>");
                return unit;
            }
        }
        return unit;
    }
}
