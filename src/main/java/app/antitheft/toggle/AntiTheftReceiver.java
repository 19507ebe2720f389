package app.antitheft.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralnetix.protect.anti_theft.presentation.view.SurfaceActivity;

/**
 * Registered by SurfaceActivity on Oppo devices, where the invisible capture screen stays on top
 * when the home or recents key closes the system dialogs: it closes that screen then.
 */
public final class AntiTheftReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Log.d("AntiTheftReceiver", "System dialogs closed: " + intent.getStringExtra("reason"));
            SurfaceActivity surface = SurfaceActivity.instance;
            if (surface != null) {
                surface.finish();
            }
        }
    }
}
