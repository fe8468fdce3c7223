/*
 * Shows the same short toast in both modes, and in mode 0 also hides and disables the ll_ok view.
 * VideoSaveCallback posts it with mode 1 after a failed audio merge, so in that path only the
 * toast appears.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.syrovan.glitchvideo.glitchvideomaker.R;

public final class SaveFailedRunnable implements Runnable {
    public final int mode;
    public final VideoSaveCallback owner;

    public SaveFailedRunnable(VideoSaveCallback videoSaveCallback, int mode) {
        this.mode = mode;
        this.owner = videoSaveCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Toast and view changes touch the UI, so this runnable is posted to the
                // activity's handler rather than run from the save callback directly.
                Toast.makeText(this.owner.activity, "视频保存失败!", Toast.LENGTH_SHORT).show();
                this.owner.activity.findViewById(R.id.ll_ok).setVisibility(View.GONE);
                // Hiding the view and turning off its clicks together keep it from reacting even
                // if something makes it visible again.
                this.owner.activity.findViewById(R.id.ll_ok).setClickable(false);
                return;
            default:
                Toast.makeText(this.owner.activity, "视频保存失败!", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
