/*
 * Posts a single notification that opens MainActivity, with the optional link as the intent data.
 * The same string resource serves as the channel id for both the builder and the channel. The
 * channel is registered on API 26 and above, and the notification is posted only when
 * POST_NOTIFICATIONS is granted. Exceptions are caught and printed instead of reaching the caller.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.crash.SdkVersion
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.MainActivity
import timber.log.Timber

object NotificationHelper {


    fun showNotification(context: Context, title: String?, message: String?, link: String?) {
        try {
            // Create intent for opening the app
            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP brings an existing MainActivity forward and clears the activities
                // above it, rather than stacking another copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            Timber.d("hehe: $link")
            // A null link leaves the intent without data, so the activity opens plainly.
            intent.data = if (link != null) Uri.parse(link) else null
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // Build notification
            val builder = NotificationCompat.Builder(
                context,
                context.getString(R.string.app_locale)
            )
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)


            // Register the channel with the system
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // NotificationChannels are required for Notifications on O (API 26) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                val notificationChannel: NotificationChannel =  SdkVersion.createChannel(
                    context.getString(R.string.notification_channel_name),
                    context.getString(R.string.app_locale),
                )

                // The platform allows registering an existing channel id again, so this runs on
                // every call.
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val notify = NotificationManagerCompat.from(context)
            // Without the permission the method returns before posting, though by then the channel
            // is already registered.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Timber.d("Notification denied")
                return
            }
            Timber.d("Notification sent")
            // The fixed id 0 makes each new notification replace the previous one, and
            // setOnlyAlertOnce keeps a replacement from alerting again while the old one is still
            // shown.
            notify.notify(0, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
