/*
 * Handles two clicks on the info screen, chosen by the action code given at construction. Code 0
 * opens the bundled proxy page in the web screen. Any other code runs the package manager's clear
 * command for this app's own package.
 */
package app.ui.listener;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.InfoActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.NetWorkActivity;

import java.io.IOException;
import java.util.Objects;

public final class InfoActionClickListener implements View.OnClickListener {
    public final int action;
    public final InfoActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                InfoActivity infoActivity = this.activity;
                // A null activity fails here with a NullPointerException before any screen is
                // started.
                Objects.requireNonNull(infoActivity);
                NetWorkActivity.start(infoActivity, "file:///android_asset/proxy.html");
                return;
            default:
                this.activity.getPackageManager();
                // Clears all data of this app
                String command = "pm clear " + this.activity.getPackageName();
                try {
                    // The command runs in a separate process. A failure to start it is only
                    // printed, and no message reaches the user.
                    Runtime.getRuntime().exec(command);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public InfoActionClickListener(InfoActivity infoActivity, int action) {
        this.action = action;
        this.activity = infoActivity;
    }
}
