package setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.widget.EditText;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.antitheft.PreferenceStore;

/** The alternate-contact screen shows, checks and saves the contacts; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class AlternateContactsTest {

    private static SharedPreferences prefs() {
        return new PreferenceStore(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    @Test
    public void savedContactsAreShownAndGoodOnesAreSaved() {
        prefs().edit().putString("ALTERNATE_EMAIL", "old@example.com").putString("ALTERNATE_MOBILE", "9000000001").commit();
        AntiTheftSettingActivity activity = Robolectric.setupActivity(AntiTheftSettingActivity.class);
        EditText email = activity.findViewById(R.id.contactEmail);
        EditText mobile = activity.findViewById(R.id.contactMobile);
        assertEquals("old@example.com", email.getText().toString());
        assertEquals("9000000001", mobile.getText().toString());

        email.setText(" new@example.com ");
        mobile.setText("9876543210");
        activity.findViewById(R.id.saveContacts).performClick();

        assertEquals("new@example.com", prefs().getString("ALTERNATE_EMAIL", ""));
        assertEquals("9876543210", prefs().getString("ALTERNATE_MOBILE", ""));
        assertEquals("Alternate contacts saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The dashboard's tracking toggle no longer sends the user to the contacts.
        AntiTheftDashboardActivity dashboard = Robolectric.setupActivity(AntiTheftDashboardActivity.class);
        shadowOf(dashboard.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        dashboard.getBinding().swTrack.performClick();
        assertTrue(dashboard.getBinding().swTrack.isChecked());
        assertEquals("Alternate contacts saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faultyFieldsAreRefusedAndBackCloses() {
        AntiTheftSettingActivity activity = Robolectric.setupActivity(AntiTheftSettingActivity.class);
        EditText email = activity.findViewById(R.id.contactEmail);
        EditText mobile = activity.findViewById(R.id.contactMobile);
        String[][] cases = {
                {"", "9876543210", "Please enter email"},
                {"not-an-email", "9876543210", "Please enter a valid email address"},
                {"a@example.com", "", "Please enter alternate mobile number"},
                {"a@example.com", "12345", "Alternate mobile number must be 10 digits"},
        };
        for (String[] c : cases) {
            email.setText(c[0]);
            mobile.setText(c[1]);
            activity.findViewById(R.id.saveContacts).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(prefs().contains("ALTERNATE_EMAIL"));
        assertFalse(prefs().contains("ALTERNATE_MOBILE"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.toolbarBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
