/*
 * Posts one ongoing notification whose tap starts HakiDebuggerActivity. On Android 8 and later the
 * channel is created first, because notifications there need a channel.
 */
package debug

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.crash.SdkVersion
import com.android.haki.R
import com.android.haki.debugger.HakiDebuggerActivity

/**
 * Haki debug mode, turned on by HakiInitializer when it was on before or the build is debuggable:
 * a silent notification stays up and opens the debugger screen.
 */
object DebugMode {
    private const val CHANNEL_ID = "haki_debug_channel"
    /**
     * This is both the notify id and the pending intent's request code, so calling enable again
     * replaces the earlier notification and its intent.
     */
    private const val NOTIFICATION_ID = 1002

    @JvmStatic
    fun enable(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(SdkVersion.createChannel(context.getString(R.string.haki_debugger_title), CHANNEL_ID))
        }
        // The new-task flag lets the activity start from a context that need not be an activity.
        val intent = Intent(context, HakiDebuggerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE is required when targeting Android 12 and later. FLAG_UPDATE_CURRENT
        // refreshes any pending intent that already has this request code.
        val pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.logostore)
            .setContentTitle(context.getString(R.string.haki_debugger_title))
            .setOngoing(true)
            .setSilent(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
