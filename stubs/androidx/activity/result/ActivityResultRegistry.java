// Stand-in for the activity library's result registry: permission requests and their results.
package androidx.activity.result;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    public final Map<Integer, ActivityResultRegistry$a> launchers = new HashMap<>();

    public final ActivityResultRegistry$a d(final String key, final Activity activity, final c.b_2 contract, final ActivityResultCallback callback) {
        final ActivityResultRegistry$a launcher = new ActivityResultRegistry$a(activity, (key.hashCode() & 0x7fff) | 0x8000, contract, callback);
        this.launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public final void dispatchResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        final ActivityResultRegistry$a launcher = this.launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(permissions, grantResults));
        }
    }
}
