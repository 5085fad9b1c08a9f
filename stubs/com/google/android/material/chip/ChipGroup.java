// Stand-in for Material ChipGroup (not served here): a row of chips with single selection; chips
// without an id get one, and the listener hears every change of the checked set.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips stay on one line here; Material's ChipGroup wraps them.
 */
public class ChipGroup extends LinearLayout {
    private OnCheckedStateChangeListener listener;
    private boolean updating;

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedStateChangeListener(OnCheckedStateChangeListener listener) {
        this.listener = listener;
    }

    public List<Integer> getCheckedChipIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Chip && ((Chip) child).isChecked()) ids.add(child.getId());
        }
        return ids;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child.getId() == View.NO_ID) child.setId(View.generateViewId());
        if (child instanceof Chip) ((Chip) child).setOnCheckedChangeListener((chip, checked) -> onChipChanged((Chip) chip, checked));
        super.addView(child, index, params);
    }

    private void onChipChanged(Chip chip, boolean checked) {
        if (updating) return;
        updating = true;
        // Unchecks the others on every check; Material's ChipGroup does this only with
        // singleSelection, which is off by default.
        for (int i = 0; checked && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != chip && child instanceof Chip) ((Chip) child).setChecked(false);
        }
        updating = false;
        if (listener != null) listener.onCheckedChanged(this, getCheckedChipIds());
    }

    public interface OnCheckedStateChangeListener {
        void onCheckedChanged(ChipGroup group, List<Integer> checkedIds);
    }
}
