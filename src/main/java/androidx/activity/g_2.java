package androidx.activity;

import android.widget.Toast;

import app.ui.listener.VideoSaveCallback;

public final class g_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public g_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 11:
                VideoSaveCallback callback = (VideoSaveCallback) this.owner;
                Toast.makeText(callback.activity, "Saving cancelled", 0).show();
                return;
            default:
                return;
        }
    }
}
