package app.antitheft.toggle;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;

/**
 * Buttons of the alternate-contact screen. Kind 0: back closes the screen. Kind 1: save checks
 * the email and mobile the way the registration form checks them, stores them under
 * ALTERNATE_EMAIL and ALTERNATE_MOBILE (the keys the contact-needing toggles read) and closes the
 * screen; a faulty field is named in a toast and nothing is stored.
 */
public final class AlternateContactClickListener implements View.OnClickListener {
    public final AntiTheftSettingActivity activity;
    public final int kind;

    public AlternateContactClickListener(AntiTheftSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AntiTheftSettingActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                break;
            default:
                String email = String.valueOf(activity.binding.etEmail.getText()).trim();
                String mobile = String.valueOf(activity.binding.etMobile.getText()).trim();
                String fault = null;
                if (email.length() == 0) {
                    fault = "Please enter email";
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    fault = activity.getString(R.string.invalid_email);
                } else if (mobile.length() == 0) {
                    fault = "Please enter alternate mobile number";
                } else if (mobile.length() != 10) {
                    fault = "Alternate mobile number must be 10 digits";
                }
                if (fault != null) {
                    Toast.makeText(activity, fault, Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.preferenceStore().putString("ALTERNATE_EMAIL", email);
                activity.preferenceStore().putString("ALTERNATE_MOBILE", mobile);
                Toast.makeText(activity, activity.getString(R.string.setup_contacts_saved), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
        }
    }
}
