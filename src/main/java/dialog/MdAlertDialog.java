/*
 * Asks the user to accept an agreement before the app continues. show() builds a dialog that can't
 * be cancelled, with this object listening to both buttons. onClick tells the optional
 * dialogListener of the choice first. It then opens MainActivity and finishes the activity on
 * agree, or only finishes the activity on disagree.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;

/**
 * User-agreement dialog that can't be dismissed without a choice. Agree opens MainActivity and
 * finishes the activity; Disagree only finishes it. dialogListener hears both first.
 */
public final class MdAlertDialog implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * This is optional; when it is null, the choice still opens or finishes the activity as usual.
     */
    public OnDialogListener dialogListener;

    public MdAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agreement_agree, this)
                .setNegativeButton(R.string.agreement_disagree, this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (this.dialogListener != null) {
                    this.dialogListener.onAgree();
                }
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return;
            // Only two buttons are set and cancelling is off, so this branch handles the negative
            // button.
            default:
                if (this.dialogListener != null) {
                    this.dialogListener.onDisagree();
                }
                this.activity.finish();
                return;
        }
    }

    /**
     * Both methods default to doing nothing, so an implementer can override just the one it needs.
     */
    public interface OnDialogListener {
        default void onAgree() {
        }

        default void onDisagree() {
        }
    }
}
