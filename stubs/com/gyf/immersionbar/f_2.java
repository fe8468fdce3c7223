// Stand-in for the immersion bar library's ImmersionBar: applies bar colours and styles to an activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class f_2 {
    public static final Map<Activity, f_2> BARS = new WeakHashMap<>();
    public final Activity d;
    public final b_2 o = new b_2();
    public boolean t;

    public f_2(final Activity activity) {
        this.d = activity;
    }

    /**
     * The bar of this activity, made once; its fragment re-applies it on configuration changes
     * and resume and lets it go on destroy.
     */
    public static f_2 l(final Activity activity) {
        f_2 bar = BARS.get(activity);
        if (bar == null) {
            bar = new f_2(activity);
            BARS.put(activity, bar);
            final o_2 fragment = new o_2();
            fragment.U = new h_2(bar);
            activity.getFragmentManager().beginTransaction().add(fragment, "immersion_bar").commit();
        }
        return bar;
    }

    public final f_2 e(final int style) {
        this.o.hide = style;
        return this;
    }

    public final void f() {
        final Window window = this.d.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.o.d);
        window.setNavigationBarColor(this.o.n);
        if (Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarDividerColor(this.o.e);
        }
        int flags = 0;
        if (this.o.i && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (this.o.hide == 1 || this.o.hide == 3) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (this.o.hide == 3) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        this.t = true;
    }
}
