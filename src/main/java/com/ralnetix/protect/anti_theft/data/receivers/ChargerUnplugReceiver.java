/*
 * Reacts to charger plug and unplug broadcasts by starting or stopping the app's protection
 * services. On a power disconnect, when the UNPLUG_ALERT_ENABLE preference is on, it starts
 * AntiTheftDroidService in the foreground with an ACTIVITY extra of ChargerSettingActivity. On a
 * power connect it stops that service, stops VolumeChangeService when it is running, and stops
 * FakeShutDownService when NO_SHUTDOWN_ENABLED is on and the service is running. The preference
 * store is fetched once, on the first broadcast, under a double-checked lock.
 */
package com.ralnetix.protect.anti_theft.data.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService;
import com.ralnetix.protect.anti_theft.data.services.FakeShutDownService;
import com.ralnetix.protect.anti_theft.data.services.VolumeChangeService;

import di.SingletonComponentImpl;

import injection.ReceiverInjector;

import app.antitheft.PreferenceStore;

import app.device.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChargerUnplugReceiver extends BroadcastReceiver {
    public PreferenceStore sharedPreferences;
    /**
     * Volatile so that a thread that sees true on the unlocked check also sees the store written
     * before it.
     */
    public volatile boolean initialized = false;
    public final Object lock = new Object();

    // Injects the preference store once, on the first broadcast.
    public final void initDependencies(Context context, Intent intent) {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    sharedPreferences = ((SingletonComponentImpl) (ReceiverInjector) AppUtils.getComponentFromApp(context)).sharedPreferencesManagerProvider.get();
                    initialized = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Must run before either branch reads sharedPreferences, which is only assigned here.
        initDependencies(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The same explicit intent serves both to start the service on unplug and to stop it on
        // connect, so both branches address one service.
        Intent intent2 = new Intent(context, AntiTheftDroidService.class);
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_POWER_DISCONNECTED)) {
            PreferenceStore sharedPreferences = this.sharedPreferences;
            // Throws UninitializedPropertyAccessException when injection left the store unset,
            // instead of failing later with a bare NullPointerException.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesManager");
                throw null;
            }
            // Defaults to false, so the alert service starts only after the preference has been
            // saved as true.
            if (sharedPreferences.sharedPreferences.getBoolean("UNPLUG_ALERT_ENABLE", false)) {
                Log.d("ChargerUnplugReceiver", "Action: " + intent.getAction());
                intent2.putExtra("ACTIVITY", "ChargerSettingActivity");
                context.startForegroundService(intent2);
            }
        } else if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_POWER_CONNECTED)) {
            // Runs on every connect, whatever the preferences hold.
            context.stopService(intent2);
            Intent intent3 = new Intent(context, VolumeChangeService.class);
            if (AppUtils.isServiceRunning(VolumeChangeService.class, context)) {
                context.stopService(intent3);
            }
            PreferenceStore sharedPreferences = this.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesManager");
                throw null;
            }
            // When this preference is false or missing, FakeShutDownService is left as it is.
            // Broadcasts with any other action fall through both branches and do nothing.
            if (sharedPreferences.sharedPreferences.getBoolean("NO_SHUTDOWN_ENABLED", false)) {
                Intent intent4 = new Intent(context, FakeShutDownService.class);
                if (AppUtils.isServiceRunning(FakeShutDownService.class, context)) {
                    context.stopService(intent4);
                }
            }
        }
    }
}
