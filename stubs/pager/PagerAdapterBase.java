// Stand-in for AndroidX PagerAdapter (renamed): page count and the page hooks ViewPager calls.
package pager;

import android.view.ViewGroup;

public abstract class PagerAdapterBase {
    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    public void destroyItem(ViewGroup container, int position, Object page) {
    }
}
