/*
 * When the user accepts the permission prompt, it requests only external storage write permission
 * through the main activity's result launcher. Declining does nothing.
 */
package app.ui.listener;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;

import dialog.PermissionHelper;

public final class StoragePermissionCallback implements PermissionHelper.PermissionCallback {
    public final MainActivity activity;

    public StoragePermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // dialog.PermissionHelper.PermissionCallback
    public final void onAccept() {
        // One permission is requested here, against three in MainPermissionCallback, and both
        // results reach the same launcher.
        this.activity.resultLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, null);
    }

    @Override // dialog.PermissionHelper.PermissionCallback
    public final void onDecline() {
    }
}
