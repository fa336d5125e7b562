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
import app.ads2.LockJob;

import app.ads3.AppOpenManager;
import app.ads3.MediationState;
import app.ads3.SdkManager;

import app.ads4.TrackingInterceptor;

import app.analytics.Analytics;

import app.core.GsonProvider;
import app.core.ScopesKt;

import app.crash.AdUnitRegistry;
import app.crash.HakiConfig;

import app.debug.RemoteDebugServer;

import app.events.EventLogger;

import app.logging.Logger;

import app.network.FragmentResultSender;

import app.placement.AdPlacementBuilder;

import app.remoteconfig.RemoteConfigManager2;

import app.security.SecretMasker;

import app.text.HashHelper;

import app.ui.handlers.DebugItem;
import app.ui.handlers.DebugItems;
import app.ui.handlers.DebugToggle;
import app.ui.handlers.LoadTextCoroutine;
import app.ui.handlers.Section;
import app.ui.handlers.ValueActionHandler;

import app.utils.ContextUtils;

import com.android.haki.ads.base.HakiAdView;
import com.android.haki.ads.config.AdEnableConfig;
import com.android.haki.ads.config.PlacementPrimaryConfig;
import com.norletor.phonekeyboard.data.remote.KtorClient;
import com.norletor.phonekeyboard.data.remote._ApiImpl;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import q8.H_2;

import t5.r_2;

import timber.log.Timber;

import z8.p_2;

import T9.n_2;

import V9.Q_2;
import V9.r0_2;

import aa.t_2;

/* Dispatches to one of several lambda bodies, selected by kind. */
public final class DebugPageBuilder implements Function1 {
    public final int kind;

