// Stand-in for Material ChipDrawable (not served here): a rounded background whose colour (a
// state list, so checked chips can differ) is the style's android:backgroundTint.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

public class ChipDrawable extends GradientDrawable {
    public static ChipDrawable createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.backgroundTint}, defStyleAttr, defStyleRes);
        ColorStateList color = a.getColorStateList(0);
        a.recycle();
        ChipDrawable d = new ChipDrawable();
        d.setColor(color != null ? color : ColorStateList.valueOf(0xFFE0E0E0));
        // A fixed 16 dp here; Material takes the radius from chipCornerRadius.
        d.setCornerRadius(16 * context.getResources().getDisplayMetrics().density);
        return d;
    }
}
