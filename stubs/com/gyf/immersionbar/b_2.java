// Stand-in for the immersion bar library's bar parameters.
package com.gyf.immersionbar;

import android.graphics.Color;

public final class b_2 {
    /** Status bar colour. */
    public int d;
    /** Navigation bar divider colour. */
    public int e;
    /** Light status bar (dark icons). */
    public boolean i;
    /** Navigation bar colour. */
    public int n = Color.BLACK;
    /** Bar style: 1 hides the status bar, 3 both bars. */
    public int hide;
}
