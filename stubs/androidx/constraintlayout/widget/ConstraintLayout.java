// Stand-in for the ConstraintLayout library: laid out as a RelativeLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Ignores constraint attributes; children follow RelativeLayout rules.
 */
public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
