// Stand-in for the view binding library's ViewBindings: the child view with an id, or null.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    /**
     * This can return root itself, unlike the library, which searches only root's direct children.
     */
    public static <T extends View> T findChildViewById(final View root, final int id) {
        return root.findViewById(id);
    }
}
