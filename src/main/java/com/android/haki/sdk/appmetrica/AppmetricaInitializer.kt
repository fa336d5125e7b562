package com.android.haki.sdk.appmetrica

import app.util.ContextUtils
import app.ui.handlers.PresetRows
import app.ads2.UiActionHandler
import app.analytics.AppMetricaListener
import app.callbacks.PluginManager
import app.talralix.log.TimberTagDelegate
import androidx.startup.Initializer
import android.app.Application
import android.content.Context
import com.android.haki.system.HakiInitializer
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class AppmetricaInitializer : Initializer<Unit> {
    val log by TimberTagDelegate("AppmetricaInitializer")

    /**
     * Any exception is logged and swallowed, so a failure here never stops app startup.
     */
    override fun create(context: Context) {
        log.i("Bắt đầu khởi tạo AppMetrica SDK")
        try {
            // Cấu hình AppMetrica
            val apiKey = ContextUtils.getMetaData(context, 
                    "com.appmetrica.sdk.apiKey", "") as String
            
            // With an empty key, debuggable builds go on to activate anyway and only log the
            // error. Other builds end the process.
            if (apiKey.isEmpty()) {
                log.e("Lỗi: Không tìm thấy com.appmetrica.sdk.apiKey trong AndroidManifest.xml")
                // Nếu đang trong môi trường debug, vẫn tiếp tục nhưng ghi log lỗi
                if (!ContextUtils.isDebuggable(context)) {
                    // Đóng ứng dụng nếu trong môi trường sản xuất
                    log.e("Đang thoát ứng dụng do thiếu cấu hình API Key")
                    System.exit(1)
                }
            } else {
                // Only the first five characters of the key reach the log.
                log.i("Đã tìm thấy API Key: ${apiKey.take(5)}*****")
            }
            
            // Tạo cấu hình AppMetrica
            val config = AppMetricaConfig.newConfigBuilder(apiKey)
                .withLocationTracking(true)
                .withAnrMonitoring(false)
                .withCrashReporting(false)
                .withNativeCrashReporting(false)
                .withLogs()
                .build()
            
            // Kích hoạt AppMetrica
            AppMetrica.activate(context, config)
            
            // Cấu hình tự động theo dõi activity
            AppMetrica.enableActivityAutoTracking(context as Application)
            
            log.i("AppMetrica SDK đã được khởi tạo thành công")
            
            log.i("Đăng ký theo dõi doanh thu quảng cáo")
            
            // Đăng ký listener để theo dõi sự kiện quảng cáo qua hệ thống plugin
            PluginManager.registerModule(AppMetricaListener(this, context))
            
            // Đăng ký listener UI actions
            PresetRows.presets.add(UiActionHandler(this, 2))
            
        } catch (e: Exception) {
            log.e("Lỗi khởi tạo AppMetrica: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Declared so that HakiInitializer runs before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(HakiInitializer::class.java)
    }
}
