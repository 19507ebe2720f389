// Stand-in for com.google.android.material.textfield.TextInputEditText (AAR-only library; see README).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A platform EditText under the Material name. */
public class TextInputEditText extends EditText {
    /**
     * Unlike Material's field, getHint never falls back to the hint of an enclosing
     * TextInputLayout.
     */
    public TextInputEditText(Context context) {
        super(context);
    }

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
