// Stand-in for the immersion bar library's fragment delegate: re-applies the bar and lets it go.
package com.gyf.immersionbar;

public final class ImmersionDelegate {
    public ImmersionBar mImmersionBar;

    public ImmersionDelegate(final ImmersionBar bar) {
        this.mImmersionBar = bar;
    }

    public final void onConfigurationChanged() {
        onResume();
    }

    public final void onDestroy() {
        if (this.mImmersionBar != null) {
            ImmersionBar.BARS.remove(this.mImmersionBar.mActivity);
            this.mImmersionBar = null;
        }
    }

    public final void onResume() {
        if (this.mImmersionBar != null && this.mImmersionBar.mInitialized) {
            this.mImmersionBar.init();
        }
    }
}
