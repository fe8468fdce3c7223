/*
 * Offers to open the app's store page. show() builds the dialog with this object as the positive
 * button's listener. onClick then opens the page in whatever app handles the web link.
 */
package dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.InfoActivity;

/**
 * Rate-us dialog. Its positive button opens this package's store page.
 */
public final class InfoDialog implements DialogInterface.OnClickListener {
    public final InfoActivity activity;

    public InfoDialog(InfoActivity infoActivity) {
        this.activity = infoActivity;
    }

    public final void show() {
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, this)
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package name is read at click time, so the page always matches the installed app's
        // id.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        try {
            // The which value is not checked because only the positive button has this listener;
            // the negative button's null listener just closes the dialog.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app on the device can open the page
            e.printStackTrace();
        }
    }
}
