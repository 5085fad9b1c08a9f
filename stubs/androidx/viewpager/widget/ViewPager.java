// Stand-in for AndroidX ViewPager (not served here): shows the adapter's current page; no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private Object page;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setCurrentItem(int item) {
        show(item);
    }

    public int getCurrentItem() {
        return current;
    }

    private void show(int item) {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
        current = item;
        // Only the current page exists in this stub; AndroidX also keeps neighbouring pages alive.
        if (adapter != null && item >= 0 && item < adapter.getCount()) {
            page = adapter.instantiateItem(this, item);
        }
    }
}
