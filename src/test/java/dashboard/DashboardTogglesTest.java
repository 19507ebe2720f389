package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.widget.CompoundButton;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.data.services.AlarmService;
import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService;
import com.ralnetix.protect.anti_theft.data.services.MonitoringService;
import com.ralnetix.protect.anti_theft.data.services.MotionAlertService;
import com.ralnetix.protect.anti_theft.data.services.MyChargingAlertService;
import com.ralnetix.protect.anti_theft.data.services.MyTileService;
import com.ralnetix.protect.anti_theft.data.services.NSDService;
import com.ralnetix.protect.anti_theft.data.services.PocketTheftProtectionService;
import com.ralnetix.protect.anti_theft.data.services.WifiTileService;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SubscriptionInfoBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J10-J19: each dashboard toggle as its switch fires ToggleListener, then the refusal branches. */
public class DashboardTogglesTest extends DashboardTestBase {

    @Test
    public void lockScreenToggleAsksForAdminThenChecksLocationAndStopsTheAlarmWhenOff() {
        open();
        binding().swLockScreen.performClick();
        assertTrue(flag("THEFT_ENABLE") && flag("UNLOCK_SMS_ENABLE"));
        admin(true);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, answer(Activity.RESULT_OK).getAction());
        assertTrue(binding().swLockScreen.isChecked());
        assertNull(dialog()); // location on and accessibility service on: the chain ends here

