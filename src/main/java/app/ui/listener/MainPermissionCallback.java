/*
 * When the user accepts the permission prompt, it requests media video, media audio and external
 * storage write access through the main activity's result launcher. Declining does nothing.
 */
package app.ui.listener;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;

import dialog.PermissionHelper;

public final class MainPermissionCallback implements PermissionHelper.PermissionCallback {
    public final MainActivity activity;

    @Override // dialog.PermissionHelper.PermissionCallback
    public final void onDecline() {
    }

    public MainPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // dialog.PermissionHelper.PermissionCallback
    public final void onAccept() {
        // The same launcher receives the grant results, so the activity's handler for that
        // launcher decides what happens next.
        this.activity.resultLauncher.launch(new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, null);
    }
}
