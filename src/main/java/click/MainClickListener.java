/*
 * Handles MainActivity's create action. It opens VideoListSelectActivity when the needed media
 * permissions are already held. Otherwise it shows a PermissionHelper whose callback depends on
 * the API level.
 */
package click;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoListSelectActivity;

import app.ui.listener.MainPermissionCallback;
import app.ui.listener.StoragePermissionCallback;
import dialog.PermissionHelper;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.activity = mainActivity;
        this.action = action;
    }

    /**
     * True when the media permissions are held: video and audio from API 33, storage write below.
     */
    public static boolean hasMediaPermissions(MainActivity activity) {
        // From API 33 both video and audio read permissions must be granted; holding only one
        // counts as not granted.
        if (Build.VERSION.SDK_INT >= 33) {
            return activity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission("android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED;
        }
        return activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                // The list opens at once only when every permission needed for this API level is
                // held.
                if (hasMediaPermissions(this.activity)) {
                    this.activity.startActivity(new Intent(this.activity, VideoListSelectActivity.class));
                } else if (Build.VERSION.SDK_INT >= 33) {
                    new PermissionHelper(this.activity, new MainPermissionCallback(this.activity)).show();
                } else {
                    new PermissionHelper(this.activity, new StoragePermissionCallback(this.activity)).show();
                }
                return;
            default:
                return;
        }
    }
}
