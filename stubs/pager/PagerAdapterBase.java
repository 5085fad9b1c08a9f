// Stand-in for AndroidX PagerAdapter (renamed): the page count is all the code asks of it.
package pager;

public abstract class PagerAdapterBase {
    public abstract int getCount();
}
