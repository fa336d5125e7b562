/*
 * Performs one-time process-wide image setup, then refreshes SDK state on every call. The static
 * initialized flag guards the first half. The first call extends the SDK name and version strings
 * and builds two disk caches, an HTTP client carrying HeaderInterceptor, and the pipeline config.
 * It then loads native code and installs the pipeline factory and the drawee supplier. The second
 * half runs on each call and overwrites SdkInfo.headers, the AccountPrefs fields, SdkInfo.config
 * and recentsStore, so the latest API key and flag win.
 */
package app.giphy.setup;

import account.AccountPrefs;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;

import cache.DiskCacheBuilder;

import client.SdkConfig;

import collections.MapFunctions;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;

import defaults.PipelineDefaults;

import drawee.ControllerBuilderSupplier;
import drawee.DraweeInit;

import fetch.HttpFetcher;

import images.ImageDefaults;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import listeners.RequestListener;

import logging.LogConfig;
import logging.LogWriter;

import nativeloader.NativeLoader;
import nativeloader.SystemDelegate;

import net.ClientBuilder;
import net.HttpClient;

import pipeline.PipelineConfig;
import pipeline.PipelineConfigBuilder;
import pipeline.PipelineFactory;

import recents.RecentsStore;

import sdk.SdkInfo;
import sdk.SdkNetworkFetcher;

import settings.ApiKeyStore;
import settings.ClientSettings;

import storage.SharedStore;

import strings.SdkStrings;

import tracing.TraceState;

/**
 * Sets up the SDK: image pipeline, request headers, account preferences and recents storage.
 */
public final class ThemeColors {
    public static final ThemeColors instance = new ThemeColors();
    /**
     * Set true only after the whole one-time block completes, so a throw partway leaves it false
     * and the next call repeats the setup.
     */
    public static boolean initialized;
    public static com.bumptech.glide.c_2 glideFactory;
    public static SharedStore sharedStore;
    public static RecentsStore recentsStore;

    static {
        glideFactory = ImageDefaults.loader;
    }

