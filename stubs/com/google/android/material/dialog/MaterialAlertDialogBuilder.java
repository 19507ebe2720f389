// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (AAR-only library; see README).
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Builds a platform AlertDialog. */
public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Material's builder extends AppCompat's AlertDialog.Builder and applies Material theming,
     * while this one does neither.
     */
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
