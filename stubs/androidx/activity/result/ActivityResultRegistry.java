// Stand-in for the activity library's result registry: permission requests and their results.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    public final Map<Integer, ActivityResultLauncher> launchers = new HashMap<>();

    public final ActivityResultLauncher register(final String key, final Activity activity, final ActivityResultContracts.RequestMultiplePermissions contract, final ActivityResultCallback callback) {
        // Codes here are hashed from the key into 32768–65535 and may collide; the library picks
        // unused random codes.
        final ActivityResultLauncher launcher = new ActivityResultLauncher(activity, (key.hashCode() & 0x7fff) | 0x8000, contract, callback);
        this.launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public final void dispatchResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        final ActivityResultLauncher launcher = this.launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(permissions, grantResults));
        }
    }
}
