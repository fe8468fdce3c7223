// Stand-in for the view binding library's ViewBindings: the child view with an id, or null.
package k6;

import android.view.View;

public final class e_2 {
    public static View o(final View root, final int id) {
        return root.findViewById(id);
    }
}
