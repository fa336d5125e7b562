/*
 * Mutable holder of notification settings that build() turns into a platform Notification. Callers
 * fill the public fields, add actions and may set a style. build() wraps this builder in
 * NotificationBuilderImpl and lets the style apply to it, then builds. It then puts a custom
 * content view and the style's extras onto the result. The notification field holds when, flags
 * and the audio stream type, which are set on it directly.
 */
package app.notify2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public int number;
    public NotificationStyle style;
    public String group;
    public boolean groupSummary;
    public Bundle extras;
    public RemoteViews contentView;
    public Icon smallIcon;
    public final ArrayList<NotificationAction> actions;
    public final ArrayList extraList;
    public final ArrayList auxiliaryList;
    public boolean showWhen;
    public boolean localOnly;
    public int color;
    public int visibility;
    public final Notification notification;
    public final Context context;
    public String channelId;
    public int priority;
    public final ArrayList entryList;
    public final boolean optionEnabled;

    /**
     * Defaults: when is the construction time, showWhen is true, audioStreamType is -1, and color,
     * visibility and priority are 0.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.actions = new ArrayList<>();
        this.extraList = new ArrayList();
        this.auxiliaryList = new ArrayList();
        this.showWhen = true;
        this.localOnly = false;
        this.color = 0;
        this.visibility = 0;
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.priority = 0;
        this.entryList = new ArrayList();
        this.optionEnabled = true;
    }

    public static CharSequence limit(CharSequence sequence) {
        if (sequence != null) {
            CharSequence charSequence;
            if (sequence.length() > '\u1400') {
                charSequence = sequence.subSequence(0, 5120);
            } else {
                charSequence = sequence;
            }
            return charSequence;
        } else {
            return sequence;
        }
    }

    public final void addAction(int icon, String title, PendingIntent intent) {

        IconCompat iconCompat;
        // An icon id of 0 means the action has no icon. Every action gets its own new empty
        // Bundle.
        if(icon == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.createWithResource(null, "", icon);
        }

        this.actions.add(new NotificationAction(iconCompat, title, intent, new Bundle(), null, null, true, 0, true,
                false, false));
    }

    public final Notification build() {
        NotificationBuilderImpl nBuilder = new NotificationBuilderImpl(this);
        // The style and content view are read from the impl's owner, not from this builder
        // directly.
        NotificationBuilder xBuilder = nBuilder.owner;
        NotificationStyle nStyle = xBuilder.style;
        if(nStyle != null) {
            nStyle.apply(nBuilder);
        }

        Notification.Builder builder = nBuilder.builder;
        Notification notification;
        if(Build.VERSION.SDK_INT >= 26) {
            notification = builder.build();
        } else {
            notification = builder.build();
        }

        RemoteViews contentView = xBuilder.contentView;
        if(contentView != null) {
            notification.contentView = contentView;
        }

        // The style's extras are applied after the build, to the built notification's extras
        // bundle, and only when that bundle exists.
        if(nStyle != null) {
            Bundle extras = NotificationCompat.getExtras(notification);
            if(extras != null) {
                nStyle.applyExtras(extras);
            }
        }


        return notification;
    }

    public final void setFlag(int flag, boolean enable) {
        Notification target = this.notification;
        if(enable) {
            // Sets or clears only the given bits: flags 0b101 with setFlag(0b100, false) gives
            // 0b001, and the other bits stay as they were.
            target.flags |= flag;
        } else {
            target.flags &= ~flag;
        }
    }

    public final void setStyle(NotificationStyle style) {
        // Links the style and the builder both ways. In the recursive call this.style already
        // equals style, so it returns after one level, and setting the same style again does
        // nothing.
        if(this.style != style) {
            this.style = style;
            if(style.builder != this) {
                style.builder = this;
                this.setStyle(style);
            }
        }
    }
}
