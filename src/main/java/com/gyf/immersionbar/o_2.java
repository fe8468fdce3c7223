package com.gyf.immersionbar;

import android.content.res.Configuration;

import androidx.fragment.app.m;

import java.util.Objects;

/**
 * Fragment that passes its callbacks on to the helper in U. Every callback checks U for null
 * first.
 */
public final class o_2 extends m {
    public h_2 U;

    @Override // androidx.fragment.app.m
    public final void F() {
        this.F = true;
        // Calls b() once and then clears U, so any callback arriving afterwards does nothing.
        h_2 helper = this.U;
        if (helper != null) {
            helper.b();
            this.U = null;
        }
    }

    @Override // androidx.fragment.app.m
    public final void J() {
        this.F = true;
        h_2 helper = this.U;
        if (helper != null) {
            helper.c();
        }
    }

    @Override // androidx.fragment.app.m
    public final void onConfigurationChanged(Configuration configuration) {
        this.F = true;
        h_2 helper = this.U;
        if (helper != null) {
            helper.a();
        }
    }

    @Override // androidx.fragment.app.m
    public final void z() {
        this.F = true;
        h_2 helper = this.U;
        if (helper != null) {
            u().getConfiguration();
            // bar.o is only checked when bar exists and bar.t is set. requireNonNull throws if o
            // is null at that point.
            f_2 bar = helper.d;
            if (bar != null && bar.t) {
                Objects.requireNonNull(bar.o);
            }
        }
    }
}
