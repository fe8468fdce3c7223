/*
 * Click handler that forwards the clicked view to the owning VideoMainActivity's playView method,
 * holding only the activity given at construction.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.view.View;

public final class VideoMainPlayClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;

    public VideoMainPlayClickListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.playView(view);
    }
}
