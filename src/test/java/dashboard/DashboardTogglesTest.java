/*
 * Drives each dashboard toggle from the all-granted state that DashboardTestBase sets up. A test
 * revokes one platform state, clicks, and restores that state before answering the request the
 * screen launched. It then checks the toggle, its preference flag and which services started or
 * stopped. Later tests take the refusal paths, where a refused step leaves the toggle unchecked
 * and its flag cleared, and the missing-contacts paths, which block switching on but not switching
 * off.
 */
package dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.widget.CompoundButton;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.data.services.*;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;

import org.junit.Test;
import testsupport.RunningServices;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.Arrays;
import java.util.List;

/** Each toggle as its switch fires ToggleListener, then the refusal branches. */
public class DashboardTogglesTest extends DashboardTestBase {

    @Test
    public void lockScreenAsksForAdminThenChecksLocation() {
        // Accessibility and device admin both start off here, so switching on walks the whole
        // chain: the admin request, the location dialog, then accessibility settings.
        accessibility(false);
        open();
        binding().swLockScreen.performClick();
        // Both flags are set by the click itself, before any request is answered.
        assertTrue(flag("THEFT_ENABLE") && flag("UNLOCK_SMS_ENABLE"));
        admin(true);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, answer(Activity.RESULT_OK).getAction());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // location on: "Go to Settings"
        // The accessibility service is enabled before a RESULT_CANCELED reply and the toggle still
        // stays on, so this step follows the setting rather than the result code.
        accessibility(true);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, answer(Activity.RESULT_CANCELED).getAction());
        assertTrue(binding().swLockScreen.isChecked() && flag("THEFT_ENABLE"));
        // Marks AntiTheftDroidService as running, so switching off is expected to stop it.
        RunningServices.set(app, AntiTheftDroidService.class);
        binding().swLockScreen.performClick();
        assertFalse(flag("THEFT_ENABLE"));
        assertEquals(names(AntiTheftDroidService.class), stopped());
    }

    @Test
    public void sirenBox() {
        open();
        onThenOff(binding().cbSiren, "SIREN", NONE, NONE);
    }

    @Test
    public void stopShutdownAsksForOverlay() {
        // Admin is granted up front and overlays are refused, so the overlay request is the only
        // step left.
        admin(true);
        ShadowSettings.setCanDrawOverlays(false);
        open();
        binding().swStopShutDown.performClick();
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, answer(Activity.RESULT_CANCELED).getAction());
        assertTrue(binding().swStopShutDown.isChecked() && flag("NO_SHUTDOWN_ENABLED"));
        binding().swStopShutDown.performClick();
        assertFalse(flag("NO_SHUTDOWN_ENABLED"));
    }

    @Test
    public void stopPcAsksForAdmin() {
        open();
        // Admin is granted only after the click, between the request and its RESULT_OK reply.
        binding().swStopPc.performClick();
        admin(true);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, answer(Activity.RESULT_OK).getAction());
        assertTrue(binding().swStopPc.isChecked() && flag("STOP_PC_ENABLED"));
        binding().swStopPc.performClick();
        assertFalse(flag("STOP_PC_ENABLED"));
        // Switching off stops NSDService, even though nothing was marked running and no start was
        // checked.
        assertEquals(names(NSDService.class), stopped());
    }

    @Test
    public void tracking() {
        open();
        onThenOff(binding().swTrack, "TRACK_ENABLE", names(MonitoringService.class), names(MonitoringService.class));
    }

    @Test
    public void simChangeSavesSimDetails() {
        admin(true);
        // One active subscription in slot 0: switching on stores its ICCID and carrier under the
        // SIM1 keys and starts nothing, and switching off stops AlarmService.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("89910001")
                        .setCarrierName("Carrier One").buildSubscriptionInfo());
        open();
        onThenOff(binding().swSim, "SIM_ENABLED", NONE, names(AlarmService.class));
        assertEquals("89910001", prefs().getString("SIM1_ICCID", null));
        assertEquals("Carrier One", prefs().getString("SIM1_CARRIER", null));
    }

    @Test
    public void pocketTheft() {
        open();
        List<String> pocket = names(PocketTheftProtectionService.class);
        onThenOff(binding().swPocketTheft, "POCKET_THEFT_ENABLE", pocket, pocket);
    }

    @Test
    public void movementCountsDownThenStartsMotionAlert() {
        admin(true);
        // DND access is refused when the screen opens, so the click requests notification-policy
        // settings; access is granted before the cancelled reply.
        dnd(false);
        open();
        binding().swMotionAlert.performClick();
        dnd(true);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, answer(Activity.RESULT_CANCELED).getAction());
        // The flag is already set while the countdown dialog shows, and the motion service has not
        // started yet.
        assertTrue(flag("MOVEMENT_ALERT_ENABLE") && dialog().isShowing());
        // After 11 simulated seconds the dialog is gone and MotionAlertService's start appears.
        waitSeconds(11);
        assertFalse(dialog().isShowing());
        assertEquals(names(MotionAlertService.class), started());
        RunningServices.set(app, MotionAlertService.class);
        binding().swMotionAlert.performClick();
        assertFalse(flag("MOVEMENT_ALERT_ENABLE"));
        assertEquals(names(MotionAlertService.class), stopped());
    }

    @Test
    public void unplugCharger() {
        open();
        List<String> charging = names(MyChargingAlertService.class);
        onThenOff(binding().swUnplugCharger, "UNPLUG_ALERT_ENABLE", charging, charging);
    }

    @Test
    public void fakeAirplane() {
        open();
        List<String> tiles = names(MyTileService.class, WifiTileService.class);
        onThenOff(binding().swAirplane, "FAKE_AIRPLANE_ENABLED", tiles, tiles);
    }

    @Test
    public void refusedStepsTurnTheirToggleOff() {
        // All refusals run on one opened screen, so states set in earlier steps (admin, overlay,
        // lock screen, location, DND) stay in force for later ones, and the order matters.
        open();
        binding().swLockScreen.performClick(); // device admin refused
        // Admin starts inactive, so the lock-screen click launched the admin request, which is
        // cancelled here, and a toast with the add_account_first text is expected.
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swLockScreen, "THEFT_ENABLE");
        assertEquals(text(R.string.add_account_first), ShadowToast.getTextOfLatestToast());
        admin(true);
        // Admin is now active, so for stop-shutdown only the overlay step is left to refuse.
        ShadowSettings.setCanDrawOverlays(false);
        binding().swStopShutDown.performClick(); // overlay refused
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swStopShutDown, "NO_SHUTDOWN_ENABLED");
        // Without a secure lock screen the stop-PC switch shows a dialog and launches nothing, so
        // no answer() follows.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(false);
        binding().swStopPc.performClick(); // no secure lock screen: the screen-lock dialog
        assertOff(binding().swStopPc, "STOP_PC_ENABLED");
        assertTrue(dialog().isShowing());
        location(false);
        binding().swTrack.performClick(); // location settings refused
        // With both location providers off, the tracking switch sends a settings resolution rather
        // than an activity request, hence answerResolution().
        answerResolution(Activity.RESULT_CANCELED);
        assertOff(binding().swTrack, "TRACK_ENABLE");
        dnd(false);
        binding().swMotionAlert.performClick(); // Do-Not-Disturb access refused
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swMotionAlert, "MOVEMENT_ALERT_ENABLE");
        assertEquals(text(R.string.enable_notification_policy_text), ShadowToast.getTextOfLatestToast());
        // Admin and DND are both off now, and one cancelled reply is enough to leave the motion
        // toggle off.
        admin(false);
        binding().swMotionAlert.performClick(); // device admin refused without DND access
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swMotionAlert, "MOVEMENT_ALERT_ENABLE");
        // With accessibility off and location and admin on, the lock-screen click stops at the
        // location-on dialog. That dialog's positive button leads to the accessibility request,
        // which is then cancelled.
        accessibility(false);
        location(true);
        admin(true);
        binding().swLockScreen.performClick(); // accessibility left off
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swLockScreen, "THEFT_ENABLE");
        // started() holds every start since open(), so this shows that no refused chain started a
        // service.
        assertEquals(NONE, started());
    }

    @Test
    public void withoutContactsTogglesShowTheMessageAndOpenContacts() {
        // Both alternate contacts are removed before open, so switching on any of these three
        // toggles is refused.
        prefs().edit().remove("ALTERNATE_EMAIL").remove("ALTERNATE_MOBILE").commit();
        open();
        for (CompoundButton toggle : Arrays.asList(binding().swLockScreen, binding().swTrack, binding().swSim)) {
            toggle.performClick();
            assertFalse(toggle.isChecked());
            assertEquals(text(R.string.add_alternate_contacts_first), ShadowToast.getTextOfLatestToast());
            // nextActivity() consumes one launch per loop, so each toggle is shown to open
            // AntiTheftSettingActivity on its own.
            assertEquals(AntiTheftSettingActivity.class.getName(), nextActivity().getComponent().getClassName());
        }
        assertFalse(flag("THEFT_ENABLE") || flag("TRACK_ENABLE") || flag("SIM_ENABLED"));
    }

    @Test
    public void withContactsClearedTogglesStillTurnOff() {
        // The three flags start true with no contacts stored, so these clicks switch the toggles
        // off, which needs no contacts.
        prefs().edit().putBoolean("THEFT_ENABLE", true).putBoolean("TRACK_ENABLE", true).putBoolean("SIM_ENABLED", true)
                .remove("ALTERNATE_EMAIL").remove("ALTERNATE_MOBILE").commit();
        open();
        // Drains the stops made while the screen opened, so the final list holds only the three
        // clicks' stops, in click order.
        stopped();
        RunningServices.set(app, AntiTheftDroidService.class);
        for (CompoundButton toggle : Arrays.asList(binding().swLockScreen, binding().swTrack, binding().swSim)) {
            toggle.performClick();
        }
        assertFalse(flag("THEFT_ENABLE") || flag("TRACK_ENABLE") || flag("SIM_ENABLED"));
        assertEquals(names(AntiTheftDroidService.class, MonitoringService.class, AlarmService.class), stopped());
    }

    private static void assertOff(CompoundButton toggle, String key) {
        // Fails if the switch is still checked or its flag is still set; the key names the failing
        // toggle.
        assertFalse(key, toggle.isChecked() || flag(key));
    }
}