    /**
     * str is the API key fed to ApiKeyStore, ClientSettings and SdkConfig, and z is passed as the
     * third ClientSettings argument. hashMap may carry wrapper SDK versions under "RNSDK" and
     * "FlutterSDK". It is read only on the first call, where a null map throws.
     */
    public static void initialize(Context context, String str, boolean z, HashMap hashMap) {
        if (!initialized) {
            SdkConfig currentConfig = SdkInfo.config;
            // These appends build on the current values, so running them twice would duplicate
            // entries; the initialized guard keeps them to once per process.
            SdkInfo.sdkName = SdkInfo.sdkName + ",UISDK";
            SdkInfo.sdkVersion = SdkInfo.sdkVersion + ",2.3.14";
            // Example: with "RNSDK" mapped to "1.0", the name gains ",UISDK,RNSDK" and the version
            // gains ",2.3.14,1.0".
            if (hashMap.containsKey("RNSDK")) {
                SdkInfo.sdkName = SdkInfo.sdkName + ",RNSDK";
                StringBuilder sb3 = new StringBuilder();
                sb3.append(",");
                sb3.append((String) MapFunctions.getValue("RNSDK", hashMap));
                String str3 = SdkInfo.sdkVersion + sb3.toString();
                SdkInfo.sdkVersion = str3;
            }

            if (hashMap.containsKey("FlutterSDK")) {
                SdkInfo.sdkName = SdkInfo.sdkName + ",FlutterSDK";
                StringBuilder sb4 = new StringBuilder();
                sb4.append(",");
                sb4.append((String) MapFunctions.getValue("FlutterSDK", hashMap));
                String str3 = SdkInfo.sdkVersion + sb4.toString();
                SdkInfo.sdkVersion = str3;
            }

            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            DiskCacheBuilder diskCacheBuilder = new DiskCacheBuilder(applicationContext);
            // Main disk cache limit: 400 × 1024 × 1024 = 419,430,400 bytes, well inside int range.
            diskCacheBuilder.maxCacheSize = 400 * 1024 * 1024;
            DiskCacheBuilder diskCacheBuilder2 = new DiskCacheBuilder(diskCacheBuilder);
            DiskCacheBuilder diskCacheBuilder3 = new DiskCacheBuilder(applicationContext);
            // Small-image disk cache limit: 250 × 1024 × 1024 = 262,144,000 bytes.
            diskCacheBuilder3.maxCacheSize = 250 * 1024 * 1024;
            DiskCacheBuilder diskCacheBuilder4 = new DiskCacheBuilder(diskCacheBuilder3);
            HashSet mutableSetOf = new HashSet();
            RequestListener requestListener = new RequestListener();
            mutableSetOf.add(requestListener);
            ClientBuilder clientBuilder = new ClientBuilder();
            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            // The interceptor is added before the client is built, so every image fetch through
            // this client carries the SDK headers.
            clientBuilder.interceptors.add(headerInterceptor);
            HttpClient httpClient = new HttpClient(clientBuilder);
            PipelineDefaults pipelineDefaults = PipelineConfig.defaults;
            PipelineConfigBuilder pipelineConfigBuilder = new PipelineConfigBuilder(applicationContext);
            pipelineConfigBuilder.fetcher = new HttpFetcher(httpClient);
            pipelineConfigBuilder.fetcher = new SdkNetworkFetcher(httpClient);
            pipelineConfigBuilder.mainDiskCache = diskCacheBuilder2;
            pipelineConfigBuilder.smallDiskCache = diskCacheBuilder4;
            PipelineConfig pipelineConfig = new PipelineConfig(pipelineConfigBuilder);
            TraceState.isTracing();
            // A second initialization only logs a warning at level 5; it does not stop the rest of
            // the setup.
            if (DraweeInit.initialized) {
                if (LogConfig.delegate.isLoggable(5)) {
                    LogWriter.log(5, DraweeInit.class.getSimpleName(), "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
                }
            } else {
                DraweeInit.initialized = true;
            }

            TraceState.started = true;
            int loaderReady;
            // The loader delegate is read under the NativeLoader class lock so the check sees a
            // consistent value.
            synchronized (NativeLoader.class) {
                loaderReady = NativeLoader.delegate != null ? 1 : 0;
            }

            // With no delegate installed, native code is initialized through
            // NativeCodeInitializer.init(Context) by reflection. Any of the four reflective
            // failures falls back to a SystemDelegate. Other runtime exceptions propagate and
            // leave initialized false.
            if (loaderReady == 0) {
                TraceState.isTracing();
                try {
                    if (false) {
                        throw new ClassNotFoundException();
                    }

                    Class initializerClass = NativeCodeInitializer.class;
                    Method initMethod = initializerClass.getMethod("init", Context.class);
                    initMethod.invoke((Object)null, applicationContext);
                } catch (ClassNotFoundException e) {
                    NativeLoader.init(new SystemDelegate(0));
                } catch (IllegalAccessException e) {
                    NativeLoader.init(new SystemDelegate(0));
                } catch (InvocationTargetException e) {
                    NativeLoader.init(new SystemDelegate(0));
                } catch (NoSuchMethodException e) {
                    NativeLoader.init(new SystemDelegate(0));
                } finally {
                    TraceState.isTracing();
                }
            }

            applicationContext = applicationContext.getApplicationContext();
            Class<PipelineFactory> factoryClass = PipelineFactory.class;
            // An existing factory is replaced, not kept; the warning is the only signal that it
            // was already set.
            synchronized(PipelineFactory.class) {
                if (PipelineFactory.instance != null && LogConfig.delegate.isLoggable(5)) {
                    LogWriter.log(5, factoryClass.getSimpleName(), "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior.");
                }

                PipelineFactory.instance = new PipelineFactory(pipelineConfig);
            }
            TraceState.isTracing();

            ControllerBuilderSupplier supplier = new ControllerBuilderSupplier(applicationContext);
            // One supplier instance is shared by DraweeInit and SimpleDraweeView's static field.
            SimpleDraweeView.i = DraweeInit.supplier = supplier;
            TraceState.isTracing();
            TraceState.isTracing();
            String defaultText = SdkStrings.defaultText;
            initialized = true;
        }

        // From here on, the code runs on every call, including repeated ones.
        SdkConfig sdkConfig = SdkInfo.config;
        Intrinsics.checkNotNullParameter(context, "context");
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
        SdkInfo.appContext = appContext;
        String str2 = SdkInfo.sdkVersion;
        Pair versionPair = new Pair("X-GIPHY-SDK-VERSION", str2);
        str2 = SdkInfo.sdkName;
        Pair namePair = new Pair("X-GIPHY-SDK-NAME", str2);
        Pair platformPair = new Pair("X-GIPHY-SDK-PLATFORM", "Android");
        // Unwraps one ContextThemeWrapper layer, so the Service check sees the underlying context.
        // The header value is the string "true" or "false".
        Context baseContext = context instanceof ContextThemeWrapper ? ((ContextThemeWrapper)context).getBaseContext() : context;
        Pair extensionPair = new Pair("X-GIPHY-UI-SDK-IS-EXTENSION", String.valueOf(Service.class.isInstance(baseContext)));
        Pair pair2 = new Pair("Accept-Encoding", "gzip,br");
        // The headers map is replaced wholesale. AccountPrefs.headers points at the same new map
        // object.
        SdkInfo.headers = MapFunctions.hashMapOf(new Pair[] { versionPair, namePair, platformPair, extensionPair, pair2 });
        ApiKeyStore currentKeyStore = AccountPrefs.apiKeyStore;
        AccountPrefs.headers = SdkInfo.headers;
        Context appContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext2, "context.applicationContext");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = appContext2.getSharedPreferences("ACCOUNT_PREFS", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        AccountPrefs.preferences = preferences;
        Context appContext3 = appContext2.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext3, "context.applicationContext");
        AccountPrefs.context = appContext3;
        ApiKeyStore keyStore = new ApiKeyStore(str);
        AccountPrefs.apiKeyStore = keyStore;
        ClientSettings clientSettings = new ClientSettings(str, true, z);
        // The new config bundles the same key with ClientSettings, whose second argument is always
        // true here.
        SdkConfig newConfig = new SdkConfig(str, clientSettings);
        SdkInfo.config = newConfig;
        Context recentsContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(recentsContext, "context.applicationContext");
        RecentsStore store = new RecentsStore();
        store.fileName = "giphy_recents_file";
        store.key = "recent_gif_ids";
        store.maxItems = 10;
        // The preferences file name matches store.fileName; keep the two in step if either
        // changes.
        SharedPreferences recentsPreferences = recentsContext.getSharedPreferences("giphy_recents_file", 0);
        Intrinsics.checkNotNullExpressionValue(recentsPreferences, "context.getSharedPrefere…le, Context.MODE_PRIVATE)");
        store.preferences = recentsPreferences;

        // Assigned last, replacing any store created by an earlier call.
        recentsStore = store;
    }
}
