/*
 * Fills Robolectric's ActivityManager shadow with one RunningServiceInfo per given class, whose
 * component is named in the app's package. Each call replaces whatever list was set before, so
 * calling it with no classes reports no services running.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Makes ActivityManager report these services as running (what AppUtils.isServiceRunning reads). */
public final class RunningServices {
    private RunningServices() {
    }

    public static void set(Context app, Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(infos);
    }
}
