// Stand-in for Material CollapsingToolbarLayout (not served here): a FrameLayout showing its
// title in the expanded style. It never collapses here, so the collapsed typeface and the scrim
// colours are ignored.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    private final TextView title;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
        title.bringToFront();
    }

    public void setExpandedTitleTextAppearance(int resId) {
        title.setTextAppearance(resId);
    }

    public void setCollapsedTitleTypeface(Typeface typeface) {
    }

    public void setContentScrimColor(int color) {
    }

    public void setStatusBarScrimColor(int color) {
    }
}
