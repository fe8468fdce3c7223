// Stand-in for the immersion bar library's fragment delegate: re-applies the bar and lets it go.
package com.gyf.immersionbar;

public final class h_2 {
    public f_2 d;

    public h_2(final f_2 bar) {
        this.d = bar;
    }

    /** Configuration changed. */
    public final void a() {
        c();
    }

    /** Destroyed. */
    public final void b() {
        if (this.d != null) {
            f_2.BARS.remove(this.d.d);
            this.d = null;
        }
    }

    /** Resumed. */
    public final void c() {
        if (this.d != null && this.d.t) {
            this.d.f();
        }
    }
}
