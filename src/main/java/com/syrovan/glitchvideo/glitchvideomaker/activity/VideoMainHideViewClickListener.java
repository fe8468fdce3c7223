package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.R;

public final class VideoMainHideViewClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;

    public VideoMainHideViewClickListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 8 is View.GONE, so the effect panel is hidden and takes up no layout space.
        this.activity.findViewById(R.id.effectRelative).setVisibility(8);
        this.activity.setMode(0);
    }
}
