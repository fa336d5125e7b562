package com.android.haki.system

import firebase.FirebaseSetup
import utils.ContextUtils
import device.EmulatorDetector
import params.AdPlacementBuilder
import palette.ColorScheme
import theme.ThemeColors
import ads.AdApplication
import ads.AdRequestBuilder
import app.ads3.AdManager
import app.ads3.AppOpenManager
import app.ads3.SdkManager
import app.startup.ComponentInitializer
import app.callbacks.PluginManager
import app.update.AppUpdateEmergencyObserver
import logging.LogPlugin
import app.talralix.log.TimberLifecycleCallbacks
import logging.logInfo
import core.CameraFragmentAction
import core.CrashHandler
import app.crash.HakiEnvironment
import debug.DebugMode
import ime.BaseIME
import analytics.EventLogger
import plugins.CorePlugin
import app.permission.AudioPermissionFeature
import app.permission.CameraPermissionFeature
import app.permission.MediaPermissionFeature
import com.facebook.imageutils.d_2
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
class HakiInitializer : ComponentInitializer<AdRequestBuilder> {
    /**
     * This can be called more than once. After one complete run, the initialized flag makes later
     * calls return the same builder early.
     */
    companion object { fun initSdk(context: Context): AdRequestBuilder {
        FirebaseSetup.initialize(context)
        TimberLifecycleCallbacks().plantTree()
        d_2.a = context.applicationContext

        // Cài đặt HakiUncaughtExceptionHandler nếu chưa được cài
        CrashHandler.application = context as Application
        // The previous default handler is stored on CrashHandler before it is replaced.
        CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // If the default handler is already a CrashHandler, it is left as is, so repeated calls
        // never wrap it in itself.
        if (CrashHandler.defaultHandler != null && CrashHandler::class.isInstance(CrashHandler.defaultHandler)) {
            Log.e("HakiUncaughtExceptionHandler",
                    "HakiUncaughtExceptionHandler đã được cài đặt, không làm gì thêm!")
        } else {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
            CrashHandler.application?.registerActivityLifecycleCallbacks(CrashHandler)
            Log.i("HakiUncaughtExceptionHandler",
                    "HakiUncaughtExceptionHandler đã được cài đặt.")
        }

        d_2.a = context.applicationContext
        d_2.a = context.applicationContext
        val builder = AdRequestBuilder
        
        // Kiểm tra nếu đã khởi tạo rồi thì bỏ qua
        if (AdRequestBuilder.initialized) {
            // Everything below runs only until a run reaches the end and sets initialized.
            return builder
        }
        
        FirebaseSetup.initialize(context)
        TimberLifecycleCallbacks().plantTree()
        
        logInfo("Đã khởi tạo timber và firebase!, 2 thư viện này cần tạo đầu tiên vì được dùng ở mọi nơi trong sản phẩm", builder.log)

        // This cast requires the Application to be an AdApplication, and the later one requires a
        // MainApplication.
        val context = context as AdApplication
        logInfo("Bắt đầu khởi tạo AdManager - quản lý và phân phối quảng cáo.", builder.log)
        
        // Khởi tạo các component cơ bản
        BaseIME(context)
        AdRequestBuilder.adManager = AdManager()
        
        // Khởi tạo AdLoader
        AdRequestBuilder.adManager.adLoader = context.createAdFactory(CameraFragmentAction.DEFAULT)
        logInfo("Khởi tạo adFactory thành công!", builder.log)
        
        // Khởi tạo SDK và GDPR
        AdRequestBuilder.adManager.sdkManager = SdkManager(context)
        logInfo("Khởi tạo SDK và GDPR Consent thành công!", builder.log)
        
        // Khởi tạo AppOpenManager
        AdRequestBuilder.adManager.appOpenManager = AppOpenManager(AdRequestBuilder.adManager.sdkManager)
        AdRequestBuilder.adManager.appOpenManager.skipNext = true

        // This single observer receives logged events, activity callbacks and process lifecycle
        // events below.
        val sessionObserver = PluginManager.sessionObserver
        EventLogger.subscribers.add(sessionObserver)

        // Gửi thông tin thiết bị
        val deviceInfo = AdPlacementBuilder()
        // The keys run from custom_value_01 to custom_value_12, each value prefixed with its
        // label, for example "SDK_INT: 34".
        deviceInfo.param("custom_value_01", "IS_EMULATOR: " + ContextUtils.toDisplayString(EmulatorDetector.isEmulator()))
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
        EventLogger.logEvent("hk_device_info", null, deviceInfo.params)

        PluginManager.registerModule(AdRequestBuilder.adManager.appOpenManager)
        logInfo("Khởi tạo AppOpenManager thành công!", builder.log)

        
        logInfo("Khởi tạo AdManager thành công!", builder.log)
        
        PluginManager.registerModule(LogPlugin())
        PluginManager.registerModule(CorePlugin())
        sessionObserver.attach(context)

        // Bật chế độ debug nếu đã bật trước đó hoặc ứng dụng debuggable
        if (HakiEnvironment.debugEnabled.get()) {
            DebugMode.enable(context)
            Toast.makeText(context, "Haki Debug is enabled!", Toast.LENGTH_SHORT).show()
        } else if (ContextUtils.isDebuggable(context)) {
            HakiEnvironment.debugEnabled.set(true)
            HakiEnvironment.log.i("context.isDebuggable -> true")
            DebugMode.enable(context)
            Toast.makeText(context, "Haki Debug is enabled!", Toast.LENGTH_SHORT).show()
        }

        // Firebase Test Lab devices report "true" for this system setting, and ads are turned off
        // there.
        if ("true" == Settings.System.getString(context.contentResolver, "firebase.test.lab")) {
            AdRequestBuilder.adManager.enabled = false
            logInfo("HakiAdManager is running in TestLab", builder.log)
        }

        // Đăng ký các callback lifecycle
        context.registerActivityLifecycleCallbacks(sessionObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(sessionObserver)

        val application = context as MainApplication
        val string = application.getString(2131951822)
        val map = HashMap<String, Any>()
        // Locking ThemeColors makes the scheme swap and the initialize call happen as one step for
        // other code that locks the same object.
        synchronized(ThemeColors) {
            ThemeColors.colorScheme = ColorScheme()
            ThemeColors.initialize(application, string, false, map)
        }

        AdRequestBuilder.adManager.appOpenManager.excludeId(2131297325)
        AdRequestBuilder.adManager.appOpenManager.excludeId(2131297113)
        PluginManager.registerModule(AudioPermissionFeature)
        PluginManager.registerModule(CameraPermissionFeature)
        PluginManager.registerModule(MediaPermissionFeature)
        PluginManager.registerModule(AudioPermissionFeature)

        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withLocationTracking(true)
            .withLogs()
            .build()
        AppMetrica.activate(application, config)
        AppMetrica.enableActivityAutoTracking(application)
        PluginManager.registerModule(AppUpdateEmergencyObserver(application))
        
        // This is set last, so a run that throws earlier leaves it false and the next call repeats
        // the whole setup.
        AdRequestBuilder.initialized = true
        return builder

    } }

    /**
     * The startup library and the content provider share initSdk and the same initialized guard.
     */
    override fun create(context: Context): AdRequestBuilder {
        return initSdk(context)
    }

    /**
     * Having no dependencies lets other initializers, such as AppmetricaInitializer, list this one
     * to run first.
     */
    override fun dependencies(): List<Class<out ComponentInitializer<*>>> = emptyList()
}
