// Stand-in for the activity library's result launcher: asks the system for permissions.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ActivityResultContracts.RequestMultiplePermissions contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(final Activity activity, final int requestCode, final ActivityResultContracts.RequestMultiplePermissions contract, final ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(final String[] permissions, final Object options) {
        // Always asks the system; the library answers at once when all are granted.
        this.activity.requestPermissions(permissions, this.requestCode);
    }
}
