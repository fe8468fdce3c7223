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
        // GONE hides the effect panel, and it takes up no layout space.
        this.activity.findViewById(R.id.effectRelative).setVisibility(View.GONE);
        this.activity.setMode(0);
    }
}
