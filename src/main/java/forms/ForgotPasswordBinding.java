/*
 * Holds the screen's views in public, non-final fields that are null until the activity assigns
 * them, so any listener that reads them must run after onCreate has set each one.
 */
package forms;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Views of the forgot-password screen (layout activity_forgot_password), set one by one by
 * AndroidQForgotPasswordActivity.onCreate: the e-mail and new-password fields, btnResendCode
 * ("Send code", listener kind 1), btnSendCode ("Reset password", kind 2) and the back button.
 */
public final class ForgotPasswordBinding {
    public EditText etTxtUserName;
    public EditText etTxtPassword;
    public TextView btnSendCode;
    public TextView btnResendCode;
    public ImageButton btnBack;
}
