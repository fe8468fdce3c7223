/*
 * Runs MainActivity's button actions chosen by a number; action 2 opens InfoActivity, and every
 * other number is ignored without error.
 */
package click;

import android.content.Intent;
import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.InfoActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;

public final class MainActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainActionClickListener(MainActivity mainActivity, int action) {
        this.activity = mainActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 2:
                // The activity is both the context and the starter, so InfoActivity opens on
                // MainActivity's task.
                this.activity.startActivity(new Intent(this.activity, InfoActivity.class));
                return;
            default:
                return;
        }
    }
}
