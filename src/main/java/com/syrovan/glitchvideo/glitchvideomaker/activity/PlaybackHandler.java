/*
 * Runs on the UI thread to keep the editor's preview, timeline and export progress in step with
 * the player, reacting to message codes 1 and 3. Code 1, while a player exists, no export is
 * running and the player is playing, holds playback inside the first clip's trim range, moves the
 * timeline's current time, and either stretches the active filter segment to the current position
 * or applies the selected filter there. Code 3 clears the preview loading view or shows export
 * progress. Every message ends with a timeline redraw. All state is read and written through
 * public fields of the activity; the handler keeps none of its own.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrovan.glitchvideo.glitchvideomaker.R;

public final class PlaybackHandler extends Handler {

    /**
     * Single source of all state this handler reads and changes; it is set once in the
     * constructor.
     */
    public final VideoMainActivity activity;

    @Override
    public final void handleMessage(Message message) {
        // A paused player, or any export, skips the playback work, but the redraw at the end still
        // runs.
        if (activity.player != null && message.what == 1 && !activity.isExporting) {
            if (activity.player.isPlaying()) {
                // Keep playback inside the trimmed range of the first clip
                if (activity.player.getContentPosition() < activity.mediaList.get(0).trimStart) {
                    activity.player.seekTo(activity.mediaList.get(0).trimStart);
                }
                // Past trimEnd, playback pauses and the play button is made visible.
                if (activity.player.getContentPosition() > activity.mediaList.get(0).trimEnd) {
                    activity.pauseVideo();
                    activity.findViewById(R.id.iv_play).setVisibility(View.VISIBLE);
                }
                // The timeline is centred on getCurrentPosition, while the trim checks above use
                // getContentPosition.
                activity.timelineView.setCurrentTime(activity.player.getCurrentPosition());
                // While a filter is being recorded, its segment runs from filterStart to the
                // current position, e.g. filterStart 2000 and position 3500 give
                // updateFilter(index, 2000, 3500) and endTime 3500, so the segment grows on every
                // tick.
                if (activity.isFilterActive) {
                    activity.updateFilter(activity.filterIndex, activity.filterStart, activity.player.getCurrentPosition());
                    activity.currentFilter.endTime = activity.player.getCurrentPosition();
                } else {
                    // With no recording in progress, the selected filter is only applied at the
                    // current position.
                    activity.applyFilter(activity.filterIndex, activity.player.getCurrentPosition());
                }
            }
        }
        // Message 3 hides the preview loading view and resets previewState outside export; during
        // export it shows exportProgress as a percentage.
        if (message.what == 3) {
            if (!activity.isExporting&&activity.findViewById(R.id.preview_loading).getVisibility()==View.VISIBLE) {
                activity.findViewById(R.id.preview_loading).setVisibility(View.GONE);
                activity.previewState.state = 1;
            }
            if (activity.isExporting) {
                ((TextView) activity.findViewById(R.id.export_percent)).setText(activity.exportProgress + "%");
                ((ProgressBar) activity.findViewById(R.id.export_progress)).setProgress(activity.exportProgress);
            }
        }
        // Runs for every message code, so the timeline is redrawn even when nothing above matched.
        activity.timelineView.invalidate();
        super.handleMessage(message);
    }

    public PlaybackHandler(VideoMainActivity videoMainActivity) {
        // The no-argument super() binds the handler to the Looper of the constructing thread, so
        // messages are handled on that thread.
        super();
        this.activity = videoMainActivity;
    }
}
