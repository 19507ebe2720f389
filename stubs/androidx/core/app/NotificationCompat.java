// Stand-in for androidx.core.app.NotificationCompat (AAR-only library; see README).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/** Notification builder and styles over the platform Notification.Builder. */
public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    private NotificationCompat() {
    }

    /** Collects the notification's parts; build() makes the platform Notification. */
    public static class Builder {
        private final Notification.Builder platform;

        public Builder(Context context, String channelId) {
            // Needs API 26 for this platform constructor, while the real builder takes a channel
            // on any API level.
            platform = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            platform.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            platform.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            platform.setContentText(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            platform.setContentIntent(intent);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            platform.setTicker(tickerText);
            return this;
        }

        public Builder setColor(int argb) {
            platform.setColor(argb);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) {
            platform.setPriority(priority);
            return this;
        }

        public Builder setVisibility(int visibility) {
            platform.setVisibility(visibility);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            platform.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            platform.setOngoing(ongoing);
            return this;
        }

        public Builder setCustomContentView(RemoteViews contentView) {
            platform.setCustomContentView(contentView);
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews contentView) {
            platform.setCustomBigContentView(contentView);
            return this;
        }

        public Builder setStyle(Style style) {
            // The platform style is made now, so bigText set after setStyle is lost; the real
            // builder applies the style at build(), so later changes still show.
            platform.setStyle(style != null ? style.toPlatform() : null);
            return this;
        }

        public Notification build() {
            return platform.build();
        }
    }

    /** A notification style. */
    public abstract static class Style {
        abstract Notification.Style toPlatform();
    }

    /** Keeps the system decoration around custom content views. */
    public static class DecoratedCustomViewStyle extends Style {
        @Override
        Notification.Style toPlatform() {
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    /** Shows a long text when expanded. */
    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle bigText(CharSequence text) {
            bigText = text;
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