    /**
     * kind is not range-checked. Any value above 28 runs the default branch.
     */
    public DebugPageBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * What obj must be depends on kind, and a mismatched argument throws ClassCastException. Kinds
     * 0–2, 4, 7, 8, 10 and 21 only check obj for null and return Unit. Kind 9 returns Unit without
     * any check.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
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
                // Returns true when the slot is not fresh.
                return Boolean.valueOf(adSlot.isFresh() ^ true);
            }
            case 4: {
                AdSession adSession = (AdSession) obj;
                int adViewConstant = HakiAdView.r;
                Intrinsics.checkNotNullParameter(adSession, "it");
                return unit;
            }
            case 5: {
                AdSession adSession = (AdSession) obj;
                Logger logger = FullscreenAd.logger;
                Intrinsics.checkNotNullParameter(adSession, "it");
                // The guard runs only while the lock is clear, so a second call while it is locked
                // does nothing.
                AdLock adLock = FullscreenAd.showGuard;
                if (!adLock.get()) {
                    Timber.Forest.tag("AdLock").i("AdLock + locked!");
                    adLock.set(true);
                    Boolean locked = Boolean.TRUE;
                    adLock.state.f(locked);
                    // The job is null on the first lock, so d is only called on a job from an
                    // earlier lock.
                    r0_2 job = adLock.job;
                    if (job != null) {
                        job.d(null);
                    }
                    // The new LockJob is stored, which lets the next lock reach it through
                    // adLock.job.
                    adLock.job = ScopesKt.launchScope(P3.a_2.a(Q_2.a), new LockJob(adLock, null));
                }
                return unit;
            }
            case 6: {
                AdRequest2 adRequest = (AdRequest2) obj;
                KProperty[] properties = AppOpenManager.properties;
                Intrinsics.checkNotNullParameter(adRequest, "<this>");
                adRequest.dialog = DisableAdsOption.INSTANCE;
                return unit;
            }
            case 7: {
                AdSession adSession = (AdSession) obj;
                KProperty[] properties = AppOpenManager.properties;
                Intrinsics.checkNotNullParameter(adSession, "it");
                return unit;
            }
            case 8: {
                MediationState mediationState = (MediationState) obj;
                KProperty[] properties = SdkManager.properties;
                Intrinsics.checkNotNullParameter(mediationState, "it");
                return unit;
            }
            case 9: {
                AdSession adSession = (AdSession) obj;
                return unit;
            }
            case 10: {
                AdPlacementBuilder builder = (AdPlacementBuilder) obj;
                KProperty[] properties = TrackingInterceptor.delegatedProperties;
                Intrinsics.checkNotNullParameter(builder, "<this>");
                return unit;
            }
            case 11: {
                Context context = (Context) obj;
                ArrayList items = DebugItems.items;
                Intrinsics.checkNotNullParameter(context, "it");
                // One handler with kind 0 serves every row in this section.
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 0);
                Section section = new Section("Basic Information");
                String appVersion = ContextUtils.getAppVersion(context);
                Section.addItem(section, "App Version", appVersion, appVersion, valueActionHandler);
                // The GAID row starts with "Loading..." as both its shown and its copied text.
                // gaidItem is then handed to LoadTextCoroutine along with the context.
                DebugItem gaidItem = Section.addItem(section, "GAID", "Loading...", "Loading...", valueActionHandler);
                ba.d_2 defaultDispatcher = Q_2.a;
                r_2.e0(P3.a_2.a(t_2.a), null, null, new LoadTextCoroutine(gaidItem, context, null), 3);
                return section;
            }
            case 12: {
                Context context = (Context) obj;
                ArrayList items = DebugItems.items;
                Intrinsics.checkNotNullParameter(context, "it");
                Section section = new Section("Debugger Remote Server");
                // The toggle takes the value of the flag when the section is built. Later changes
                // to the flag don't show until the section is built again.
                boolean enabled = RemoteDebugServer.enabled;
                // The toggle uses handler kind 1, while the URL row below uses kind 0.
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 1);
                DebugToggle debugToggle = new DebugToggle(enabled, valueActionHandler);
                section.items.add(debugToggle);
                String concat = HashHelper.concat("http://", FragmentResultSender.getHost(context), ":8080");
                Section.addItem(section, "Remote URL", concat, concat, new ValueActionHandler(context, 0));
                return section;
            }
            case 13: {
                Context context = (Context) obj;
                ArrayList items = DebugItems.items;
                Intrinsics.checkNotNullParameter(context, "it");
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 0);
                Section section = new Section("AdMob Ad Units");
                // Each id is read in its own try, so one failure only replaces that row. A failure
                // from the lookup, the String cast or the masking shows "Not found in manifest"
                // with an empty copy value. A successful row shows the masked id and carries the
                // unmasked id as its fourth argument.
                try {
                    // The third argument is the default handed to getMetaData. For the application
                    // ID it is an empty string.
                    String id = (String) ContextUtils.getMetaData(context, "com.google.android.gms.ads.APPLICATION_ID", "");
                    Section.addItem(section, "Application ID", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Application ID", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_interstitial_default", "ca-app-pub-3940256099942544/1033173712");
                    Section.addItem(section, "Interstitial", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Interstitial", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_app_open_default", "ca-app-pub-3940256099942544/9257395921");
                    Section.addItem(section, "App Open", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "App Open", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_rewarded_default", "ca-app-pub-3940256099942544/5224354917");
                    Section.addItem(section, "Rewarded", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Rewarded", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_banner_default", "ca-app-pub-3940256099942544/6300978111");
                    Section.addItem(section, "Banner", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Banner", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_banner_adaptive_default", "ca-app-pub-3940256099942544/9214589741");
                    Section.addItem(section, "Banner Adaptive", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Banner Adaptive", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_banner_collapsible_default", "ca-app-pub-3940256099942544/2014213617");
                    Section.addItem(section, "Banner Collapsible", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Banner Collapsible", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_admob_native_default", "ca-app-pub-3940256099942544/2247696110");
                    Section.addItem(section, "Native", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Native", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    // Any exception while adding the action is swallowed, and the section is
                    // returned without the inspector button. Kind 1 opens the AdMob inspector.
                    Section.addAction(section, "Open Admob Inspector", new AdInspectorAction(context, 1));
                } catch (Exception ignored) {
                }
                return section;
            }
            case 14: {
                Context context = (Context) obj;
                ArrayList items = DebugItems.items;
                Intrinsics.checkNotNullParameter(context, "it");
                ValueActionHandler valueActionHandler = new ValueActionHandler(context, 0);
                Section section = new Section("AppLovin Ad Units");
                // Uses the same per-row rules as the AdMob section: its own try for each id, a
                // masked display, and "Not found in manifest" on any exception.
                try {
                    String id = (String) ContextUtils.getMetaData(context, "applovin.sdk.key", "");
                    Section.addItem(section, "SDK Key", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "SDK Key", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_interstitial_default", "<applovin-interstitial-ad-unit-id>");
                    Section.addItem(section, "Interstitial", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Interstitial", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_app_open_default", "<applovin-app-open-ad-unit-id>");
                    Section.addItem(section, "App Open", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "App Open", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_rewarded_default", "<applovin-rewarded-ad-unit-id>");
                    Section.addItem(section, "Rewarded", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Rewarded", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_banner_default", "<applovin-banner-ad-unit-id>");
                    Section.addItem(section, "Banner", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Banner", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_banner_adaptive_default", "<applovin-banner-ad-unit-id>");
                    Section.addItem(section, "Banner Adaptive", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Banner Adaptive", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_banner_collapsible_default", "<applovin-banner-ad-unit-id>");
                    Section.addItem(section, "Banner Collapsible", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Banner Collapsible", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    String id = (String) ContextUtils.getMetaData(context, "haki_applovin_native_default", "<applovin-native-ad-unit-id>");
                    Section.addItem(section, "Native", SecretMasker.mask(id), id, valueActionHandler);
                } catch (Exception ignored) {
                    Section.addItem(section, "Native", "Not found in manifest", "", valueActionHandler);
                }
                try {
                    // Kind 2 opens the AppLovin mediation debugger. An exception here drops the
                    // button but keeps the section.
                    Section.addAction(section, "Open Applovin Inspector", new AdInspectorAction(context, 2));
                } catch (Exception ignored) {
                }
                return section;
            }
            case 15:
                // Uses the shared Gson. A null obj serialises to the string "null".
                return GsonProvider.gson.toJson(obj);
            case 16:
                // Identity: obj comes back unchanged, null included.
                return obj;
            case 17: {
                a7.e_2 settingsBuilder = (a7.e_2) obj;
                RemoteConfigManager2 remoteConfig = RemoteConfigManager2.INSTANCE;
                Intrinsics.checkNotNullParameter(settingsBuilder, "$this$remoteConfigSettings");
                settingsBuilder.a(3600L);
                BaseIME.Companion.getClass();
                // The second call happens only when BaseIME.isEnabled() is true, and it passes the
                // same 3600L.
                if (BaseIME.isEnabled()) {
                    settingsBuilder.a(3600L);
                }
                return unit;
            }
            case 18: {
                AdEnableConfig adEnableConfig = (AdEnableConfig) obj;
                HakiConfig hakiConfig = HakiConfig.INSTANCE;
                Intrinsics.checkNotNullParameter(adEnableConfig, "origin");
                Iterable variants = adEnableConfig.getVariants();
                // With no variants list the original config is returned unchanged.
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
                    // On duplicate matches the first one wins.
                    found = it.next();
                } while (!n_2.f0(((AdEnableConfig) found).getVersion(), ContextUtils.getAppVersion(Analytics.getInstance()), true));
                AdEnableConfig matchingConfig = (AdEnableConfig) found;
                // When nothing matches, this falls back to the original config. For example,
                // variants for 1.0 and 1.2 on an app matching 1.2 return the 1.2 variant, and on
                // 1.3 return the original.
                return matchingConfig == null ? adEnableConfig : matchingConfig;
            }
            case 19: {
                PlacementPrimaryConfig placementPrimaryConfig = (PlacementPrimaryConfig) obj;
                HakiConfig hakiConfig = HakiConfig.INSTANCE;
                Intrinsics.checkNotNullParameter(placementPrimaryConfig, "it");
                // An enabled config is returned as it is. A disabled one is replaced by
                // HakiConfig.placements.
                return placementPrimaryConfig.getEnable() ? placementPrimaryConfig : HakiConfig.placements;
            }
            case 20: {
                String unitId = (String) obj;
                AdUnitRegistry adUnitRegistry = AdUnitRegistry.INSTANCE;
                Intrinsics.checkNotNullParameter(unitId, "it");
                HakiConfig hakiConfig = HakiConfig.INSTANCE;
                hakiConfig.getClass();
                KProperty property = HakiConfig.properties[0];
                // Every change is logged, even one that doesn't rebuild the factory.
                HakiConfig.log.getValue(hakiConfig, property).i(HashHelper.concat("Thay đổi unitId: ", unitId, ", tạo lại adFactory.. "));
                // Only ids matching one of the two prefixes rebuild the ad factory. Any other id
                // is just logged.
                if (n_2.D0(unitId, "haki_admob_", false) || n_2.D0(unitId, "haki_applovin_", false)) {
                    BaseIME.Companion.getClass();
                    // The new factory replaces the one held by the BaseIME instance, so every user
                    // of that instance gets it.
                    BaseIME.getInstance().adFactory = HakiConfig.requireContext().createAdFactory(AdUnitRegistry.INSTANCE);
                }
                return unit;
            }
            case 21: {
                AdPlacementBuilder builder = (AdPlacementBuilder) obj;
                ArrayList events = EventLogger.events;
                Intrinsics.checkNotNullParameter(builder, "<this>");
                return unit;
            }
            // Kinds 22–27 forward obj to the matching KtorClient setup step and return its result.
            case 22:
                return KtorClient.configureKtorfit((W7.a_2) obj);
            case 23:
                return KtorClient.configureContentNegotiation((r8.c_2) obj);
            case 24:
                return KtorClient.configureTimeout((H_2) obj);
            case 25:
                return KtorClient.configureJson((ja.i_2) obj);
            case 26:
                return KtorClient.configureDefaultRequest((p_2) obj);
            case 27:
                return KtorClient.configureClient((l8.g_2) obj);
            // Kind 28 and the default branch both take a p_2 but call different _ApiImpl methods.
            // Any unlisted kind therefore ends up in configureBaseRequest.
            case 28:
                return _ApiImpl.configureRequest((p_2) obj);
            default:
                return _ApiImpl.configureBaseRequest((p_2) obj);
        }
    }
}
