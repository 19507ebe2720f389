/*
 * A plain holder: the fields are public and non-final, and they are null until the screen assigns
 * its views.
 */
package layouts;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Views of the alternate-contact screen that its listeners use.
 */
public final class AlternateContactBinding {
    public EditText etEmail;
    public EditText etMobile;
    public Button btnSave;
    public ImageButton btnBack;
}
