// Stand-in for Material Snackbar (not served here): shows its text in a bar added at the bottom of
// the content frame (above the anchor view, if any) and removes it after the duration.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private View anchor;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF323232);
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        // Unlike Material, a CoordinatorLayout on the way up is not preferred; only the content
        // frame or the nearest FrameLayout is used.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return new Snackbar((ViewGroup) v, text, duration);
                fallback = (ViewGroup) v;
            }
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(fallback, text, duration);
    }

    public Snackbar setAnchorView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        if (anchor != null) {
            int[] a = new int[2], p = new int[2];
            anchor.getLocationInWindow(a);
            parent.getLocationInWindow(p);
            lp.bottomMargin = Math.max(0, p[1] + parent.getHeight() - a[1]);
        }
        // Each show adds another bar; Material's SnackbarManager queues them so one shows at a
        // time.
        parent.addView(view, lp);
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        parent.removeView(view);
    }
}
