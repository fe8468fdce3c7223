/*
 * Maps an action code to one of three info-screen clicks: 0 closes the screen, 1 opens the bundled
 * agreement page in the web screen, and any other value shows an InfoDialog.
 */
package app.ui.listener;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.InfoActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.NetWorkActivity;

import dialog.InfoDialog;

import java.util.Objects;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final InfoActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                InfoActivity infoActivity = this.activity;
                Objects.requireNonNull(infoActivity);
                NetWorkActivity.start(infoActivity, "file:///android_asset/agreement.html");
                return;
            default:
                Objects.requireNonNull(this.activity);
                // A new dialog is built on each click, so repeated clicks can stack dialogs.
                new InfoDialog(this.activity).show();
                return;
        }
    }

    public InfoClickListener(InfoActivity infoActivity, int action) {
        this.action = action;
        this.activity = infoActivity;
    }
}
