// Stand-in for com.google.android.material.chip.Chip (AAR-only library; see README).
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** A checkable chip: a platform CheckBox under the Material name. */
public class Chip extends CheckBox {
    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The listener set through setOnCheckedChangeListener, to which changes are forwarded. */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Material's Chip has no public listener field, but this stub keeps one.
        onCheckedChangeListener = listener;
    }
}
