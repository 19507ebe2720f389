/*
 * Exercises the anti-theft dashboard through helpers from DashboardTestBase. open builds the
 * activity, binding and prefs reach its views and shared preferences, dialog gives the latest
 * dialog, answer(RESULT_CANCELED) yields the intent of the step just launched, and started and
 * stopped list service class names. The tests cover restoring saved toggles and launch extras, the
 * chain of battery, overlay and do-not-disturb steps, the countdown before motion alert, the plain
 * navigation buttons and the screen-unlock receiver. Static values changed here, ApiUtils.token
 * and the service activity type, are reset at the end of the test that changes them.
 */
package dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.ralnetix.protect.anti_theft.data.services.*;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionChecklistActivity;

import org.junit.Test;
import testsupport.RunningServices;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

import api.ApiUtils;
import server.BackendStandIn;
import testsupport.TestBackend;

/** The dashboard opening, its buttons and the screen-unlock receiver. */
public class DashboardScreenTest extends DashboardTestBase {

    @Test
    public void opensWithSavedTogglesSavesExtrasAndFetchesCustomerDetails() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.addCustomer("tok-9", "7", "owner@example.com", "new-alt@example.com", "9123456780");
        // Four toggles are saved on and the rest are left unset, so the dashboard must restore
        // exactly those four.
        prefs().edit().putBoolean("THEFT_ENABLE", true).putBoolean("SIREN", true).putBoolean("SIM_ENABLED", true)
                .putBoolean("FAKE_AIRPLANE_ENABLED", true).commit();
        // The extras carry imei, language and token, and the dashboard copies them into
        // preferences under the keys checked below, with the language under en.
        open(new Intent(app, AntiTheftDashboardActivity.class)
                .putExtra("imei", "356938035643809").putExtra("lang", "hi").putExtra("token", "tok-9"));

        assertTrue(binding().swLockScreen.isChecked() && binding().cbSiren.isChecked()
                && binding().swSim.isChecked() && binding().swAirplane.isChecked());
        assertFalse(binding().swTrack.isChecked() || binding().swMotionAlert.isChecked()
                || binding().swStopPc.isChecked() || binding().swUnplugCharger.isChecked());
        assertTrue(started().isEmpty()); // restoring a state fires no toggle
        assertEquals("356938035643809", prefs().getString("imei", null));
        assertEquals("hi", prefs().getString("en", null));
        assertEquals("tok-9", prefs().getString("API_TOKEN", null));
        // Opening the dashboard also sets FINISH to true.
        assertTrue(prefs().getBoolean("FINISH", false));

        // The token from the extra is used at once for the details request.
        assertEquals("Bearer tok-9", backend.awaitRequest("api/v1/customer/details", 5000).header("Authorization"));
        TestBackend.idleUntil(() -> "new-alt@example.com".equals(prefs().getString("ALTERNATE_EMAIL", "")));
        assertEquals("9123456780", prefs().getString("ALTERNATE_MOBILE", ""));
        // ApiUtils.token is static, so it is cleared here to keep it out of later tests.
        ApiUtils.token = "";
    }

    @Test
    public void batteryButtonAsksForExemptionOrGoesOnToTheOverlayStep() {
        // Overlays are reported as not allowed, so the overlay step must follow the battery step.
        ShadowSettings.setCanDrawOverlays(false);
        open();
        binding().tvThirdAction.performClick();
        AlertDialog dialog = dialog();
        // Positive leads to the system exemption request for this package; a cancelled result
        // still moves on to the overlay step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent request = answer(Activity.RESULT_CANCELED);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, answer(Activity.RESULT_CANCELED).getAction());

        // With accessibility and DND reported off, the chain runs past the overlay step on to the
        // notification policy step.
        accessibility(false);
        dnd(false);
        binding().tvThirdAction.performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Cancel: on to the overlay step
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, answer(Activity.RESULT_CANCELED).getAction());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Not now": on to the DND step
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, answer(Activity.RESULT_CANCELED).getAction());

        // Once the package is exempt, the battery dialog is skipped and the overlay step starts
        // directly; comparing with the last dialog proves no new one appeared.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        AlertDialog last = dialog();
        binding().tvThirdAction.performClick();
        assertEquals(last, dialog()); // no new dialog when already exempt
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, answer(Activity.RESULT_CANCELED).getAction());
    }

    @Test
    public void firstActionCountsDownThenStartsMotionAlert() {
        open();
        binding().tvFirstAction.performClick();
        // The click saves MOVEMENT_ALERT_ENABLE and shows a countdown dialog before it starts
        // anything.
        assertTrue(flag("MOVEMENT_ALERT_ENABLE") && dialog().isShowing());
        // Eleven seconds are enough for the countdown to run out; started() must then hold only
        // MotionAlertService.
        waitSeconds(11);
        assertEquals(names(MotionAlertService.class), started());
    }

    @Test
    public void secondActionOpensTheAppDetailsSettings() {
        open();
        binding().tvSecondAction.performClick();
        Intent intent = nextActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void checklistButtonOpensPermissionChecklist() {
        open();
        binding().actionButton.performClick();
        assertEquals(PermissionChecklistActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheApp() {
        open();
        binding().backArrow.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gearsOpenAlternateContacts() {
        open();
        binding().gears.performClick();
        assertEquals(AntiTheftSettingActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void unlockResetsTheCounterAndStopsTheAlarm() {
        // The manufacturer and THEFT_ENABLE are set before open. The counter and flag are set
        // after open, so only the receiver, not the opening, can have reset them.
        ShadowBuild.setManufacturer("Xiaomi");
        prefs().edit().putBoolean("THEFT_ENABLE", true).commit();
        open();
        prefs().edit().putInt("CAM_FAILED_ATTEMPTS", 2).putBoolean("RESET_FLAG", true).commit();
        // Activity type 2 with both services reported running is the case in which unlocking stops
        // them. The static companion value is put back to 0 at the end.
        AntiTheftDroidService.Companion.setActivityType(2);
        RunningServices.set(app, AntiTheftDroidService.class, VolumeChangeService.class);
        // USER_PRESENT is the broadcast sent when the user unlocks the screen; idle lets the
        // receiver run.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(0, prefs().getInt("CAM_FAILED_ATTEMPTS", -1));
        assertFalse(flag("RESET_FLAG"));
        // Both services must be stopped, in this order.
        assertEquals(Arrays.asList(AntiTheftDroidService.class.getName(), VolumeChangeService.class.getName()), stopped());
        AntiTheftDroidService.Companion.setActivityType(0);
    }
}
