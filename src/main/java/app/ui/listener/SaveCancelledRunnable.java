package app.ui.listener;

import android.widget.Toast;

/**
 * Runs on the owner's activity an action chosen by mode; mode 11 shows a short "Saving cancelled"
 * toast, and every other mode does nothing.
 */
public final class SaveCancelledRunnable implements Runnable {
    public final VideoSaveCallback owner;
    public final int mode;

    public SaveCancelledRunnable(VideoSaveCallback owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 11:
                Toast.makeText(this.owner.activity, "Saving cancelled", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
