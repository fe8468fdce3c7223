// Stand-in for the immersion bar library's ImmersionBar: applies bar colours and styles to an activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {
    public static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    public final Activity mActivity;
    public final BarParams mBarParams = new BarParams();
    public boolean mInitialized;

    public ImmersionBar(final Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The bar of this activity, made once; its fragment re-applies it on configuration changes
     * and resume and lets it go on destroy.
     */
    public static ImmersionBar with(final Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
            final SupportRequestManagerFragment fragment = new SupportRequestManagerFragment();
            fragment.mDelegate = new ImmersionDelegate(bar);
            activity.getFragmentManager().beginTransaction().add(fragment, "immersion_bar").commit();
        }
        return bar;
    }

    public final ImmersionBar hideBar(final int barHide) {
        this.mBarParams.barHide = barHide;
        return this;
    }

    /**
     * The colours are written exactly as given and the system UI flags are replaced outright,
     * which clears any flags set before; the library also blends bar alpha and handles
     * fitsSystemWindows.
     */
    public final void init() {
        final Window window = this.mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.mBarParams.statusBarColor);
        window.setNavigationBarColor(this.mBarParams.navigationBarColor);
        if (Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarDividerColor(this.mBarParams.navigationBarDividerColor);
        }
        int flags = 0;
        if (this.mBarParams.statusBarDarkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (this.mBarParams.barHide == 1 || this.mBarParams.barHide == 3) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (this.mBarParams.barHide == 3) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        this.mInitialized = true;
    }
}
