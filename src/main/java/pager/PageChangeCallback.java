/*
 * Keeps the quote pager's dot indicators in step with the selected page by setting the opacity of
 * every child of indicatorLayout.
 */
package pager;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.psychologyfacts.activities.MainActivity;

/** Quote pager (code 2): the selected page's indicator is drawn full, the others faded. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int code;

    public PageChangeCallback(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onPageSelected(int position) {
        LinearLayout indicators = activity.indicatorLayout;
        // Assumes child i stands for page i. For example, selecting page 2 of 4 gives alphas 0.4,
        // 0.4, 1 and 0.4.
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
