/*
 * Records the measured width of the activity's videoLayout into its layoutWidth field once a
 * global layout pass completes, then detaches itself so later layout passes never run it again.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.view.ViewTreeObserver;

public final class VideoMainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoMainActivity activity;

    public VideoMainLayoutListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.activity.videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.layoutWidth = this.activity.videoLayout.getMeasuredWidth();
        this.activity.videoLayout.getMeasuredHeight();
    }
}