        running(AntiTheftDroidService.class);
        binding().swLockScreen.performClick();
        assertFalse(flag("THEFT_ENABLE"));
        assertEquals(Collections.singletonList(AntiTheftDroidService.class.getName()), stopped());
    }

    @Test
    public void sirenBoxOnlyStoresItsFlag() {
        open();
        binding().cbSiren.performClick();
        assertTrue(flag("SIREN"));
        binding().cbSiren.performClick();
        assertFalse(flag("SIREN"));
        assertTrue(started().isEmpty());
    }

    @Test
    public void stopShutdownToggleAsksForOverlayThenSecurityCheck() {
        admin(true);
        ShadowSettings.setCanDrawOverlays(false);
        open();
        binding().swStopShutDown.performClick();
        assertTrue(flag("NO_SHUTDOWN_ENABLED"));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, answer(Activity.RESULT_CANCELED).getAction());
        assertTrue(binding().swStopShutDown.isChecked() && flag("NO_SHUTDOWN_ENABLED"));
        binding().swStopShutDown.performClick();
        assertFalse(flag("NO_SHUTDOWN_ENABLED"));
    }

    @Test
    public void stopPcToggleAsksForAdminAndStopsNsdServiceWhenOff() {
        open();
        binding().swStopPc.performClick();
        assertTrue(flag("STOP_PC_ENABLED"));
        admin(true);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, answer(Activity.RESULT_OK).getAction());
        assertTrue(binding().swStopPc.isChecked());
        binding().swStopPc.performClick();
        assertFalse(flag("STOP_PC_ENABLED"));
        assertEquals(Collections.singletonList(NSDService.class.getName()), stopped());
    }

    @Test
    public void trackingToggleStartsAndStopsMonitoring() {
        open();
        binding().swTrack.performClick();
        assertTrue(flag("TRACK_ENABLE") && flag("PASS_LOCK_ENABLED"));
        assertEquals(Collections.singletonList(MonitoringService.class.getName()), started());
        binding().swTrack.performClick();
        assertFalse(flag("TRACK_ENABLE"));
        assertEquals(Collections.singletonList(MonitoringService.class.getName()), stopped());
    }

    @Test
    public void simToggleSavesSimDetailsAndStopsTheAlarmWhenOff() {
        admin(true);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("89910001")
                        .setCarrierName("Carrier One").buildSubscriptionInfo());
        open();
        binding().swSim.performClick();
        assertTrue(flag("SIM_ENABLED") && binding().swSim.isChecked());
        assertEquals("89910001", prefs().getString("SIM1_ICCID", null));
        assertEquals("Carrier One", prefs().getString("SIM1_CARRIER", null));
        binding().swSim.performClick();
        assertFalse(flag("SIM_ENABLED"));
        assertEquals(Collections.singletonList(AlarmService.class.getName()), stopped());
    }

    @Test
    public void pocketTheftToggleStartsAndStopsItsService() {
        open();
        binding().swPocketTheft.performClick();
        assertTrue(flag("POCKET_THEFT_ENABLE"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PocketTheftProtectionService.class.getName(), service.getComponent().getClassName());
        assertEquals("PocketTheftActivity", service.getStringExtra("ACTIVITY"));
        binding().swPocketTheft.performClick();
        assertFalse(flag("POCKET_THEFT_ENABLE"));
        assertEquals(Collections.singletonList(PocketTheftProtectionService.class.getName()), stopped());
    }

    @Test
    public void movementToggleCountsDownThenStartsMotionAlert() {
        admin(true);
        open();
        binding().swMotionAlert.performClick();
        assertTrue(flag("MOVEMENT_ALERT_ENABLE") && dialog().isShowing());
        wait(11);
        assertFalse(dialog().isShowing());
        assertEquals(Collections.singletonList(MotionAlertService.class.getName()), started());
        running(MotionAlertService.class);
        binding().swMotionAlert.performClick();
        assertFalse(flag("MOVEMENT_ALERT_ENABLE"));
        assertEquals(Collections.singletonList(MotionAlertService.class.getName()), stopped());
    }

    @Test
    public void unplugChargerToggleStartsAndStopsChargingAlert() {
        open();
        binding().swUnplugCharger.performClick();
        assertTrue(flag("UNPLUG_ALERT_ENABLE"));
        assertEquals(Collections.singletonList(MyChargingAlertService.class.getName()), started());
        binding().swUnplugCharger.performClick();
        assertFalse(flag("UNPLUG_ALERT_ENABLE"));
        assertEquals(Collections.singletonList(MyChargingAlertService.class.getName()), stopped());
    }

    @Test
    public void fakeAirplaneToggleStartsAndStopsBothTileServices() {
        open();
        binding().swAirplane.performClick();
        assertTrue(flag("FAKE_AIRPLANE_ENABLED"));
        List<String> tiles = Arrays.asList(MyTileService.class.getName(), WifiTileService.class.getName());
        assertEquals(tiles, started());
        binding().swAirplane.performClick();
        assertFalse(flag("FAKE_AIRPLANE_ENABLED"));
        assertEquals(tiles, stopped());
    }

    @Test
    public void refusedStepsTurnTheirToggleOffAgain() {
        open();
        // device admin refused (lock screen)
        binding().swLockScreen.performClick();
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swLockScreen, "THEFT_ENABLE");
        assertEquals(text(R.string.add_account_first), ShadowToast.getTextOfLatestToast());
        // overlay refused (stop shutdown)
        admin(true);
        ShadowSettings.setCanDrawOverlays(false);
        binding().swStopShutDown.performClick();
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swStopShutDown, "NO_SHUTDOWN_ENABLED");
        // no secure lock screen (stop PC): off, and the screen-lock dialog
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(false);
        binding().swStopPc.performClick();
        assertOff(binding().swStopPc, "STOP_PC_ENABLED");
        assertTrue(dialog().isShowing());
        // location settings refused (tracking)
        location(false);
        binding().swTrack.performClick();
        answerResolution(Activity.RESULT_CANCELED);
        assertOff(binding().swTrack, "TRACK_ENABLE");
        assertTrue(started().isEmpty());
        // device admin refused without DND access (movement alert)
        admin(false);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(false);
        binding().swMotionAlert.performClick();
        answer(Activity.RESULT_CANCELED);
        assertOff(binding().swMotionAlert, "MOVEMENT_ALERT_ENABLE");
    }

    @Test
    public void contactTogglesWithoutContactsShowTheMessageAndOpenContacts() {
        prefs().edit().remove("ALTERNATE_EMAIL").remove("ALTERNATE_MOBILE").commit();
        open();
        for (CompoundButton toggle : Arrays.asList(binding().swLockScreen, binding().swTrack, binding().swSim)) {
            toggle.performClick();
            assertFalse(toggle.isChecked());
            assertEquals(text(R.string.add_alternate_contacts_first), ShadowToast.getTextOfLatestToast());
            assertEquals(AntiTheftSettingActivity.class.getName(), nextActivity().getComponent().getClassName());
        }
        assertFalse(flag("THEFT_ENABLE") || flag("TRACK_ENABLE") || flag("SIM_ENABLED"));
    }

    private static void assertOff(CompoundButton toggle, String key) {
        assertFalse(key, toggle.isChecked());
        assertFalse(key, flag(key));
    }
}
