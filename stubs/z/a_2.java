// Stand-in for the core library's ContextCompat: a colour resource.
package z;

import android.content.Context;

public final class a_2 {
    public static int b(final Context context, final int id) {
        return context.getColor(id);
    }
}
