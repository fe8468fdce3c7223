// Stand-in for the RecyclerView library: a GridView whose adapter creates and binds view holders.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public Adapter adapter;

    public RecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(final GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    /**
     * Does nothing here; the library uses it to skip relayout on adapter changes.
     */
    public void setHasFixedSize(final boolean fixedSize) {
    }

    /**
     * Ignored here; the library animates item changes with it.
     */
    public void setItemAnimator(final DefaultItemAnimator animator) {
    }

    public void setAdapter(final Adapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter.holders);
    }

    public abstract static class Adapter {
        public final HolderAdapter holders = new HolderAdapter(this);

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /**
         * No view type argument here, unlike the library's onCreateViewHolder(parent, viewType).
         */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

        public final void notifyDataSetChanged() {
            this.holders.notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(final View itemView) {
            this.itemView = itemView;
        }
    }

    public static final class HolderAdapter extends BaseAdapter {
        public final Adapter adapter;

        public HolderAdapter(final Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final int getCount() {
            return this.adapter.getItemCount();
        }

        @Override
        public final Object getItem(final int position) {
            return position;
        }

        @Override
        public final long getItemId(final int position) {
            return position;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            // Reuses the holder tagged on the recycled view; the library recycles through its own
            // pool.
            ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = this.adapter.onCreateViewHolder(parent);
                holder.itemView.setTag(holder);
            }
            this.adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
