// Stand-in for the support library's activity base: the result registry, the action bar and up navigation.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity {
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry();
    public ActionBar actionBar;

    /**
     * The action bar, or null when the window has none.
     */
    public final ActionBar getSupportActionBar() {
        final android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (this.actionBar == null) {
            this.actionBar = new ActionBar(bar);
        }
        return this.actionBar;
    }

    /**
     * Up navigation from the action bar's home item; false leaves it unhandled.
     */
    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home && onSupportNavigateUp()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.mActivityResultRegistry.dispatchResult(requestCode, permissions, grantResults);
    }
}
