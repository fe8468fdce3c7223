package app.ui.listener;

import android.widget.Toast;

public final class SaveCancelledRunnable implements Runnable {
    public final Object owner;
    public final int mode;

    public SaveCancelledRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 11:
                VideoSaveCallback callback = (VideoSaveCallback) this.owner;
                Toast.makeText(callback.activity, "Saving cancelled", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
