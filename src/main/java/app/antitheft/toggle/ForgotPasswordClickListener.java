/*
 * Handles the buttons of the forgot-password screen: kind 0 closes the screen, kind 1 asks for a
 * reset code by email, and any other kind submits the email together with a new password. Both
 * request paths read text from the activity's binding and pass it through StringUtils.trim. They
 * check the email against the platform email pattern and hide the keyboard before handing off to
 * the activity or to its networking object. Invalid input only produces a short toast. Any
 * exception in either path, including a binding or field that is not yet initialized, is caught
 * and shown as a long toast starting with the app name, so a tap never crashes the screen.
 */
package app.antitheft.toggle;

import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import forms.ForgotPasswordBinding;
import kotlin.jvm.internal.Intrinsics;
import app.antitheft.PreferenceStore;
import strings.StringUtils;
import strings.StringUtils2;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.presentation.view.AndroidQForgotPasswordActivity;
import com.ralnetix.protect.retrofit.call.RetrofitCall;
import app.device.ActivityUtils;

public final class ForgotPasswordClickListener implements View.OnClickListener{
    /**
     * Branch selector: 0 finishes, 1 requests a code, and any other value submits the new
     * password.
     */
    public final int kind;
    public final AndroidQForgotPasswordActivity activity;

    public ForgotPasswordClickListener(
            AndroidQForgotPasswordActivity androidQForgotPasswordActivity, int i) {
        this.kind = i;
        this.activity = androidQForgotPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AndroidQForgotPasswordActivity androidQForgotPasswordActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = AndroidQForgotPasswordActivity.defaultValue;
                androidQForgotPasswordActivity.finish();
                break;
            case 1:
                int i2 = AndroidQForgotPasswordActivity.defaultValue;
                try {
                    ForgotPasswordBinding forgotPasswordBinding = androidQForgotPasswordActivity.binding;
                    if (forgotPasswordBinding == null) {
                        // Kotlin-style check. Reading the binding before the activity has assigned
                        // it throws here, and the catch below turns that into a toast.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string = StringUtils.trim(((EditText) forgotPasswordBinding.etTxtUserName).getText().toString()).toString();
                    boolean validEmail = string != null && string.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(string).matches();
                    if (validEmail) {
                        ActivityUtils.hideKeyboard(androidQForgotPasswordActivity);
                        // The code request is only sent for text that passed the email check
                        // above.
                        androidQForgotPasswordActivity.sendForgetCode(string);
                    } else {
                        // Flag 0 is Toast.LENGTH_SHORT. The focus then returns to the email field
                        // so the user can correct it.
                        Toast.makeText(androidQForgotPasswordActivity, androidQForgotPasswordActivity.getString(R.string.invalid_email), 0).show();
                        ForgotPasswordBinding forgotPasswordBinding2 = androidQForgotPasswordActivity.binding;
                        if (forgotPasswordBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EditText editText = (EditText) forgotPasswordBinding2.etTxtUserName;
                        editText.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder sb = new StringBuilder();
                    sb.append(androidQForgotPasswordActivity.getString(R.string.app_name));
                    sb.append(" ...");
                    // Flag 1 is Toast.LENGTH_LONG, used for the generic failure message.
                    Toast.makeText(androidQForgotPasswordActivity, sb.toString(), 1).show();
                }
                break;
            default:
                int i3 = AndroidQForgotPasswordActivity.defaultValue;
                try {
                    ForgotPasswordBinding forgotPasswordBinding3 = androidQForgotPasswordActivity.binding;
                    if (forgotPasswordBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string2 = StringUtils.trim(((EditText) forgotPasswordBinding3.etTxtUserName).getText().toString()).toString();
                    ForgotPasswordBinding forgotPasswordBinding4 = androidQForgotPasswordActivity.binding;
                    if (forgotPasswordBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The new password is read from the second field and passed through the same
                    // trim as the email.
                    String string3 = StringUtils.trim(((EditText) forgotPasswordBinding4.etTxtPassword).getText().toString()).toString();
                    boolean validEmail2 = string2 != null && string2.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(string2).matches();
                    if (!validEmail2) {
                        Toast.makeText(androidQForgotPasswordActivity, androidQForgotPasswordActivity.getString(R.string.invalid_email), 0).show();
                    } else {
                        // A password that is blank after trimming stops here with a prompt, before
                        // the keyboard is hidden or the network is checked.
                        if (StringUtils2.isSameString(string3, "")) {
                            Toast.makeText(androidQForgotPasswordActivity, androidQForgotPasswordActivity.getString(R.string.enter_new_password), 0).show();
                            return;
                        }
                        ActivityUtils.hideKeyboard(androidQForgotPasswordActivity);
                        // Without a network, the user sees a short toast with only the app name
                        // and nothing is sent.
                        if (androidQForgotPasswordActivity.isNetworkAvailable()) {
                            RetrofitCall retrofitCall = androidQForgotPasswordActivity.retrofitCall;
                            if (retrofitCall == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("retrofitCall");
                                throw null;
                            }
                            PreferenceStore preferenceStore = androidQForgotPasswordActivity.sharedPreferences;
                            if (preferenceStore == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesManager");
                                throw null;
                            }
                            String MODEL = Build.MODEL;
                            Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
                            // Sends the email, the new password, the device model and the
                            // activity's osVersion. The call also receives the activity and the
                            // preference store, presumably so the response can be handled there.
                            retrofitCall.loginForgetCode(androidQForgotPasswordActivity, preferenceStore, string2, string3, MODEL, androidQForgotPasswordActivity.osVersion);
                            return;
                        }
                        Toast.makeText(androidQForgotPasswordActivity, androidQForgotPasswordActivity.getString(R.string.app_name), 0).show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(androidQForgotPasswordActivity.getString(R.string.app_name));
                    sb2.append(" ...");
                    Toast.makeText(androidQForgotPasswordActivity, sb2.toString(), 1).show();
                }
                break;
        }
    }
}
