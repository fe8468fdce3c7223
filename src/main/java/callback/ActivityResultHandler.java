/*
 * Handles activity results for MainActivity, choosing the action by the number given at
 * construction. Action 5 receives the result of a multi-permission request. If that result grants
 * the video-reading permission for the running API level, it opens VideoListSelectActivity. Every
 * other action number does nothing.
 */
package callback;

import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoListSelectActivity;

import java.util.Map;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final MainActivity activity;
    public final int action;

    public ActivityResultHandler(MainActivity mainActivity, int action) {
        this.activity = mainActivity;
        this.action = action;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.action) {
            case 5:
                // The result maps each requested permission to whether it was granted. Only the
                // video permission of this API level decides; a denial does nothing.
                Map map = (Map) result;
                String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";
                // A permission missing from the map gives null, and Boolean.TRUE.equals(null) is
                // false, so a missing entry is treated the same as a denial.
                if (Boolean.TRUE.equals(map.get(permission))) {
                    this.activity.startActivity(new Intent(this.activity, VideoListSelectActivity.class));
                }
                return;
            default:
                return;
        }
    }
}
