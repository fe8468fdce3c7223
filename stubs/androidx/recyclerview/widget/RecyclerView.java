// Stand-in for the RecyclerView library: a GridView whose adapter creates and binds view holders.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public d adapter;

    public RecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(final GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public void setHasFixedSize(final boolean fixedSize) {
    }

    public void setItemAnimator(final k_2 animator) {
    }

    public void setAdapter(final d adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter.holders);
    }

    public abstract static class d {
        public final HolderAdapter holders = new HolderAdapter(this);

        public abstract int a();

        public abstract void d(z_2 holder, int position);

        public abstract z_2 e(ViewGroup parent);

        public final void c() {
            this.holders.notifyDataSetChanged();
        }
    }

    public abstract static class z_2 {
        public final View a;

        public z_2(final View itemView) {
            this.a = itemView;
        }
    }

    public static final class HolderAdapter extends BaseAdapter {
        public final d adapter;

        public HolderAdapter(final d adapter) {
            this.adapter = adapter;
        }

        @Override
        public final int getCount() {
            return this.adapter.a();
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
            z_2 holder = convertView == null ? null : (z_2) convertView.getTag();
            if (holder == null) {
                holder = this.adapter.e(parent);
                holder.a.setTag(holder);
            }
            this.adapter.d(holder, position);
            return holder.a;
        }
    }
}
