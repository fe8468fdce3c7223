// Stand-in for the RecyclerView library's grid layout manager: the column count.
package androidx.recyclerview.widget;

import android.content.Context;

public final class GridLayoutManager {
    public final int spanCount;

    public GridLayoutManager(final Context context, final int spanCount) {
        this.spanCount = spanCount;
    }
}
