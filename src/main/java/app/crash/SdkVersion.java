/*
 * Static wrappers, each around a single platform call. They create notification channels and set a
 * channel description, build a camera output configuration, clip out a canvas rectangle, and set
 * battery and storage constraints on a job builder, so callers reach these APIs through one class.
 */
package app.crash;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class SdkVersion {
    public static NotificationChannel createNewsChannel() {
        // Fixed id news and name News, with importance 3.
        return new NotificationChannel("news", "News", 3);
    }

    public static NotificationChannel createUpdateChannel() {
        // Uses importance 4, higher than the other two channel factories, which both pass 3.
        return new NotificationChannel("haki_update_channel", "New Update", 4);
    }

    /**
     * The name comes first here but is passed second, after the id, to the channel constructor.
     */
    public static NotificationChannel createChannel(String name, String id) {
        return new NotificationChannel(id, name, 3);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    /**
     * Has no body and no effect.
     */
    public static void noOp() {
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void setUpdateChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notification for new app updates.");
    }
}
