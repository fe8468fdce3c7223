/*
 * Extends VideoView so that every start or pause also animates the play button of the registered
 * VideoPlayActivity. start calls the activity's onPlaybackStarted and fades the button out, while
 * pause cancels the activity's pending hide task and fades the button back in. The listener must
 * be a VideoPlayActivity because both overrides cast it to that class. With no listener set, they
 * only play or pause.
 */
package com.syrovan.glitchvideo.glitchvideomaker.Utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.VideoView;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import app.ui.listener.HideOnEndAnimationListener;
import app.ui.listener.ShowOnStartAnimationListener;

public class MyVideoView extends VideoView {

    public OnPlayPauseListener listener;

    public MyVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void pause() {
        super.pause();
        OnPlayPauseListener playPauseListener = this.listener;
        if (playPauseListener != null) {
            VideoPlayActivity videoPlayActivity = (VideoPlayActivity) playPauseListener;
            Handler handler = videoPlayActivity.handler;
            // Removing hideRunnable stops a hide that was scheduled during playback from firing
            // after the pause has shown the button again.
            if (handler != null) {
                Runnable runnable = videoPlayActivity.hideRunnable;
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            // setFillAfter keeps the button at full opacity after the 500 ms fade instead of
            // returning to its earlier alpha.
            alphaAnimation.setFillAfter(true);
            videoPlayActivity.playButton.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new ShowOnStartAnimationListener(videoPlayActivity));
        }
    }

    public void setOnPlayPauseListner(OnPlayPauseListener onPlayPauseListener) {
        this.listener = onPlayPauseListener;
    }

    @Override
    public final void start() {
        super.start();
        OnPlayPauseListener playPauseListener = this.listener;
        if (playPauseListener != null) {
            VideoPlayActivity videoPlayActivity = (VideoPlayActivity) playPauseListener;
            videoPlayActivity.onPlaybackStarted();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            // Holds the button at zero alpha once the fade-out ends.
            alphaAnimation.setFillAfter(true);
            videoPlayActivity.playButton.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new HideOnEndAnimationListener(videoPlayActivity));
        }
    }

    public interface OnPlayPauseListener {
    }
}
