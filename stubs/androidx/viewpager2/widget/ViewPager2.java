// Stand-in for AndroidX ViewPager2 (not served here): shows the adapter's current page and tells
// the registered page-change callbacks when the page changes.
package androidx.viewpager2.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {
    private final CompositeOnPageChangeCallback externalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage();
        }
    };
    private RecyclerView.Adapter adapter;
    private int current;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        current = 0;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        showPage();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        externalPageChangeCallbacks.addOnPageChangeCallback(callback);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == current) return;
        current = item;
        showPage();
        // Selection is reported only from setCurrentItem here; AndroidX also reports the first
        // page.
        externalPageChangeCallbacks.onPageSelected(item);
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        removeAllViews();
        if (adapter == null || adapter.getItemCount() == 0) return;
        current = Math.min(current, adapter.getItemCount() - 1);
        // A new holder is made for the page on every show; AndroidX keeps neighbouring pages in a
        // RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(current));
        adapter.bindViewHolder(holder, current);
        addView(holder.itemView, new LayoutParams(-1, -1));
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
