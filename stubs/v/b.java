// Stand-in for AndroidX ViewPager2's CompositeOnPageChangeCallback (obfuscated name): passes each
// page event on to the callbacks in its list.
package v;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class b extends ViewPager2.OnPageChangeCallback {
    public final List<ViewPager2.OnPageChangeCallback> b = new ArrayList<>();

    @Override
    public void onPageSelected(int position) {
        for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(b)) c.onPageSelected(position);
    }
}
