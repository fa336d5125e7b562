/*
 * Runs as a WorkManager coroutine job that checks for an available update and posts a
 * custom-layout notification that opens HakiAppUpdateActivity. doWork creates the channel on
 * Android 8+ and initialises the config singletons. It then skips posting if the stored timestamp
 * is under seven days old. showUpdateNotification writes that timestamp after posting. An
 * exception outside runCatching makes WorkManager retry the job.
 */
package com.android.haki.update

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.crash.HakiConfig
import app.crash.SdkVersion
import app.talralix.log.TimberTagDelegate
import app.talralix.log.logInfo
import app.remoteconfig.LongConfigProperty
import app.remoteconfig.RemoteConfigManager2
import com.android.haki.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.update.AppUpdateManagers
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.tasks.await
import app.util.ContextUtils

class HakiAppUpdateWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    val log by TimberTagDelegate("HakiAppUpdateWorker")

    override suspend fun doWork(): Result {
        logInfo("Checking for app updates...", log)

        // Create notification channel for Android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SdkVersion.noOp()
            val channel = SdkVersion.createUpdateChannel()
            SdkVersion.setUpdateChannelDescription(channel)
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Init dependencies that may not be initialized yet in WorkManager process
        HakiConfig.init(applicationContext)
        RemoteConfigManager2.init(applicationContext)

        try {
            // Check update via Play Core; a failed check falls back to ContextUtils
            val updateCheck = kotlin.runCatching {
                val appUpdateManager = AppUpdateManagers.create(applicationContext)
                val appUpdateInfo = appUpdateManager.appUpdateInfo.await()
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            }

            // Check if already notified within the last 7 days
            val currentTime = System.currentTimeMillis()
            // Integer division floors the elapsed time to whole days. For example, 6.9 days gives
            // 6 and skips. The default stored value of 0 gives the day count since the epoch, far
            // above 7.
            val daysSinceLastNotification = ((currentTime - lastNotifiedTime) / (1000 * 60 * 60 * 24)).toInt()
            if (daysSinceLastNotification < 7) {
                logInfo("B\u1ecf qua th\u00f4ng b\u00e1o update vi da hi\u1ec3n th\u1ecb tr\u01b0\u1edbc \u0111\u00f3 r\u1ed3i", log)
                return Result.success()
            }

            // getOrDefault takes a value, so ContextUtils.isUpdateAvailable runs whenever this
            // line is reached. Its result is used only when the Play Core check threw.
            val updateAvailable = updateCheck.getOrDefault(ContextUtils.isUpdateAvailable(applicationContext))
            if (updateAvailable) {
                logInfo("New update available!", log)
                showUpdateNotification()
            } else {
                logInfo("No update available", log)
            }

            return Result.success()
        } catch (e: Exception) {
            log.e(e)
            return Result.retry()
        }
    }

    fun showUpdateNotification() {
        val notificationManager = NotificationManagerCompat.from(applicationContext)

        val intent = Intent(applicationContext, HakiAppUpdateActivity::class.java).apply {
            // Starting an activity from a worker context needs NEW_TASK, and CLEAR_TASK clears
            // that activity's task before it starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val contentView = RemoteViews(applicationContext.packageName, R.layout.notification_update)

        val builder = NotificationCompat.Builder(applicationContext, "haki_update_channel")
        builder.setSmallIcon(R.drawable.logostore)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(contentView)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        val notification = builder.build()

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The fixed id 1001 makes a new notification replace the earlier one. On
                    // Android 13+, a missing grant skips posting silently.
                    notificationManager.notify(1001, notification)
                }
            } else {
                notificationManager.notify(1001, notification)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        // These writes run even when posting was skipped, so the seven-day wait starts either way.
        HakiConfig.haki_app_update_type = "real"
        lastNotifiedTime = System.currentTimeMillis()
    }

    companion object {
        /**
         * Holds epoch milliseconds under LAST_NOTIFIED_TIME, and the default 0 means nothing was
         * recorded yet.
         */
        private var lastNotifiedTime by LongConfigProperty("LAST_NOTIFIED_TIME", 0L)
    }
}
