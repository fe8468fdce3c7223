/*
 * Static helpers that prepare drawables for tinting and stacking, working only on the drawables
 * passed in and keeping no state. Two of them branch on API level 23, using newer platform calls
 * from 23 on and older equivalents (mutate, layer insets) below it.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import compat.DrawableTint;

public final class DrawableUtils {

    /**
     * Returns null for a null drawable. With a color list, it returns a mutated DrawableTint
     * wrapper and sets the mode when one is given. Without a list, it returns the input itself,
     * first calling mutate() on it below API 23.
     */
    public static Drawable tintDrawable(final Drawable drawable, final ColorStateList colorStateList, final PorterDuff.Mode mode) {
        final boolean forceMutate = Build.VERSION.SDK_INT < 23;
        Drawable mutate;
        if (drawable == null) {
            mutate = null;
        }
        else {
            if (colorStateList != null) {
                final Drawable wrapped = DrawableTint.wrap(drawable).mutate();
                if (mode != null) {
                    DrawableTint.Impl.setTintMode(wrapped, mode);
                }
                return wrapped;
            }
            mutate = drawable;
            if (forceMutate) {
                drawable.mutate();
            }
        }
        return mutate;
    }

    /**
     * Returns the other argument when either one is null. Otherwise it stacks drawable2 over
     * drawable and sizes layer 1 to fit inside drawable's intrinsic bounds.
     */
    public static Drawable layerInside(final Drawable drawable, final Drawable drawable2) {
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { drawable, drawable2 });
        int width;
        int height;
        // An intrinsic size of -1 means none, so the overlay takes the base's full size.
        if (drawable2.getIntrinsicWidth() == -1 || drawable2.getIntrinsicHeight() == -1) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        else {
            // An overlay that already fits inside the base keeps its own size.
            if (drawable2.getIntrinsicWidth() <= drawable.getIntrinsicWidth() && drawable2.getIntrinsicHeight() <= drawable.getIntrinsicHeight()) {
                width = drawable2.getIntrinsicWidth();
                height = drawable2.getIntrinsicHeight();
            }
            else {
                // A larger overlay is scaled to meet the base on the tighter side, keeping its
                // aspect ratio. Over a 100x50 base, a 200x200 overlay (ratio 1, less than 2) gets
                // height 50 and width 50; over a 100x100 base, a 200x100 overlay (ratio 2, at
                // least 1) gets width 100 and height 50.
                final float aspectRatio = drawable2.getIntrinsicWidth() / (float)drawable2.getIntrinsicHeight();
                if (aspectRatio >= drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight()) {
                    final int intrinsicWidth = drawable.getIntrinsicWidth();
                    width = intrinsicWidth;
                    height = (int)(intrinsicWidth / aspectRatio);
                }
                else {
                    final int intrinsicHeight = drawable.getIntrinsicHeight();
                    height = intrinsicHeight;
                    width = (int)(intrinsicHeight * aspectRatio);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setLayerSize(1, width, height);
            // Gravity 17 is Gravity.CENTER.
            layerDrawable.setLayerGravity(1, 17);
        }
        else {
            // Below API 23, the same centering comes from equal insets. A 50x50 overlay on a
            // 100x50 base gets 25 left and right and 0 top and bottom. An odd difference loses
            // half a pixel to integer division.
            final int insetX = (drawable.getIntrinsicWidth() - width) / 2;
            final int insetY = (drawable.getIntrinsicHeight() - height) / 2;
            layerDrawable.setLayerInset(1, insetX, insetY, insetX, insetY);
        }
        return layerDrawable;
    }

    /**
     * Null when either the list or the mode is missing. Otherwise it uses the color the list maps
     * the drawable's current state to, or 0 when no state matches.
     */
    public static PorterDuffColorFilter createTintFilter(final Drawable drawable, final ColorStateList list, final PorterDuff.Mode mode) {
        if (list == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(list.getColorForState(drawable.getState(), 0), mode);
    }
}
