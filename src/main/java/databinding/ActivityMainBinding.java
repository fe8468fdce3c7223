/*
 * Looks up the create and info buttons once, in the constructor, from the given root view; a
 * missing id leaves the field null.
 */
package databinding;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.R;

/**
 * Views of activity_main: the root and its create and info buttons.
 */
public final class ActivityMainBinding {
    public final View root;
    public final View primaryButton;
    public final View secondaryButton;

    public ActivityMainBinding(View root) {
        this.root = root;
        this.primaryButton = root.findViewById(R.id.btn_create);
        this.secondaryButton = root.findViewById(R.id.btn_info);
    }
}
