// Stand-in for the core library's ContextCompat: a colour resource.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int getColor(final Context context, final int id) {
        return context.getColor(id);
    }
}
