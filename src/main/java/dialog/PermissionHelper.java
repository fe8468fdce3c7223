/*
 * Shows a rationale dialog in the given activity and passes the user's choice on to a
 * PermissionCallback. Construct it with the activity and the callback, then call show(). The same
 * object is the click listener for both buttons, so onClick alone decides which callback method
 * runs.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syrovan.glitchvideo.glitchvideomaker.R;

/**
 * Explains why media access is needed before the system asks for it. The positive button calls
 * onAccept, the negative one onDecline.
 */
public final class PermissionHelper implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionCallback callback;

    public PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void show() {
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.permission_allow, this)
                .setNegativeButton(R.string.permission_deny, this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.callback.onAccept();
                return;
            // Any button value other than BUTTON_POSITIVE, including BUTTON_NEGATIVE, counts as a
            // decline.
            default:
                this.callback.onDecline();
                return;
        }
    }

    public interface PermissionCallback {
        void onAccept();

        void onDecline();
    }
}
