package setup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionChecklistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The checklist shows each permission's state, asks for it on a click and re-reads on resume. */
@RunWith(RobolectricTestRunner.class)
public class PermissionChecklistTest {
    private static final String[] NAMES = {"Camera", "Location", "Location All the time", "Sim State", "Photos",
            "Notifications", "Do Not Disturb", "Display Overlay", "Battery Optimization", "Accessibility", "Device Admin"};

    private static View row(PermissionChecklistActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.feedRv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String state(PermissionChecklistActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.rowState)).getText().toString();
    }

    @Test
    public void rowsShowStateRequestAndRefresh() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PermissionChecklistActivity> controller =
                Robolectric.buildActivity(PermissionChecklistActivity.class).setup();
        PermissionChecklistActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.feedRv);
        assertEquals(NAMES.length, list.getAdapter().getItemCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], ((TextView) row(activity, i).findViewById(R.id.rowName)).getText().toString());
        }
        assertEquals("Granted", state(activity, 0));
        assertEquals("Not granted", state(activity, 1));

        // A runtime row asks for its permission with its position as request code; a grant marks it.
        row(activity, 1).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Granted", state(activity, 1));
        // A cancelled request answers with empty arrays: counted as denied.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("Not granted", state(activity, 2));

        // A settings row opens its settings screen.
        row(activity, 7).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // Back on the screen every state is read again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertEquals("Not granted", state(activity, 0));
        assertEquals("Granted", state(activity, 3));
    }
}
