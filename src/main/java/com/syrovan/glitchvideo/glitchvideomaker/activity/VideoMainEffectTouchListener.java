/*
 * Records glitch effects while an effect button is held. A press during playback marks the start
 * position, makes the segment the timeline's in-progress segment, and shows the effect. A release
 * or cancel sets the segment's end and adds it to filterUsedList. It then restores the empty
 * in-progress segment and redraws the timeline.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.view.MotionEvent;
import android.view.View;

import timeline.FilterSegment;

/**
 * Holding an effect button while the video plays records a segment of that effect; releasing it
 * adds the segment to the used list.
 */
public final class VideoMainEffectTouchListener implements View.OnTouchListener {
    public final VideoMainActivity activity;
    public final int index;

    public VideoMainEffectTouchListener(VideoMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoMainActivity activity = this.activity;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press while paused records nothing, so the release that follows finds
                // isFilterActive false and adds no segment.
                if (activity.player.isPlaying()) {
                    long now = activity.player.getCurrentPosition();
                    activity.isFilterActive = true;
                    activity.filterIndex = this.index;
                    activity.filterStart = now;
                    // The segment starts with its end equal to its start, so it has a valid range
                    // even before the release.
                    activity.currentFilter = new FilterSegment(this.index, now, now);
                    activity.timelineView.setFilterUsedTemp(activity.currentFilter);
                    activity.updateFilter(this.index, now, now);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activity.isFilterActive) {
                    activity.isFilterActive = false;
                    // Taking the larger value keeps the end at or after the start even if the
                    // video was moved back. For example, a start of 3000 released at 4500 gives
                    // [3000,4500), and a release at 2000 gives [3000,3000).
                    activity.currentFilter.endTime = Math.max(activity.currentFilter.endTime, activity.player.getCurrentPosition());
                    activity.filterUsedList.add(activity.currentFilter);
                    activity.timelineView.setFilterUsedTemp(new FilterSegment(0, 0, 0));
                    activity.timelineView.invalidate();
                }
                break;
        }
        // Returning false also lets the Button's own touch handling run, such as its pressed
        // state.
        return false;
    }
}
