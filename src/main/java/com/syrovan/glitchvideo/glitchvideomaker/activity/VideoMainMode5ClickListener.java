/*
 * Click handler that puts the owning VideoMainActivity into mode 5 via setMode; it holds only the
 * activity reference passed to its constructor.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.view.View;

public final class VideoMainMode5ClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;

    public VideoMainMode5ClickListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoMainActivity videoMainActivity = this.activity;
        videoMainActivity.setMode(5);
    }
}
