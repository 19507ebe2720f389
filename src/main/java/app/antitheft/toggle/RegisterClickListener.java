/*
 * Handles clicks on the registration screen, choosing the action by kind. Kinds 0 and 1 open an
 * in-app page, passing a title and an address as extras. Kind 2 asks the activity to confirm
 * dialing, and kind 3 opens the forgot-password screen. Any other kind validates the registration
 * form, writes the entered details to the activity's preference store, and then starts the
 * registration request. Validation stops at the first failed rule and shows a toast for it, so the
 * user only ever sees one message at a time.
 */
package app.antitheft.toggle;

import android.content.Intent;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;

import databinding.ActivityRegisterBinding;
import kotlin.jvm.internal.Intrinsics;
import app.antitheft.PreferenceStore;
import strings.StringUtils;

import com.ralnetix.protect.PrivacyPolicyActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AndroidQForgotPasswordActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;
import com.ralnetix.protect.retrofit.call.RetrofitCall;
import com.google.android.material.textfield.TextInputEditText;

public final class RegisterClickListener implements View.OnClickListener{
    /**
     * 0 shows the terms, 1 shows the privacy policy, 2 starts dialing, 3 opens forgot-password,
     * and any other value submits the form.
     */
    public final int kind;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int i) {
        this.kind = i;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final RegisterActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = RegisterActivity.defaultValue;
                Intent intent = new Intent(activity.getApplicationContext(), (Class<?>) PrivacyPolicyActivity.class);
                intent.putExtra("AppName", "Terms & Conditions");
                intent.putExtra("Url", "http://vendor.example/terms/terms-and-conditions.html");
                activity.startActivity(intent);
                return;
            case 1:
                int i2 = RegisterActivity.defaultValue;
                Intent intent2 = new Intent(activity.getApplicationContext(), (Class<?>) PrivacyPolicyActivity.class);
                intent2.putExtra("AppName", "Privacy Policy");
                intent2.putExtra("Url", "https://vendor.example/privacy-policy");
                activity.startActivity(intent2);
                return;
            case 2:
                int i3 = RegisterActivity.defaultValue;
                try {
                    // An exception from the confirmation is printed and otherwise ignored.
                    activity.showDialerConfirmation();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                int i4 = RegisterActivity.defaultValue;
                activity.startActivity(new Intent(activity.getApplicationContext(), (Class<?>) AndroidQForgotPasswordActivity.class));
                return;
            default:
                // Each field is read through the binding, which is null-checked again before every
                // use, converted with String.valueOf and then trimmed.
                ActivityRegisterBinding activityRegisterBinding = activity.binding;
                if (activityRegisterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtUsername = (TextInputEditText) activityRegisterBinding.txtUsername;
                String fullName = StringUtils.trim(String.valueOf(txtUsername.getText())).toString();
                ActivityRegisterBinding activityRegisterBinding2 = activity.binding;
                if (activityRegisterBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtEmail = (TextInputEditText) activityRegisterBinding2.txtEmail;
                String email = StringUtils.trim(String.valueOf(txtEmail.getText())).toString();
                ActivityRegisterBinding activityRegisterBinding3 = activity.binding;
                if (activityRegisterBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtMobile = (TextInputEditText) activityRegisterBinding3.txtMobile;
                String mobile = StringUtils.trim(String.valueOf(txtMobile.getText())).toString();
                ActivityRegisterBinding activityRegisterBinding4 = activity.binding;
                if (activityRegisterBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtAlternateNumber = (TextInputEditText) activityRegisterBinding4.txtAlternateNumber;
                String alternateMobile = StringUtils.trim(String.valueOf(txtAlternateNumber.getText())).toString();
                ActivityRegisterBinding activityRegisterBinding5 = activity.binding;
                if (activityRegisterBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtPassword = (TextInputEditText) activityRegisterBinding5.txtPassword;
                String password = StringUtils.trim(String.valueOf(txtPassword.getText())).toString();
                ActivityRegisterBinding activityRegisterBinding6 = activity.binding;
                if (activityRegisterBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtConfirmPassword = (TextInputEditText) activityRegisterBinding6.txtConfirmPassword;
                String confirmPassword = StringUtils.trim(String.valueOf(txtConfirmPassword.getText())).toString();
                ActivityRegisterBinding activityRegisterBinding7 = activity.binding;
                if (activityRegisterBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText txtRegistrationCode = (TextInputEditText) activityRegisterBinding7.txtRegistrationCode;
                String registrationCode = StringUtils.trim(String.valueOf(txtRegistrationCode.getText())).toString();
                // The rules run in a fixed order: name, mobile, alternate mobile, email, password,
                // confirmation, match, code, then the two checkboxes.
                if (fullName.length() == 0) {
                    activity.showToast("Please enter your full name");
                    return;
                }
                if (mobile.length() == 0) {
                    activity.showToast("Please enter your mobile number");
                    return;
                }
                // Only the length is compared here. For example, "98765" has length 5 and stops
                // with the 10-digit message.
                if (mobile.length() != 10) {
                    activity.showToast("Mobile number must be 10 digits");
                    return;
                }
                if (alternateMobile.length() == 0) {
                    activity.showToast("Please enter alternate mobile number");
                    return;
                }
                if (alternateMobile.length() != 10) {
                    activity.showToast("Alternate mobile number must be 10 digits");
                    return;
                }
                if (email.length() == 0) {
                    activity.showToast("Please enter email");
                    return;
                }
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.showToast("Please enter a valid email address");
                    return;
                }
                if (password.length() == 0) {
                    activity.showToast("Please enter password");
                    return;
                }
                // The length is counted after trimming. For example, "abc12" is 5 characters and
                // is rejected.
                if (password.length() < 6) {
                    activity.showToast("Password must be at least 6 characters");
                    return;
                }
                if (confirmPassword.length() == 0) {
                    activity.showToast("Please enter confirm password");
                    return;
                }
                // The confirmation gets its own length check and reuses the same message as the
                // password.
                if (confirmPassword.length() < 6) {
                    activity.showToast("Password must be at least 6 characters");
                    return;
                }
                // The comparison is exact and case-sensitive, so "Secret1" and "secret1" do not
                // match.
                if (!password.equals(confirmPassword)) {
                    activity.showToast("Passwords do not match");
                    return;
                }
                if (registrationCode.length() == 0) {
                    activity.showToast("Please enter the registration code");
                    return;
                }
                ActivityRegisterBinding activityRegisterBinding8 = activity.binding;
                if (activityRegisterBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both consent checkboxes must be ticked: data collection is checked first, then
                // the terms.
                if (!((CheckBox) activityRegisterBinding8.checkDataCollection).isChecked()) {
                    activity.showToast("Please accept the data collection as described below.");
                    return;
                }
                ActivityRegisterBinding activityRegisterBinding9 = activity.binding;
                if (activityRegisterBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (!((CheckBox) activityRegisterBinding9.checkTerms).isChecked()) {
                    activity.showToast("Please accept the terms and conditions");
                    return;
                }
                // These writes run only after every check has passed. The same email is stored
                // under both the main and the alternate email keys.
                activity.getSharedPrefs().putString("Anti Theft Fullname", fullName);
                activity.getSharedPrefs().putString("Anti Theft Email", email);
                activity.getSharedPrefs().putString("ALTERNATE_EMAIL", email);
                activity.getSharedPrefs().putString("Anti Theft Mobile", mobile);
                activity.getSharedPrefs().putString("ALTERNATE_MOBILE", alternateMobile);
                activity.getSharedPrefs().putString("Anti Theft Code", registrationCode);
                RetrofitCall retrofitCall = activity.retrofitCall;
                if (retrofitCall == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitCall");
                    throw null;
                }
                PreferenceStore sharedPrefs = activity.getSharedPrefs();
                String MODEL = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
                String RELEASE = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
                // Only the password, model and release are passed as arguments. The other entered
                // values reach this call through the preference store written just above.
                retrofitCall.registration(activity, sharedPrefs, password, MODEL, RELEASE);
                return;
        }
    }
}
