/*
 * Drives the app's receivers, services and screens under Robolectric the way the system would
 * start them. It then checks what each one starts, stops, plays or posts by reading the shadow
 * application's queues of started and stopped services and activities. Each test first stores the
 * preference flag for the protection it drives. A replaced MediaSession and a fixed media info let
 * the alarm players prepare and loop without real audio. startedServices drains the queue, so a
 * later read sees only what happened after it.
 */
package alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.admin.*;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.*;
import android.media.session.*;
import android.os.Looper;
import android.os.Process;

import com.ralnetix.protect.anti_theft.R;
import com.ralnetix.protect.anti_theft.data.receivers.*;
import com.ralnetix.protect.anti_theft.data.services.*;
import com.ralnetix.protect.anti_theft.presentation.view.ExitActivity;
import com.ralnetix.protect.anti_theft.presentation.view.NotifyActivity;

import org.junit.Before;
import org.junit.Test;
import testsupport.RunningServices;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

import app.antitheft.PreferenceStore;
import audio.AudioHolder;
import server.BackendStandIn;
import testsupport.TestBackend;

/** The background alerts, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlertsTest.DeviceMediaSession.class)
public class AlertsTest {
    /** The device's media session service (Robolectric's session shadow leaves it unusable). */
    @Implements(MediaSession.class)
    public static class DeviceMediaSession {
        /**
         * Replacing __constructor__ skips the real constructor body, and the other methods do
         * nothing, so code can create, configure, activate and release a session freely.
         */
        @Implementation protected void __constructor__(Context context, String tag) {}
        @Implementation protected void setFlags(int flags) {}
        @Implementation protected void setPlaybackState(PlaybackState state) {}
        @Implementation protected void setPlaybackToRemote(VolumeProvider provider) {}
        @Implementation protected void setActive(boolean active) {}
        @Implementation protected void release() {}
    }

    private Application app;
    private PreferenceStore prefs;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        shadowApp = shadowOf(app);
        // Clears any audio manager the AudioHolder singleton kept from an earlier test.
        AudioHolder.INSTANCE.setAudioManager(null);
        // Every source reports a 1000 ms duration and no preparation delay, so MediaPlayer can
        // prepare under the shadow instead of rejecting an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Keeps the text after the last dot of the short class name; the greedy pattern means
     * .services.SimService becomes SimService.
     */
    private static String name(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Drains the started-service queue in order, leaving it empty; tests also call it just to
     * discard starts they have already checked.
     */
    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowApp.getNextStartedService()) != null; ) names.add(name(i));
        return names;
    }

    /**
     * The admin receiver's password callbacks take a user handle read from EXTRA_USER, so the test
     * supplies this process's user.
     */
    private static Intent user(String action) {
        return new Intent(action).putExtra(Intent.EXTRA_USER, Process.myUserHandle());
    }

    @Test
    public void unplugStartsAlarmAndPlugStopsIt() {
        prefs.putBoolean("UNPLUG_ALERT_ENABLE", true);
        Robolectric.buildService(MyChargingAlertService.class).create();
        // Creating the service is enough to register ChargerUnplugReceiver dynamically; the check
        // scans the shadow's registered receivers.
        assertTrue(shadowApp.getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof ChargerUnplugReceiver));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // A sent broadcast reaches dynamic receivers only when the main looper runs, so it is
        // idled before reading the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowApp.getNextStartedService();
        assertEquals("AntiTheftDroidService", name(start));
        assertEquals("ChargerSettingActivity", start.getStringExtra("ACTIVITY"));
        // Discards the remaining starts so that later reads see only what the alert service does.
        startedServices();

        // The keyguard is locked before the alert service starts, so the checks below cover its
        // behaviour on a locked device.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        AntiTheftDroidService service = Robolectric.buildService(AntiTheftDroidService.class, start).create().startCommand(0, 1).get();
        // 1113 is the foreground notification id the alert service is expected to use.
        assertEquals(1113, shadowOf(service).getLastForegroundNotificationId());
        Intent screen = shadowApp.getNextStartedActivity();
        assertEquals("NotifyActivity", name(screen));
        assertEquals("ChargerSettingActivity", screen.getStringExtra("ACTIVITY"));
        // The player is held in the service's companion object, so the test reads it statically.
        MediaPlayer player = AntiTheftDroidService.Companion.getAlarmMediaPlayer();
        assertTrue(player.isPlaying() && player.isLooping());
        service.onStartCommand(null, 0, 2); // the system's restart of the sticky service
        // Three idle seconds let the service's delayed work run, after which the camera capture
        // service must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(startedServices().contains("CameraForegroundService"));

        // Reconnecting power must stop the alert service, the first entry in the stopped queue.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AntiTheftDroidService", name(shadowApp.getNextStoppedService()));
    }

    @Test
    public void secondFailedUnlockAlarmsAndCapturesGoodUnlockResets() {
        prefs.putBoolean("THEFT_ENABLE", true);
        // The first failed unlock starts nothing. The second starts the alert service with
        // LockScreenSettingsActivity as its source and opens SurfaceActivity.
        new AntiTheftAdminReceiver().onReceive(app, user(DeviceAdminReceiver.ACTION_PASSWORD_FAILED));
        assertNull(shadowApp.getNextStartedService());
        new AntiTheftAdminReceiver().onReceive(app, user(DeviceAdminReceiver.ACTION_PASSWORD_FAILED));
        Intent alarm = shadowApp.getNextStartedService();
        assertEquals("AntiTheftDroidService", name(alarm));
        assertEquals("LockScreenSettingsActivity", alarm.getStringExtra("ACTIVITY"));
        assertEquals("SurfaceActivity", name(shadowApp.getNextStartedActivity()));
        // Only the looper of the thread named BackgroundThread is idled for a second, which runs
        // the delayed capture; the capture service is then the only start.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("BackgroundThread")) shadowOf(looper).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(Arrays.asList("CameraForegroundService"), startedServices());

        // The success path runs with activity type 2 set and both services reported running by
        // RunningServices, so the good unlock has an alert service to stop.
        AntiTheftDroidService.Companion.setActivityType(2);
        RunningServices.set(app, AntiTheftDroidService.class, VolumeChangeService.class);
        new AntiTheftAdminReceiver().onReceive(app, user(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        // A good unlock resets the stored failure count to 0; the default of -1 tells a missing
        // key apart from a reset one.
        assertEquals(0, prefs.sharedPreferences.getInt("CAM_FAILED_ATTEMPTS", -1));
        assertEquals("AntiTheftDroidService", name(shadowApp.getNextStoppedService()));
    }

    @Test
    public void simRemovedSendsAlertToContacts() throws Exception {
        // TestBackend starts a local backend, and awaitRequest below reads the requests it
        // recorded by path.
        BackendStandIn backend = TestBackend.start();
        prefs.putBoolean("SIM_ENABLED", true);
        // Key and value pairs, stored two at a time below; the SMS and mail requests must carry
        // these values.
        String[] saved = {"ALTERNATE_MOBILE", "9876543210", "ALTERNATE_EMAIL", "alt@example.com", "imei", "356938035643809",
                "ADDRESS", "12 Park Street", "LAT", "22.5", "LNG", "88.3"};
        for (int i = 0; i < saved.length; i += 2) prefs.putString(saved[i], saved[i + 1]);
        // The receiver gets its own component and the ss extra ABSENT, the SIM state this test
        // drives.
        new SimChangedReceiver().onReceive(app, new Intent("android.intent.action.SIM_STATE_CHANGED")
                .setComponent(new ComponentName(app, SimChangedReceiver.class)).putExtra("ss", "ABSENT"));
        Intent sim = shadowApp.getNextStartedService();
        assertEquals("SimService", name(sim));

        Robolectric.buildService(SimService.class, sim).create().startCommand(0, 1);
        assertEquals("SimCardActivity", shadowApp.getNextStartedActivity().getStringExtra("ACTIVITY"));
        // SimService opens the notify screen for SimCardActivity and starts the alarm and message
        // services, in this order.
        assertEquals(Arrays.asList("AlarmService", "SIMMessageService"), startedServices());
        Robolectric.buildService(SIMMessageService.class).create().startCommand(0, 1);
        // awaitRequest waits up to 5000 ms for a request on that path; the SMS body is JSON
        // carrying the saved mobile number, street address and latitude.
        BackendStandIn.Recorded sms = backend.awaitRequest("api/v1/event/sms", 5000);
        assertEquals("9876543210", sms.json().get("mobileNo").getAsString());
        assertEquals("12 Park Street", sms.json().get("streetAddress").getAsString());
        assertEquals("22.5", sms.json().get("lat").getAsString());
        assertEquals("alt@example.com", backend.awaitRequest("api/v1/event/mail", 5000).json().get("email").getAsString());
    }

    @Test
    public void usbConnectStartsNsdServiceOnce() {
        prefs.putBoolean("STOP_PC_ENABLED", true);
        Intent usb = new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true);
        // The first connect starts NSDService. Once RunningServices reports it running, a second
        // connect starts nothing, and a USB_STATE with no connected extra must not throw.
        new USBConnectReceiver().onReceive(app, usb);
        Intent nsd = shadowApp.getNextStartedService();
        assertEquals("NSDService", name(nsd));
        assertEquals("StopPcConnectionActivity", nsd.getStringExtra("ACTIVITY"));
        RunningServices.set(app, NSDService.class);
        new USBConnectReceiver().onReceive(app, usb);
        assertNull(shadowApp.getNextStartedService());
        new USBConnectReceiver().onReceive(app, new Intent("android.hardware.usb.action.USB_STATE")); // no extras: ignored
    }

    @Test
    public void bootStartsOnlyEnabledServices() {
        prefs.putBoolean("UNPLUG_ALERT_ENABLE", true);
        prefs.putBoolean("TRACK_ENABLE", true);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With only the unplug and tracking switches on, boot starts exactly these two services,
        // in this order.
        assertEquals(Arrays.asList("MyChargingAlertService", "MonitoringService"), startedServices());
    }

    @Test
    public void screenOnLocksOnlyWithAdmin() {
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        // Without an active admin the screen-on broadcast leaves the keyguard unlocked; once the
        // admin is active, the same broadcast locks it.
        new TheftActivationReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(keyguard.isKeyguardLocked());
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AntiTheftAdminReceiver.class));
        new TheftActivationReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void alarmLoopsAtFullVolumeAndStopReleases() {
        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        // The player is read from the private field alarmMediaPlayer by reflection.
        MediaPlayer player = ReflectionHelpers.getField(alarm.get(), "alarmMediaPlayer");
        // 1116 is the foreground notification id the alarm service is expected to use.
        assertEquals(1116, shadowOf(alarm.get()).getLastForegroundNotificationId());
        assertTrue(player.isPlaying() && player.isLooping());
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Starting the alarm must raise the music stream to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Intent volume = shadowApp.getNextStartedService();
        assertEquals("VolumeChangeService", name(volume));
        Robolectric.buildService(VolumeChangeService.class, volume).create();
        // Lowering the volume to 0 and sending VOLUME_CHANGED_ACTION must make the volume service
        // set the stream back to 10.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Destroying the alarm service must release the player, leaving it in END, and stop the
        // volume service.
        alarm.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("VolumeChangeService", name(shadowApp.getNextStoppedService()));
    }

    @Test
    public void notifyActivityPostsOneNotificationPerSource() {
        // Each row holds the ACTIVITY extra, the flag that enables it, the notification id the
        // screen posts under, and the expected text. The movement and pocket rows share id 4, and
        // each is checked right after its own post.
        Object[][] sources = {
                {"ChargerSettingActivity", "UNPLUG_ALERT_ENABLE", 5, R.string.msg_when_location_change_unplug_charger},
                {"StopPcConnectionActivity", "STOP_PC_ENABLED", 6, R.string.msg_when_location_change_stoppc},
                {"MovementAlertSettingActivity", "LOCATION_TRACKING_SERVICE_STARTED", 4, R.string.msg_when_location_change},
                {"SimCardActivity", "SIM_ENABLED", 7, R.string.msg_when_location_change_stopsimchange},
                {"LockScreenSettingsActivity", "THEFT_ENABLE", 8, R.string.msg_when_location_change_lock_screen},
                {"PocketTheftActivity", "POCKET_THEFT_ENABLE", 4, R.string.msg_when_location_change_POCKET_Theft}};
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // SIM_ENABLED is not yet set, so the screen must finish without posting.
        Intent off = new Intent(app, NotifyActivity.class).putExtra("ACTIVITY", "SimCardActivity");
        assertTrue(Robolectric.buildActivity(NotifyActivity.class, off).create().get().isFinishing());
        assertEquals(0, shadowOf(manager).size());
        for (Object[] source : sources) {
            // Flags accumulate across rows because the store is never cleared inside the loop.
            prefs.putBoolean((String) source[1], true);
            Intent notify = new Intent(app, NotifyActivity.class).putExtra("ACTIVITY", (String) source[0]);
            assertTrue(Robolectric.buildActivity(NotifyActivity.class, notify).create().get().isFinishing());
            assertEquals(app.getString((Integer) source[3]),
                    shadowOf(shadowOf(manager).getNotification((Integer) source[2])).getContentText().toString());
        }
    }

    @Test
    public void exitActivityFinishesAndLeavesRecents() {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Arrays.asList(task));
        // ExitActivity must finish at once and mark the app's task as excluded from recents.
        assertTrue(Robolectric.buildActivity(ExitActivity.class).create().get().isFinishing());
        assertTrue(shadowOf(task).isExcludedFromRecents());
    }
}
