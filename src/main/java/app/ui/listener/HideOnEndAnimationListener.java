/*
 * Shows the activity's play button while an animation runs and removes it from layout once the
 * animation finishes. The repeat callback does nothing, so a repeating animation keeps the button
 * visible until its final end.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

public final class HideOnEndAnimationListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public HideOnEndAnimationListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Visible for the length of the animation, then removed from layout with GONE when it ends.
        this.activity.playButton.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // Makes the button visible even if it was GONE before, so the animation is seen.
        this.activity.playButton.setVisibility(View.VISIBLE);
    }
}
