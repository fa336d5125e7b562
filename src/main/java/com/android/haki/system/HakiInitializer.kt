/*
 * Sets up the SDK and returns the shared AdRequestBuilder object, whether called through App
 * Startup's create or directly through initSdk. Crash handling, Timber and Firebase are set on
 * every call, and then the method returns early once AdRequestBuilder.initialized is set. On a
 * first run it builds the AdManager with its ad loader, SdkManager and AppOpenManager, logs device
 * details, registers plugin modules and lifecycle observers, and enables debug mode where it
 * applies. It then configures Giphy and AppMetrica and sets the flag last.
 */
package com.android.haki.system

import com.google.firebase.FirebaseApp
import app.util.ContextUtils
import app.placement.AdPlacementBuilder
import com.giphy.sdk.ui.Giphy
import ads.AdApplication
import ads.AdRequestBuilder
import app.ads3.AdManager
import app.ads3.AppOpenManager
import app.ads3.SdkManager
import androidx.startup.Initializer
import app.callbacks.PluginManager
import app.update.AppUpdateEmergencyObserver
import app.talralix.log.TimberLifecycleCallbacks
import app.talralix.log.logInfo
import app.crash.AdUnitRegistry
import app.crash.CrashHandler
import app.talralix.log.InstallReferrerPlugin
import app.crash.HakiEnvironment
import debug.DebugMode
import app.analytics.EventLogger
import activity.AnalyticsCallbacks
import app.context.ContextHolder
import app.permission.AudioPermissionFeature
import app.permission.CameraPermissionFeature
import app.permission.MediaPermissionFeature
import com.norletor.phonekeyboard.MainApplication
import androidx.lifecycle.ProcessLifecycleOwner
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

/**
 * Haki SDK Initializer
 *
 *  giúp khởi tạo đủ các thành phần của sdk
 *
 * @see AdManager
 */
