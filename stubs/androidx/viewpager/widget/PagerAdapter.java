// Stand-in for AndroidX PagerAdapter (not served here): page count and the page hooks ViewPager
// calls.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    /**
     * Does nothing in this stub; AndroidX throws unless it is overridden.
     */
    public void destroyItem(ViewGroup container, int position, Object page) {
    }
}
