/*
 * Holds already-found views of the registration screen as public final fields. It looks nothing up
 * itself, so each field is exactly what the constructor received, including null if the caller
 * passed null.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the registration screen (layout activity_register), found by RegisterActivity.onCreate
 * and handed over in the order it checks them. The field names are the ones RegisterActivity and
 * RegisterClickListener use.
 */
public final class ActivityRegisterBinding {
    /**
     * The root is a FrameLayout. Because this class does not implement ViewBinding, callers use
     * rootView directly.
     */
    public final FrameLayout rootView;
    public final TextInputEditText txtConfirmPassword;
    public final TextInputEditText txtEmail;
    public final TextInputEditText txtMobile;
    public final TextInputEditText txtUsername;
    public final TextInputEditText txtPassword;
    public final TextInputEditText txtAlternateNumber;
    public final Button btnForgotPassword;
    public final CheckBox checkDataCollection;
    public final CheckBox checkTerms;
    public final TextInputEditText txtRegistrationCode;
    public final Button btnRegister;
    public final Button btnScanIMEI2;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsAndConditions;

    /**
     * Several of the fifteen parameters share a type, so swapping two of them, such as txtEmail
     * and txtMobile, still compiles and shows up only at runtime. Callers must keep this exact
     * order.
     */
    public ActivityRegisterBinding(FrameLayout rootView, TextInputEditText txtConfirmPassword,
            TextInputEditText txtEmail, TextInputEditText txtMobile, TextInputEditText txtUsername,
            TextInputEditText txtPassword, TextInputEditText txtAlternateNumber,
            Button btnForgotPassword, CheckBox checkDataCollection, CheckBox checkTerms,
            TextInputEditText txtRegistrationCode, Button btnRegister, Button btnScanIMEI2,
            TextView tvPrivacyPolicy, TextView tvTermsAndConditions) {
        this.rootView = rootView;
        this.txtConfirmPassword = txtConfirmPassword;
        this.txtEmail = txtEmail;
        this.txtMobile = txtMobile;
        this.txtUsername = txtUsername;
        this.txtPassword = txtPassword;
        this.txtAlternateNumber = txtAlternateNumber;
        this.btnForgotPassword = btnForgotPassword;
        this.checkDataCollection = checkDataCollection;
        this.checkTerms = checkTerms;
        this.txtRegistrationCode = txtRegistrationCode;
        this.btnRegister = btnRegister;
        this.btnScanIMEI2 = btnScanIMEI2;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsAndConditions = tvTermsAndConditions;
    }
}
