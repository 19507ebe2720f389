// Stand-in for androidx.viewpager2.widget.ViewPager2 (AAR-only library; see README).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time, each page a view holder made and bound by a RecyclerView.Adapter.
 * setCurrentItem switches the page and tells the registered callbacks of the newly selected page.
 */
public final class ViewPager2 extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    private RecyclerView.Adapter adapter;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pages = new ArrayList<>();
    private int currentItem;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pages.clear();
            int count = adapter.getItemCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            showCurrent();
        }
    };

    public ViewPager2(Context context) {
        super(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the adapter's pages from the first; the callbacks hear that page 0 is selected. */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        pages.clear();
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showCurrent();
        if (adapter != null && adapter.getItemCount() > 0) {
            dispatchSelected(0);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Moves to the page (clamped to the adapter's range); callbacks hear of a changed page. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is ignored: the page switches at once, with no onPageScrolled calls and no
        // SCROLL_STATE_SETTLING, where the library animates a smooth scroll and settles before
        // reporting IDLE.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrent();
        dispatchSelected(item);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(position);
            callback.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    @SuppressWarnings("unchecked")
    private void showCurrent() {
        // Only the current page's view is ever attached, as a direct child; the library's
        // ViewPager2 lays its pages out in an inner RecyclerView instead.
        removeAllViews();
        if (adapter == null || adapter.getItemCount() <= currentItem) {
            return;
        }
        while (pages.size() <= currentItem) {
            pages.add(null);
        }
        RecyclerView.ViewHolder holder = pages.get(currentItem);
        if (holder == null) {
            holder = adapter.createViewHolder(this, adapter.getItemViewType(currentItem));
            pages.set(currentItem, holder);
        }
        adapter.bindViewHolder(holder, currentItem);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        addView(holder.itemView, params != null ? params
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Told when a page is selected or the scroll state changes. */
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
