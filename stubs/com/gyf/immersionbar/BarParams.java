// Stand-in for the immersion bar library's bar parameters.
package com.gyf.immersionbar;

import android.graphics.Color;

public final class BarParams {
    public int statusBarColor;
    public int navigationBarDividerColor;
    /** Dark status bar icons. */
    public boolean statusBarDarkFont;
    public int navigationBarColor = Color.BLACK;
    /** 1 hides the status bar, 3 both bars. */
    public int barHide;
}
