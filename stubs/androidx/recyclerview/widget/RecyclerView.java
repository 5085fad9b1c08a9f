// Stand-in for AndroidX RecyclerView (not served here): creates and binds a holder for every item
// of its adapter and lays them out in a scrolling list (rows of spanCount for a grid); it is
// rebuilt when the adapter, the layout manager or the data change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private Adapter adapter;
    private LayoutManager layout;
    private FrameLayout scroller;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        populate();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        populate();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        scroller = null;
        if (adapter == null || layout == null) return;
        Context context = getContext();
        boolean vertical = layout.orientation == VERTICAL;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout row = null;
        // Creates and binds a holder for every item at once, with no recycling; AndroidX binds
        // only visible items and reuses holders.
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View item = holder.itemView;
            if (layout.spanCount <= 1) {
                list.addView(item);
                continue;
            }
            if (i % layout.spanCount == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(layout.spanCount);
                list.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            ViewGroup.LayoutParams p = item.getLayoutParams();
            row.addView(item, new LinearLayout.LayoutParams(0, p != null ? p.height : -2, 1f));
        }
        scroller = vertical ? new ScrollView(context) : new HorizontalScrollView(context);
        scroller.addView(list);
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, x - oldX, y - oldY);
        });
        addView(scroller, new LayoutParams(-1, -1));
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataSetObservable observable = new DataSetObservable();
        private final SparseArray<VH> bound = new SparseArray<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public final void bindViewHolder(VH holder, int position) {
            bound.put(position, holder);
            onBindViewHolder(holder, position);
        }

        // rebinds the item's holder in place (a full rebuild if none is bound)
        public final void notifyItemChanged(int position) {
            // Rebinds at once in this stub; AndroidX defers the rebind to the next layout pass.
            VH holder = bound.get(position);
            if (holder == null) notifyDataSetChanged();
            else onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            // Rebuilds everything at once through populate; AndroidX defers the update to the next
            // layout pass.
            bound.clear();
            observable.notifyChanged();
        }

        public void registerAdapterDataObserver(DataSetObserver o) {
            observable.registerObserver(o);
        }

        public void unregisterAdapterDataObserver(DataSetObserver o) {
            observable.unregisterObserver(o);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
