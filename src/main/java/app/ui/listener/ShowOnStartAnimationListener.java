/*
 * Makes the play button visible as soon as an animation starts and leaves it that way. The end and
 * repeat callbacks do nothing, so, unlike the hiding listener, the button stays visible
 * afterwards.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

public final class ShowOnStartAnimationListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public ShowOnStartAnimationListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // Sets VISIBLE at the start so that any earlier GONE state does not hide the animated
        // button.
        this.activity.playButton.setVisibility(View.VISIBLE);
    }
}
