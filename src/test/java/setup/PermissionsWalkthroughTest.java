package setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.antitheft.PermissionChecker;
import app.antitheft.PreferenceStore;

/** The walkthrough pages through the permissions, asking for each, and ends on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsWalkthroughTest {
    private PermissionsWalkthroughActivity activity;

    @Before
    public void openRegistered() {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("REGISTERED", true);
        activity = Robolectric.setupActivity(PermissionsWalkthroughActivity.class);
    }

    private ViewPager2 pager() {
        return activity.findViewById(R.id.viewPager);
    }

    private Button action() {
        return pager().getChildAt(0).findViewById(R.id.pageAction);
    }

    private void assertDotMarked(int page) {
        LinearLayout dots = activity.findViewById(R.id.dotsLayout);
        assertEquals(activity.getViewModel().permissions.getValue().size(), dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            int color = ((ColorDrawable) dots.getChildAt(i).getBackground()).getColor();
            assertEquals(activity.getColor(i == page ? R.color.dot_active : R.color.dot_inactive), color);
        }
    }

    private void showPage(int page) {
        activity.getViewModel().currentPage.setValue(page);
        assertEquals(page, pager().getCurrentItem());
    }

    @Test
    public void runtimePageRequestsAndGrantMovesOn() {
        assertEquals(13, activity.getViewModel().permissions.getValue().size());
        assertEquals(0, pager().getCurrentItem());
        assertDotMarked(0);

        action().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(1, pager().getCurrentItem());
        assertDotMarked(1);

        // Granted runtime and special access both read as granted.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        Map<String, Boolean> states = PermissionChecker.Companion.checkPermissions(activity, activity.getViewModel().permissions.getValue());
        assertTrue(states.get("CAMERA") && states.get("DO_NOT_DISTURB"));
    }

    @Test
    public void settingsPagesConsentAndLastPage() {
        // A settings page opens its screen, then reads Continue, which moves on.
        showPage(6);
        action().performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Continue", action().getText().toString());
        action().performClick();
        assertEquals(7, pager().getCurrentItem());
        assertDotMarked(7);

        // Accessibility needs the consent box first.
        showPage(11);
        action().performClick();
        assertEquals("Please agree to the terms", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        CheckBox consent = pager().getChildAt(0).findViewById(R.id.pageConsent);
        assertEquals(View.VISIBLE, consent.getVisibility());
        consent.setChecked(true);
        action().performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Continue", action().getText().toString());

        // The last page asks for device admin and reads Done, which opens the dashboard.
        showPage(12);
        action().performClick();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Done", action().getText().toString());
        action().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AntiTheftDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
