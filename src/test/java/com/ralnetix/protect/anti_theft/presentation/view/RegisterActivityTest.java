package com.ralnetix.protect.anti_theft.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnetix.protect.PrivacyPolicyActivity;
import com.ralnetix.protect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiUtils;
import databinding.ActivityRegisterBinding;
import server.BackendStandIn;
import testsupport.TestBackend;

/** The registration form, its links, the helpline and the forgot-password link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * setup() brings the activity to resumed, so the binding and listeners are ready.
     */
    private static RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Every field is overwritten on each call, so a later fill keeps no value from an earlier one;
     * an empty string clears a field.
     */
    private static void fill(ActivityRegisterBinding b, String name, String mobile, String alternate,
            String email, String password, String confirm, String code) {
        b.txtUsername.setText(name);
        b.txtMobile.setText(mobile);
        b.txtAlternateNumber.setText(alternate);
        b.txtEmail.setText(email);
        b.txtPassword.setText(password);
        b.txtConfirmPassword.setText(confirm);
        b.txtRegistrationCode.setText(code);
    }

    /**
     * Returns the latest toast shown so far, which is a stale one if the click shows none; callers
     * rely on each click showing a fresh message.
     */
    private static String toastAfterRegister(ActivityRegisterBinding b) {
        b.btnRegister.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerSendsTheFormAndShowsTheRefusal() throws Exception {
        BackendStandIn backend = TestBackend.start();
        RegisterActivity activity = open();
        // The token and orgId are set after the activity opens but before the click, and the
        // headers must still reflect them.
        activity.getSharedPrefs().putString("API_TOKEN", "tok-2");
        ApiUtils.orgId = "org-2";
        fill(activity.binding, "Asha Rao", "9876543210", "9123456780", "asha@example.com", "secret1", "secret1", "CODE-1");
        activity.binding.checkDataCollection.setChecked(true);
        activity.binding.checkTerms.setChecked(true);
        // Both consent boxes are ticked, because validation otherwise stops before any request.
        activity.binding.btnRegister.performClick();

        BackendStandIn.Recorded request = backend.awaitRequest("api/v1/customer/register", 5000);
        assertEquals("Asha Rao", request.json().get("full_name").getAsString());
        assertEquals("asha@example.com", request.json().get("email").getAsString());
        assertEquals("9876543210", request.json().get("mobile").getAsString());
        assertEquals("9123456780", request.json().get("alt_mobile_no").getAsString());
        assertEquals("CODE-1", request.json().get("registration_code").getAsString());
        assertEquals("secret1", request.json().get("password").getAsString());
        // The password goes in the request body but must not be kept in shared preferences under
        // the password key.
        assertFalse(activity.getSharedPrefs().sharedPreferences.contains("password"));
        assertEquals("Bearer tok-2", request.header("Authorization"));
        assertEquals("org-2", request.header("orgId"));
        assertTrue(request.header("AppVersion") != null);
        // Registering also saves the main mobile number locally under this key.
        assertEquals("9876543210", activity.getSharedPrefs().sharedPreferences.getString("Anti Theft Mobile", ""));
        TestBackend.idleUntil(() -> "Registration code CODE-1 is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void formFaultsAreNamedOneByOne() {
        BackendStandIn backend = TestBackend.start();
        ActivityRegisterBinding b = open().binding;
        // With every field empty, the first check in the order, the full name, is the one
        // reported. Each later fill fixes one more fault, so the next check shows through.
        assertEquals("Please enter your full name", toastAfterRegister(b));
        // 98765 has five digits, so it fails the ten-digit rule while everything after it is
        // valid.
        fill(b, "Asha", "98765", "9123456780", "asha@example.com", "secret1", "secret1", "C");
        assertEquals("Mobile number must be 10 digits", toastAfterRegister(b));
        fill(b, "Asha", "9876543210", "9123456780", "asha@", "secret1", "secret1", "C");
        assertEquals("Please enter a valid email address", toastAfterRegister(b));
        // abc is three characters, below the six-character minimum, and it matches its
        // confirmation, so only the length can fail.
        fill(b, "Asha", "9876543210", "9123456780", "asha@example.com", "abc", "abc", "C");
        assertEquals("Password must be at least 6 characters", toastAfterRegister(b));
        fill(b, "Asha", "9876543210", "9123456780", "asha@example.com", "secret1", "secret2", "C");
        assertEquals("Passwords do not match", toastAfterRegister(b));
        fill(b, "Asha", "9876543210", "9123456780", "asha@example.com", "secret1", "secret1", "");
        assertEquals("Please enter the registration code", toastAfterRegister(b));
        fill(b, "Asha", "9876543210", "9123456780", "asha@example.com", "secret1", "secret1", "C");
        // The consent boxes are checked after all the text fields, with data collection before
        // terms.
        assertEquals("Please accept the data collection as described below.", toastAfterRegister(b));
        b.checkDataCollection.setChecked(true);
        assertEquals("Please accept the terms and conditions", toastAfterRegister(b));
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void linksOpenTheirPagesAndBackStepsThroughHistory() {
        RegisterActivity activity = open();
        activity.binding.tvPrivacyPolicy.performClick();
        // getNextStartedActivity removes the intent it returns, so each link's intent is read once
        // and in order.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("Privacy Policy", privacy.getStringExtra("AppName"));
        activity.binding.tvTermsAndConditions.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Terms & Conditions", terms.getStringExtra("AppName"));

        // The terms intent is handed to a real PrivacyPolicyActivity. It must show the AppName
        // extra as its title and load the Url extra in its WebView.
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, terms).setup().get();
        assertEquals("Terms & Conditions", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        WebView web = page.findViewById(R.id.loadWebView);
        assertEquals(terms.getStringExtra("Url"), shadowOf(web).getLastLoadedUrl());
        // The reader followed a link: the history holds two pages.
        shadowOf(web).pushEntryToHistory(terms.getStringExtra("Url"));
        // With two history entries, the first back steps back inside the WebView instead of
        // closing the page.
        shadowOf(web).pushEntryToHistory("https://vendor.example/terms/page-2");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second back finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void helplineDialsOnProceedAndCancelOnlyCloses() {
        RegisterActivity activity = open();
        // The button bound as btnScanIMEI2 opens the helpline confirmation dialog.
        activity.binding.btnScanIMEI2.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the number in the dialer; it places no call.
        assertEquals("tel:1800-555-010203", dial.getDataString());

        activity.binding.btnScanIMEI2.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel starts nothing, so there is no next intent to read.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordLinkOpensTheResetScreen() {
        RegisterActivity activity = open();
        activity.binding.btnForgotPassword.performClick();
        assertEquals(AndroidQForgotPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
