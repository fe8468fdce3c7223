/*
 * Robolectric tests of DrawableUtils' tinting and layering helpers. Recording subclasses
 * ColorDrawable to observe whether tintDrawable mutates and which tint mode it sets. sized builds
 * drawables with a fixed intrinsic size, and assertLayer checks the size and gravity of the second
 * layer in the returned LayerDrawable.
 */
package app.drawable;

import static android.graphics.PorterDuff.Mode.SRC_IN;
import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class DrawableUtilsTest {
    /**
     * Both overrides only record. mutate still defers to ColorDrawable, while setTintMode skips
     * super, so only the field shows the mode.
     */
    static final class Recording extends ColorDrawable {
        boolean mutated;
        PorterDuff.Mode mode;

        @Override
        public Drawable mutate() {
            this.mutated = true;
            return super.mutate();
        }

        @Override
        public void setTintMode(PorterDuff.Mode mode) {
            this.mode = mode;
        }
    }

    static GradientDrawable sized(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * Layer 1 is the layer whose size follows the inner drawable; it must always be centred.
     */
    static void assertLayer(Drawable result, int width, int height) {
        LayerDrawable layer = (LayerDrawable) result;
        assertEquals(width, layer.getLayerWidth(1));
        assertEquals(height, layer.getLayerHeight(1));
        assertEquals(Gravity.CENTER, layer.getLayerGravity(1));
    }

    @Test
    public void tintDrawableWrapsOnlyWithAList() {
        ColorStateList list = ColorStateList.valueOf(Color.RED);
        assertNull(DrawableUtils.tintDrawable(null, list, SRC_IN));
        Recording tinted = new Recording();
        assertSame(tinted, DrawableUtils.tintDrawable(tinted, list, SRC_IN));
        assertTrue(tinted.mutated);
        assertEquals(SRC_IN, tinted.mode);
        Recording plain = new Recording();
        // Without a list the drawable comes back as it was, never mutated.
        assertSame(plain, DrawableUtils.tintDrawable(plain, null, SRC_IN));
        assertFalse(plain.mutated);
    }

    @Test
    public void layerInsideSizesTheInnerLayer() {
        GradientDrawable outer = sized(100, 100);
        // An inner drawable smaller than the outer keeps its own size.
        assertLayer(DrawableUtils.layerInside(outer, sized(40, 30)), 40, 30);
        // An inner drawable larger than the outer is scaled down with its aspect ratio kept:
        // 50x200 in 100x100 scales by 100/200 to 25x100.
        assertLayer(DrawableUtils.layerInside(outer, sized(50, 200)), 25, 100);
        assertLayer(DrawableUtils.layerInside(outer, sized(200, 50)), 100, 25);
        // ColorDrawable has no intrinsic size (-1), so the layer takes the outer size.
        assertLayer(DrawableUtils.layerInside(outer, new ColorDrawable()), 100, 100);
        // A null on either side returns the non-null drawable itself instead of a LayerDrawable.
        assertSame(outer, DrawableUtils.layerInside(null, outer));
        assertSame(outer, DrawableUtils.layerInside(outer, null));
    }

    @Test
    public void createTintFilterUsesTheStateColor() {
        ColorStateList list = new ColorStateList(new int[][] {{android.R.attr.state_pressed}}, new int[] {Color.RED});
        GradientDrawable drawable = new GradientDrawable();
        assertNull(DrawableUtils.createTintFilter(drawable, null, SRC_IN));
        assertNull(DrawableUtils.createTintFilter(drawable, list, null));
        // Before setState the drawable is not pressed. The list has no entry for that state, so
        // the filter colour is 0.
        assertEquals(new PorterDuffColorFilter(0, SRC_IN), DrawableUtils.createTintFilter(drawable, list, SRC_IN));
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), DrawableUtils.createTintFilter(drawable, list, PorterDuff.Mode.MULTIPLY));
    }
}
