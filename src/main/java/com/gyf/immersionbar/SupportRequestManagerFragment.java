/*
 * Keeps an ImmersionBar helper in step with the fragment's lifecycle. It forwards onResume and
 * onConfigurationChanged to the ImmersionDelegate. On destroy it forwards the call once and then
 * drops the helper. On activity creation it checks the helper's ImmersionBar, if one has been
 * initialized, for bar parameters.
 */
package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * Fragment that passes its callbacks on to the helper in mDelegate. Every callback checks
 * mDelegate for null first.
 */
public final class SupportRequestManagerFragment extends Fragment {
    public ImmersionDelegate mDelegate;

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Calls onDestroy() once and then clears mDelegate, so any callback arriving afterwards
        // does nothing.
        ImmersionDelegate helper = this.mDelegate;
        if (helper != null) {
            helper.onDestroy();
            this.mDelegate = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // The field is read into a local once, so the null check and the call use the same helper.
        ImmersionDelegate helper = this.mDelegate;
        if (helper != null) {
            helper.onResume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The new Configuration is not passed on; the helper's onConfigurationChanged takes no
        // arguments.
        ImmersionDelegate helper = this.mDelegate;
        if (helper != null) {
            helper.onConfigurationChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionDelegate helper = this.mDelegate;
        if (helper != null) {
            getResources().getConfiguration();
            // bar.mBarParams is only checked when bar exists and bar.mInitialized is set.
            // requireNonNull throws if mBarParams is null at that point.
            ImmersionBar bar = helper.mImmersionBar;
            if (bar != null && bar.mInitialized) {
                Objects.requireNonNull(bar.mBarParams);
            }
        }
    }
}
