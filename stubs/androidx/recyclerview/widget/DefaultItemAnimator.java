// Stand-in for the RecyclerView library's default item animator; the GridView stand-in animates nothing.
package androidx.recyclerview.widget;

public final class DefaultItemAnimator {
}
