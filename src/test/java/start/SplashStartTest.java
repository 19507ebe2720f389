/*
 * Checks under Robolectric where the splash screen leads and what it stores. Each test launches it
 * with a launcher intent, then waits in nextScreen for the activity it starts and for the splash
 * to finish. It then asserts the next screen's class. The first test also reads back the stored
 * extras, and the second sets flags in preferences before launching.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;
import com.ralnetix.protect.anti_theft.presentation.view.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import api.ApiUtils;
import app.antitheft.PreferenceStore;

/** The launcher opens the splash screen, which stores the extras and, after one second, opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Before
    public void clearSession() {
        // These static fields outlive a single test, so they are blanked here to make the asserts
        // on them reflect only this test's launch.
        ApiUtils.orgId = "";
        ApiUtils.token = "";
    }

    /** Starts the splash screen as the launcher does and waits for its one-second timer to open the next screen. */
    private static Intent nextScreen(SplashScreenActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("no screen opened after the timer", next);
        // The splash must finish itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        return next;
    }

    private static SplashScreenActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashScreenActivity.class,
                intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void unregisteredStartStoresTheExtrasAndOpensRegistration() throws Exception {
        SplashScreenActivity splash = launch(new Intent().putExtra("orgId", "org-7").putExtra("imei", "356789012345678")
                .putExtra("lang", "hi").putExtra("token", "tok-7"));

        assertEquals(RegisterActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // Each extra lands under its own key: orgId under ApiUtils.ORG_ID, imei under imei, lang
        // under en and token under API_TOKEN, and orgId and token are also copied into ApiUtils.
        SharedPreferences prefs = splash.getSharedPrefs().sharedPreferences;
        assertEquals("org-7", prefs.getString(ApiUtils.ORG_ID, null));
        assertEquals("356789012345678", prefs.getString("imei", null));
        assertEquals("hi", prefs.getString("en", null));
        assertEquals("tok-7", prefs.getString("API_TOKEN", null));
        assertEquals("org-7", ApiUtils.orgId);
        assertEquals("tok-7", ApiUtils.token);
    }

    @Test
    public void registeredStartOpensSetupUntilItIsFinishedThenTheDashboard() throws Exception {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // The flag is written before launch because the splash reads these flags when it starts;
        // REGISTERED alone leads to the walkthrough.
        store.putBoolean("REGISTERED", true);
        assertEquals(PermissionsWalkthroughActivity.class.getName(),
                nextScreen(launch(new Intent())).getComponent().getClassName());

        // With FINISH also set, a fresh splash over the same preferences goes to the dashboard
        // instead.
        store.putBoolean("FINISH", true);
        assertEquals(AntiTheftDashboardActivity.class.getName(),
                nextScreen(launch(new Intent())).getComponent().getClassName());
    }
}
