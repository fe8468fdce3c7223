// Stand-in for the activity library's result launcher: asks the system for permissions.
package androidx.activity.result;

import android.app.Activity;

public final class ActivityResultRegistry$a {
    public final Activity activity;
    public final int requestCode;
    public final c.b_2 contract;
    public final ActivityResultCallback callback;

    public ActivityResultRegistry$a(final Activity activity, final int requestCode, final c.b_2 contract, final ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void d(final String[] permissions, final Object options) {
        this.activity.requestPermissions(permissions, this.requestCode);
    }
}
