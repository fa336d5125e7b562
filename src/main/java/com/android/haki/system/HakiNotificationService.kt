/*
 * Shows each incoming Firebase message as one auto-cancelling notification on the news channel.
 * The app icon serves as the small icon, and default text is used when the title or body is
 * missing.
 */
package com.android.haki.system
import android.app.Notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.graphics.drawable.IconCompat
import androidx.core.app.NotificationCompat
import app.crash.SdkVersion
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.FirebaseMessagingService

open class HakiNotificationService : FirebaseMessagingService() {
    /**
     * Declared final so subclasses cannot change how intents reach the service, and it only defers
     * to the superclass.
     */
    final override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
    }

    final override fun onMessageReceived(message: RemoteMessage) {
        // Both are null for data-only messages, which carry no notification payload.
        val titles: String? = message.notification?.title
        val contents: String? = message.notification?.body
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SdkVersion.noOp()
                notificationManager.createNotificationChannel(SdkVersion.createNewsChannel())
            }

            val receiverImage = applicationContext.packageManager.getApplicationIcon(applicationContext.applicationInfo)
            // A BitmapDrawable icon is used as it is, while any other drawable, such as an
            // adaptive icon, is drawn onto a new ARGB bitmap of its intrinsic size.
            val largeIcon = if (receiverImage is BitmapDrawable) {
                receiverImage.bitmap
            } else {
                Bitmap.createBitmap(receiverImage.getIntrinsicWidth(), receiverImage.getIntrinsicHeight(), Bitmap.Config.ARGB_8888).apply {
                    val canvas = Canvas(this)
                    receiverImage.setBounds(0, 0, canvas.width, canvas.height)
                    receiverImage.draw(canvas)
                }
            }

            // The builder cuts title and text to its length limit.
            val builder = NotificationCompat.Builder(this, "news")
            builder.setSmallIcon(IconCompat.createWithBitmap(largeIcon))
            builder.setContentTitle(titles ?: "New Notification")
            builder.setContentText(contents ?: "You have a new message.")
            builder.setAutoCancel(true)
            // 1 is NotificationCompat.PRIORITY_HIGH, which applies on devices before Android 8,
            // where channels do not set importance.
            builder.priority = 1

            // The fixed id 0 makes each new message replace the previous notification rather than
            // add another.
            notificationManager.notify(0, builder.build())

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }
}
