// Stand-in for Material Chip (not served here): a CheckBox without its box, drawn on a
// ChipDrawable; it checks only when made checkable.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class Chip extends CheckBox {
    private boolean checkable;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }

    public void setChipDrawable(ChipDrawable drawable) {
        setBackground(drawable);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkable || !checked) super.setChecked(checked);
    }
}
