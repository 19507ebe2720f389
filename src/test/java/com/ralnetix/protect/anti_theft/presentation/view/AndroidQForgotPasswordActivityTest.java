package com.ralnetix.protect.anti_theft.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ralnetix.protect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import forms.ForgotPasswordBinding;
import server.BackendStandIn;
import testsupport.TestBackend;

/** The forgot-password screen sends the reset code request and the reset sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AndroidQForgotPasswordActivityTest {

    // btnResendCode is "Send code" (kind 1), btnSendCode "Reset password" (kind 2).
    private static AndroidQForgotPasswordActivity open() {
        // setup() takes the activity through create, start and resume, so the binding and its
        // click listeners exist before a test touches them.
        return Robolectric.buildActivity(AndroidQForgotPasswordActivity.class).setup().get();
    }

    @Test
    public void sendCodeReachesTheBackendWithModelAndOsVersion() throws Exception {
        BackendStandIn backend = TestBackend.start();
        AndroidQForgotPasswordActivity activity = open();
        activity.binding.etTxtUserName.setText("asha@example.com");
        activity.binding.btnResendCode.performClick();

        // awaitRequest waits up to 5000 ms for a request on this path. The body must carry the
        // typed email plus Build.MODEL and Build.VERSION.RELEASE as Robolectric reports them.
        BackendStandIn.Recorded request = backend.awaitRequest("api/v1/customer/forget-code", 5000);
        assertEquals("asha@example.com", request.json().get("email").getAsString());
        assertEquals(Build.MODEL, request.json().get("device_model").getAsString());
        assertEquals(Build.VERSION.RELEASE, request.json().get("os_version").getAsString());
        TestBackend.idleUntil(() -> "Reset code request received for asha@example.com".equals(ShadowToast.getTextOfLatestToast()));

        // Back only has to finish the screen; isFinishing turns true once finish() has been
        // called.
        activity.binding.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetWithNewPasswordIsRefusedAndTheRefusalShown() throws Exception {
        BackendStandIn backend = TestBackend.start();
        AndroidQForgotPasswordActivity activity = open();
        activity.binding.etTxtUserName.setText("asha@example.com");
        activity.binding.etTxtPassword.setText("newSecret1");
        // The reset button posts the typed new password to the sign-in path, not to the code path.
        activity.binding.btnSendCode.performClick();

        BackendStandIn.Recorded request = backend.awaitRequest("api/v1/customer/login-forget-code", 5000);
        assertEquals("newSecret1", request.json().get("password").getAsString());
        TestBackend.idleUntil(() -> "Sign-in with a reset code is not available for asha@example.com".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void badEmailOfflineAndEmptyPasswordSendNothing() {
        BackendStandIn backend = TestBackend.start();
        AndroidQForgotPasswordActivity activity = open();
        ForgotPasswordBinding b = activity.binding;
        b.etTxtUserName.setText("asha@");
        // Focus is moved away first, so the next assertion proves the email check pulls focus back
        // to the email field.
        b.etTxtPassword.requestFocus();
        b.btnResendCode.performClick();
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(b.etTxtUserName.isFocused());

        b.etTxtUserName.setText("asha@example.com");
        // With a valid email but an empty password, the reset button stops at its own check.
        b.btnSendCode.performClick();
        assertEquals(activity.getString(R.string.enter_new_password), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screen counts as offline, so even a valid send-code
        // click must stop before any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        b.btnResendCode.performClick();
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
    }
}
