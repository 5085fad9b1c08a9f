// Stand-in for AndroidX ViewPager2's CompositeOnPageChangeCallback (not served here): passes each
// page event on to the callbacks in its list.
package androidx.viewpager2.widget;

import java.util.ArrayList;
import java.util.List;

final class CompositeOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();

    void addOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is passed on here; AndroidX also passes on scroll and scroll-state
        // events.
        for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(position);
    }
}
