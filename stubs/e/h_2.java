// Stand-in for the support library's activity base: the result registry, the action bar wrapper and up navigation.
package e;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class h_2 extends Activity {
    public final AtomicInteger k = new AtomicInteger();
    public final ActivityResultRegistry l = new ActivityResultRegistry();
    public w_2 actionBar;

    /**
     * The action bar wrapper, or null when the window has none.
     */
    public final w_2 w() {
        final ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (this.actionBar == null) {
            this.actionBar = new w_2(bar);
        }
        return this.actionBar;
    }

    /**
     * Up navigation from the action bar's home item; false leaves it unhandled.
     */
    public boolean y() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home && y()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.l.dispatchResult(requestCode, permissions, grantResults);
    }
}
