// Stand-in for androidx.core.app.TaskStackBuilder (AAR-only library; see README).
package androidx.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Builds a back stack of intents through the platform TaskStackBuilder. */
public final class TaskStackBuilder {
    private final android.app.TaskStackBuilder platform;

    private TaskStackBuilder(Context context) {
        platform = android.app.TaskStackBuilder.create(context);
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addNextIntent(Intent nextIntent) {
        platform.addNextIntent(nextIntent);
        return this;
    }

    /** Adds the intent after the parents its activity declares in the manifest. */
    public TaskStackBuilder addNextIntentWithParentStack(Intent nextIntent) {
        platform.addNextIntentWithParentStack(nextIntent);
        return this;
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) {
        return platform.getPendingIntent(requestCode, flags);
    }

    public void startActivities() {
        platform.startActivities();
    }
}
