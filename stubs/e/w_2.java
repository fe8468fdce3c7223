// Stand-in for the support library's action bar wrapper over android.app.ActionBar.
package e;

import android.app.ActionBar;

public final class w_2 {
    public final ActionBar bar;
    public final Decor e;

    public w_2(final ActionBar bar) {
        this.bar = bar;
        this.e = new Decor(bar);
    }

    public final void a(final boolean showHomeAsUp) {
        this.bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public static final class Decor {
        public final ActionBar bar;

        public Decor(final ActionBar bar) {
            this.bar = bar;
        }

        public final void s() {
            this.bar.show();
        }
    }
}
