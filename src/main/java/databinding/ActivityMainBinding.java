package databinding;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.R;

/**
 * Views of activity_main: the root and its create and info buttons.
 */
public final class ActivityMainBinding {
    public static final int DEFAULT_FLAG = 0;
    public final View s0;
    public final View primaryButton;
    public final View secondaryButton;

    public ActivityMainBinding(View root) {
        this.s0 = root;
        this.primaryButton = root.findViewById(R.id.btn_create);
        this.secondaryButton = root.findViewById(R.id.btn_info);
    }
}
