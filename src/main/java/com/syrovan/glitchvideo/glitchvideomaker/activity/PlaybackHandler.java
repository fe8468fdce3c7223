package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import timeline.MediaClip;

public final class PlaybackHandler extends Handler {

    public final VideoMainActivity activity;

    @Override
    public final void handleMessage(Message message) {
        // Message 1 is the playback tick; it is ignored until a player exists and while exporting.
        // Only the first clip's trim range is enforced.
        if (activity.player != null && message.what == 1 && !activity.isExporting) {
            if (activity.player.isPlaying()) {
                // Keep playback inside the trimmed range of the first clip
                if (activity.player.getContentPosition() < ((MediaClip) activity.mediaList.get(0)).trimStart) {
                    activity.player.seekTo(((MediaClip) activity.mediaList.get(0)).trimStart);
                }
                // Past trimEnd, playback pauses and a view is made visible (0 is View.VISIBLE).
                if (activity.player.getContentPosition() > ((MediaClip) activity.mediaList.get(0)).trimEnd) {
                    activity.pauseVideo();
                    activity.findViewById(2131362286).setVisibility(0);
                }
                activity.timelineView.setCurrentTime(activity.player.getCurrentPosition());
                // While a filter is held, the open segment's end follows the playhead; otherwise
                // the filter for the current position is applied.
                if (activity.isFilterActive) {
                    activity.updateFilter(activity.filterIndex, activity.filterStart, activity.player.getCurrentPosition());
                    activity.currentFilter.endTime = activity.player.getCurrentPosition();
                } else {
                    activity.applyFilter(activity.filterIndex, activity.player.getCurrentPosition());
                }
            }
        }
        // Message 3 hides a view (8 is View.GONE) and resets previewState outside export; during
        // export it shows exportProgress as a percentage.
        if (message.what == 3) {
            if (!activity.isExporting&&activity.findViewById(2131362316).getVisibility()==0) {
                activity.findViewById(2131362316).setVisibility(8);
                activity.previewState.state = 1;
            }
            if (activity.isExporting) {
                ((TextView) activity.findViewById(2131362295)).setText(activity.exportProgress + "%");
                ((ProgressBar) activity.findViewById(2131362294)).setProgress(activity.exportProgress);
            }
        }
        // The timeline is redrawn for every message, whatever its code.
        activity.timelineView.invalidate();
        super.handleMessage(message);
    }

    public PlaybackHandler(VideoMainActivity videoMainActivity) {
        super();
        this.activity = videoMainActivity;
    }
}
