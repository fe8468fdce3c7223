// Stand-in for the compat library's drawable tint helper: only wrap and setTintMode, as on API 23+.
package compat;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTint {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static final class Impl {
        public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
            drawable.setTintMode(mode);
        }
    }
}