class HakiInitializer : Initializer<AdRequestBuilder> {
    /**
     * The context must be the Application, and past the early return it must also be an
     * AdApplication and a MainApplication, since each cast throws ClassCastException otherwise.
     */
    companion object { fun initSdk(context: Context): AdRequestBuilder {
        FirebaseApp.initializeApp(context)
        TimberLifecycleCallbacks().plantTree()
        ContextHolder.context = context.applicationContext

        // Cài đặt HakiUncaughtExceptionHandler nếu chưa được cài
        CrashHandler.application = context as Application
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // If the default handler is already a CrashHandler, it is left as is, with the handler
        // stored by the first call, so repeated calls never wrap it in itself.
        if (previousHandler != null && CrashHandler::class.isInstance(previousHandler)) {
            Log.e("HakiUncaughtExceptionHandler",
                    "HakiUncaughtExceptionHandler đã được cài đặt, không làm gì thêm!")
        } else {
            // The handler that was in place before, possibly null, is kept in
            // CrashHandler.defaultHandler before CrashHandler.INSTANCE replaces it.
            CrashHandler.defaultHandler = previousHandler
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE)
            CrashHandler.application?.registerActivityLifecycleCallbacks(CrashHandler.INSTANCE)
            Log.i("HakiUncaughtExceptionHandler",
                    "HakiUncaughtExceptionHandler đã được cài đặt.")
        }

        ContextHolder.context = context.applicationContext
        ContextHolder.context = context.applicationContext
        val builder = AdRequestBuilder
        
        // Kiểm tra nếu đã khởi tạo rồi thì bỏ qua
        if (AdRequestBuilder.initialized) {
            // Later calls return here once the flag is set, so only the steps above this check
            // repeat.
            return builder
        }
        
        FirebaseApp.initializeApp(context)
        TimberLifecycleCallbacks().plantTree()
        
        logInfo("Đã khởi tạo timber và firebase!, 2 thư viện này cần tạo đầu tiên vì được dùng ở mọi nơi trong sản phẩm", builder.log)

        // Narrowed to AdApplication so createAdFactory can be called, and this name shadows the
        // parameter for the rest of the method.
        val context = context as AdApplication
        logInfo("Bắt đầu khởi tạo AdManager - quản lý và phân phối quảng cáo.", builder.log)
        
        // Khởi tạo các component cơ bản
        AdRequestBuilder.adManager = AdManager()
        
        // Khởi tạo AdLoader
        AdRequestBuilder.adManager.adLoader = context.createAdFactory(AdUnitRegistry)
        logInfo("Khởi tạo adFactory thành công!", builder.log)
        
        // Khởi tạo SDK và GDPR
        AdRequestBuilder.adManager.sdkManager = SdkManager(context)
        logInfo("Khởi tạo SDK và GDPR Consent thành công!", builder.log)
        
        // Khởi tạo AppOpenManager
        AdRequestBuilder.adManager.appOpenManager = AppOpenManager(AdRequestBuilder.adManager.sdkManager)
        AdRequestBuilder.adManager.appOpenManager.skipNext = true

        // The plugin manager's owner serves as the session observer. It receives logged events
        // here, and further down it gets onSdkInitialized, activity callbacks and process
        // lifecycle events.
        val sessionObserver = PluginManager.owner
        EventLogger.listeners.add(sessionObserver)

        // Gửi thông tin thiết bị
        val deviceInfo = AdPlacementBuilder()
        // Each device property goes into a numbered custom_value slot as a "LABEL: value" string,
        // for example "MODEL: " followed by Build.MODEL, and all twelve are sent as one
        // hk_device_info event.
        deviceInfo.param("custom_value_01", "IS_EMULATOR: " + ContextUtils.toDisplayString(ContextUtils.isEmulator()))
        deviceInfo.param("custom_value_02", "BRAND: " + Build.BRAND)
        deviceInfo.param("custom_value_03", "DEVICE: " + Build.DEVICE)
        deviceInfo.param("custom_value_04", "FINGERPRINT: " + Build.FINGERPRINT)
        deviceInfo.param("custom_value_05", "MODEL: " + Build.MODEL)
        deviceInfo.param("custom_value_06", "MANUFACTURER: " + Build.MANUFACTURER)
        deviceInfo.param("custom_value_07", "PRODUCT: " + Build.PRODUCT)
        deviceInfo.param("custom_value_08", "SDK_INT: " + Build.VERSION.SDK_INT)
        deviceInfo.param("custom_value_09", "RELEASE: " + Build.VERSION.RELEASE)
        deviceInfo.param("custom_value_10", "HARDWARE: " + Build.HARDWARE)
        deviceInfo.param("custom_value_11", "HOST: " + Build.HOST)
        deviceInfo.param("custom_value_12", "ID: " + Build.ID)
        EventLogger.logEvent("hk_device_info", null, deviceInfo.bundle)

        PluginManager.registerModule(AdRequestBuilder.adManager.appOpenManager)
        logInfo("Khởi tạo AppOpenManager thành công!", builder.log)

        
        logInfo("Khởi tạo AdManager thành công!", builder.log)
        
        PluginManager.registerModule(TimberLifecycleCallbacks())
        PluginManager.registerModule(AnalyticsCallbacks(context as MainApplication))
        PluginManager.registerModule(InstallReferrerPlugin)
        sessionObserver.onSdkInitialized(context)

        // Bật chế độ debug nếu đã bật trước đó hoặc ứng dụng debuggable
        if (HakiEnvironment.debugEnabled.get()) {
            // A debug flag that is already true enables debug mode and shows a toast whether or
            // not the app is debuggable.
            DebugMode.enable(context)
            Toast.makeText(context, "Haki Debug is enabled!", Toast.LENGTH_SHORT).show()
        } else if (ContextUtils.isDebuggable(context)) {
            // For a debuggable app the flag is set to true first, so code reading
            // HakiEnvironment.debugEnabled sees debug as on.
            HakiEnvironment.debugEnabled.set(true)
            HakiEnvironment.log.i("context.isDebuggable -> true")
            DebugMode.enable(context)
            Toast.makeText(context, "Haki Debug is enabled!", Toast.LENGTH_SHORT).show()
        }

        // When the system setting firebase.test.lab reads the string true, ads are turned off
        // through AdManager.enabled, and any other value or a missing setting leaves that flag
        // unchanged.
        if ("true" == Settings.System.getString(context.contentResolver, "firebase.test.lab")) {
            AdRequestBuilder.adManager.enabled = false
            logInfo("HakiAdManager is running in TestLab", builder.log)
        }

        // Đăng ký các callback lifecycle
        context.registerActivityLifecycleCallbacks(sessionObserver)
        // The same observer gets both per-activity callbacks and process-wide lifecycle events
        // from ProcessLifecycleOwner.
        ProcessLifecycleOwner.get().lifecycle.addObserver(sessionObserver)

        val application = context as MainApplication
        // The Giphy API key is read from a string resource referenced by its numeric id.
        val string = application.getString(2131951822)
        val map = HashMap<String, Any>()
        // Locking Giphy makes the configure call happen as one step for
        // other code that locks the same object.
        synchronized(Giphy) {
            Giphy.configure(application, string, false, map)
        }

        AdRequestBuilder.adManager.appOpenManager.excludeId(2131297325)
        AdRequestBuilder.adManager.appOpenManager.excludeId(2131297113)
        PluginManager.registerModule(AudioPermissionFeature.INSTANCE)
        PluginManager.registerModule(CameraPermissionFeature.INSTANCE)
        PluginManager.registerModule(MediaPermissionFeature.INSTANCE)
        PluginManager.registerModule(AudioPermissionFeature.INSTANCE)

        // AppMetrica is activated on the application with location tracking and SDK logs enabled,
        // using the key string given in this call.
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withLocationTracking(true)
            .withLogs()
            .build()
        AppMetrica.activate(application, config)
        AppMetrica.enableActivityAutoTracking(application)
        PluginManager.registerModule(AppUpdateEmergencyObserver())
        
        // The flag is set only after every step above has finished, so an exception part way
        // through leaves it false and a later call runs the whole setup again.
        AdRequestBuilder.initialized = true
        return builder

    } }

    /**
     * App Startup calls this and keeps the returned AdRequestBuilder as this initializer's result.
     */
    override fun create(context: Context): AdRequestBuilder {
        return initSdk(context)
    }

    /**
     * With no dependencies it can run before other initializers, and AppmetricaInitializer lists
     * this class as its dependency, so it runs after this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
