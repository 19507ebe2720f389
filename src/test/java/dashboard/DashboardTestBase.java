/*
 * Robolectric base for the dashboard screen tests. Before each test it marks the app registered
 * with alternate contacts stored, grants the runtime permissions, and turns on Do-Not-Disturb
 * access, overlay drawing, a secure lock screen, location and the accessibility service, so a test
 * only revokes the one state it wants refused. Tests call open() to build the screen and click
 * toggles through binding(). They reply to the screen's requests with answer() or
 * answerResolution(), then read the effects through flag(), started(), stopped() and dialog(),
 * whose shadow queues are consumed as they are read.
 */
package dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.ralnetix.protect.anti_theft.data.receivers.AntiTheftAdminReceiver;
import com.ralnetix.protect.anti_theft.data.services.*;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.antitheft.PreferenceStore;
import databinding.DashboardBinding;

/** Registered, contacts saved; every platform state a chain asks about starts granted. */
@RunWith(RobolectricTestRunner.class)
public abstract class DashboardTestBase {
    protected Application app;
    protected AntiTheftDashboardActivity activity;

    @Before
    public void registeredWithContacts() {
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are already stored when a test later calls
        // open().
        prefs().edit().putBoolean("REGISTERED", true).putString("ALTERNATE_EMAIL", "alt@example.com")
                .putString("ALTERNATE_MOBILE", "9876543210").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_NUMBERS);
        // Each platform-state helper is called here with its granted value; a test flips one
        // before open() or before answering a request.
        dnd(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        location(true);
        accessibility(true);
    }

    /**
     * Goes through PreferenceStore on every call instead of naming a preference file, and is
     * static so the static flag() can use it.
     */
    static SharedPreferences prefs() {
        return new PreferenceStore(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    /**
     * A key that was never written reads as false.
     */
    static boolean flag(String key) {
        return prefs().getBoolean(key, false);
    }

    void open(Intent intent) {
        // setup() runs the activity through create, start and resume before returning it; each
        // call replaces the activity field.
        activity = Robolectric.buildActivity(AntiTheftDashboardActivity.class, intent).setup().get();
    }

    void open() {
        open(new Intent(app, AntiTheftDashboardActivity.class));
    }

    DashboardBinding binding() {
        return activity.getBinding();
    }

    void admin(boolean active) {
        ComponentName admin = new ComponentName(app, AntiTheftAdminReceiver.class);
        // Activation goes through the DevicePolicyManager shadow, while deactivation uses the
        // platform's removeActiveAdmin on the same component.
        if (active) {
            shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        } else {
            app.getSystemService(DevicePolicyManager.class).removeActiveAdmin(admin);
        }
    }

    void location(boolean on) {
        // The network and GPS providers are always set together, so a check on either provider
        // gets the same answer.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    void accessibility(boolean on) {
        // ACCESSIBILITY_ENABLED is written as 1 in both cases; only whether
        // NSDAccessibilityService, as package/canonical class name, is listed in the
        // enabled-services setting changes.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? app.getPackageName() + "/" + NSDAccessibilityService.class.getCanonicalName() : "");
    }

    void dnd(boolean granted) {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(granted);
    }

    /** Answers the request the screen launched last for a result; returns its intent. */
    Intent answer(int resultCode) {
        // Idling first lets the screen finish launching its request.
        // getNextStartedActivityForResult removes that request from the queue, so a second call
        // answers the next one. If no request is queued, request is null and reading requestCode
        // fails. The reply carries no data intent.
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, null);
        idle();
        return request.intent;
    }

    /** Answers the location-settings resolution the screen sent last. */
    void answerResolution(int resultCode) {
        idle();
        // getLastIntentSenderRequest reads the latest resolution without consuming it, and the
        // idle afterwards runs the screen's reaction.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, resultCode, null);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        // Advances the main looper's clock by the given seconds, running every task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    Intent nextActivity() {
        // Consumes one entry from the started-activities queue; null when none remain.
        return shadowOf(app).getNextStartedActivity();
    }

    static AlertDialog dialog() {
        // The most recently created alert dialog, which may already be dismissed, so tests check
        // isShowing().
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Class names of the services started (stopped) since the last call. */
    List<String> started() {
        return drain(true);
    }

    List<String> stopped() {
        return drain(false);
    }

    private List<String> drain(boolean started) {
        List<String> names = new ArrayList<>();
        // Pulls from the chosen queue until it returns null, keeping order; every intent is
        // expected to name an explicit component.
        for (Intent i; (i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    static List<String> names(Class<?>... classes) {
        // getName gives the binary class names that the drained ComponentNames hold.
        return Arrays.stream(classes).map(Class::getName).collect(Collectors.toList());
    }

    /** Switches on (flag set, services started), then off (flag cleared, services stopped). */
    void onThenOff(CompoundButton toggle, String key, List<String> starts, List<String> stops) {
        // started() drains every start since the last drain, including any made during open(), so
        // starts must list those too; the key doubles as the assertion message.
        toggle.performClick();
        assertTrue(key, flag(key) && toggle.isChecked());
        assertEquals(starts, started());
        toggle.performClick();
        assertFalse(key, flag(key));
        assertEquals(stops, stopped());
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * An empty list, compared by equals, for toggles that start or stop nothing.
     */
    static final List<String> NONE = new ArrayList<>();
}
