// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR-only library; see README).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A small working list: a LinearLayout that holds one bound view holder per adapter item, laid
 * out in the orientation of its LinearLayoutManager, and rebinds them when the adapter reports a
 * change. Like the real widget it shows nothing until it has both a layout manager and an adapter.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Rebinds every item right away; the real widget only requests a layout and binds in
            // the next layout pass.
            populate();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        // The real widget throws IllegalArgumentException for a layout manager already attached to
        // another RecyclerView; this stub takes it.
        layoutManager = layout;
        if (layout instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layout).getOrientation());
        }
        populate();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        populate();
    }

    @SuppressWarnings("rawtypes")
    public Adapter getAdapter() {
        return adapter;
    }

    /** The holder bound at this position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item has a holder here, so any valid position gives one; the real widget returns
        // null for items not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void populate() {
        if (adapter == null || layoutManager == null) {
            removeAllViews();
            for (ViewHolder holder : holders) {
                holder.position = NO_POSITION;
            }
            holders.clear();
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != type) {
                holder = adapter.createViewHolder(this, type);
                if (position < holders.size()) {
                    holders.get(position).position = NO_POSITION;
                    holders.set(position, holder);
                    removeViewAt(position);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, position);
            }
            adapter.bindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = NO_POSITION;
            removeViewAt(getChildCount() - 1);
        }
    }

    /** Places the item views; only LinearLayoutManager exists here. */
    public abstract static class LayoutManager {
    }

    /** Told when an adapter's data changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    /** Makes and binds one view holder per item. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Records the holder's position and binds it. */
        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Duplicates are kept here, so the observer hears each change twice; the real adapter
            // throws IllegalStateException on a second register or an unknown unregister.
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    /** One item's view and its position in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }
}
