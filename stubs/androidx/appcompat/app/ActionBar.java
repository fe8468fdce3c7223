// Stand-in for the support library's action bar, over android.app.ActionBar.
package androidx.appcompat.app;

public final class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(final android.app.ActionBar bar) {
        this.bar = bar;
    }

    public final void setDisplayHomeAsUpEnabled(final boolean showHomeAsUp) {
        this.bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public final void show() {
        this.bar.show();
    }
}
