package forms;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Views of the forgot-password screen (layout activity_forgot_password), set one by one by
 * AndroidQForgotPasswordActivity.onCreate.
 */
public final class ForgotPasswordBinding {
    public EditText etTxtUserName;
    public EditText etTxtPassword;
    public TextView btnSendCode;
    public TextView btnResetPassword;
    public ImageButton btnBack;
}
