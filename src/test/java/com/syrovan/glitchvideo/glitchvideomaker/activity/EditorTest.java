/*
 * Drives the editor screen, VideoMainActivity, through Robolectric with native graphics. It opens
 * a clip, plays inside the trim range, drags the trim handles, scrubs the timeline and records
 * glitch effects with the effect buttons. touch sends single synthetic MotionEvents, and draw
 * renders a view into a bitmap. EditorTestBase opens the activity and advances the main looper's
 * clock, which stands in for elapsed playback time.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.customview.GlitchVideoTimelineView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import timeline.ColorPalette;
import timeline.FilterSegment;
import timeline.MediaClip;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends EditorTestBase {
    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now. recycle returns the event to the pool once
        // dispatch has finished.
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The timeline is drawn before its handle rectangles are read, so touches land where the
     * handles were drawn.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensTheChosenVideo() {
        VideoMainActivity activity = open(media("open.mp4", 8000));
        MediaClip clip = activity.mediaList.get(0);
        assertEquals(8000, clip.duration);
        assertEquals(0, clip.trimStart);
        assertEquals(8000, clip.trimEnd);
        assertSame(activity.mediaList, activity.timelineView.mediaList);
        assertEquals(View.GONE, activity.findViewById(2131362316).getVisibility());
        assertEquals(1, activity.previewState.state);
        assertEquals(GlitchVideoTimelineView.Mode.TRIM, activity.timelineView.getMode());
        // VideoMainLayoutListener keeps the measured width of the video area.
        assertTrue(activity.layoutWidth > 0);
        assertEquals(activity.videoLayout.getMeasuredWidth(), activity.layoutWidth);
    }

    @Test
    public void playsInsideTheTrimAndPausesPastItsEnd() {
        VideoMainActivity activity = open(media("play.mp4", 8000));
        View play = activity.findViewById(2131362286);
        // Cutting trimEnd to 1000 makes playback from trimStart 0 stop about 1 s later.
        activity.mediaList.get(0).trimEnd = 1000;
        play.performClick();
        assertTrue(activity.player.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        // After 500 ms of looper time the player gets 100 ms of slack, and the timeline's
        // currentTime must follow the player's position.
        idle(500);
        long position = activity.player.getCurrentPosition();
        assertTrue(position >= 400);
        assertEquals(position, activity.timelineView.currentTime, 100);
        // A further 1000 ms takes the position past trimEnd 1000, where playback pauses and the
        // play button returns.
        idle(1000);
        assertFalse(activity.player.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        // Playing again starts over from trimStart.
        activity.mediaList.get(0).trimStart = 200;
        play.performClick();
        idle(0);
        assertEquals(200, activity.player.getCurrentPosition(), 50);
        // A second tap while playing pauses.
        play.performClick();
        assertFalse(activity.player.isPlaying());
        // Played to the clip's own end: the button shows and one tap plays again.
        activity.mediaList.get(0).trimEnd = 8000;
        play.performClick();
        // 9000 ms runs past the clip's 8000 ms end.
        idle(9000);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void trimHandlesAndScrubbing() {
        VideoMainActivity activity = open(media("trim.mp4", 30000));
        GlitchVideoTimelineView timeline = activity.timelineView;
        draw(timeline);
        // Milliseconds per pixel at the current zoom, also used as a one-pixel tolerance. If 30000
        // ms spanned 1000 px, that would be 30 ms per px, and a 40 px drag would move trimStart
        // about 1200 ms.
        float msPerPx = timeline.visibleDurationMs / (float) timeline.viewWidth;
        float y = timeline.startHandleRect.centerY();
        float x = timeline.startHandleRect.centerX();
        touch(timeline, MotionEvent.ACTION_DOWN, x, y);
        touch(timeline, MotionEvent.ACTION_MOVE, x + 40, y);
        touch(timeline, MotionEvent.ACTION_UP, x + 40, y);
        assertEquals(40 * msPerPx, activity.mediaList.get(0).trimStart, msPerPx);
        draw(timeline);
        touch(timeline, MotionEvent.ACTION_DOWN, x + 40, y);
        // Dragging far left clamps trimStart at 0, checked before the finger lifts.
        touch(timeline, MotionEvent.ACTION_MOVE, x - 400, y);
        assertEquals(0, activity.mediaList.get(0).trimStart);
        touch(timeline, MotionEvent.ACTION_UP, x - 400, y);
        draw(timeline);
        x = timeline.endHandleRect.centerX();
        touch(timeline, MotionEvent.ACTION_DOWN, x, y);
        // Dragging far right clamps trimEnd at the clip's duration, 30000.
        touch(timeline, MotionEvent.ACTION_MOVE, x + 400, y);
        touch(timeline, MotionEvent.ACTION_UP, x + 400, y);
        assertEquals(30000, activity.mediaList.get(0).trimEnd);

        // Scrubbing while playing: dragging left moves later; on release both seek and resume.
        activity.findViewById(2131362286).performClick();
        float mid = timeline.viewWidth / 2f;
        // Touch-down at y 5 starts a scrub and already pauses playback.
        touch(timeline, MotionEvent.ACTION_DOWN, mid, 5);
        assertFalse(activity.player.isPlaying());
        touch(timeline, MotionEvent.ACTION_MOVE, mid - 100, 5);
        touch(timeline, MotionEvent.ACTION_UP, mid - 100, 5);
        idle(0);
        // Starting from 0, a 100 px drag to the left lands 100 * msPerPx later.
        assertEquals(100 * msPerPx, activity.player.getCurrentPosition(), msPerPx);
        assertTrue(activity.player.isPlaying());
        // Paused at touch-down: the seek happens, playback stays paused.
        activity.pauseVideo();
        touch(timeline, MotionEvent.ACTION_DOWN, mid, 5);
        // A huge drag to the right would go below 0 and is clamped there, both on the timeline and
        // for the seek.
        touch(timeline, MotionEvent.ACTION_MOVE, mid + 100000, 5);
        assertEquals(0, timeline.currentTime);
        touch(timeline, MotionEvent.ACTION_UP, mid + 100000, 5);
        idle(0);
        assertEquals(0, activity.player.getCurrentPosition());
        assertFalse(activity.player.isPlaying());
        // A clip starting later than its length is drawn while the window covers it.
        activity.mediaList.get(0).startTime = 60000;
        timeline.setCurrentTime(80000);
        // The pixel is sampled 25000 ms worth of pixels from the left edge, halfway down the view.
        assertEquals(Color.GRAY, draw(timeline).getPixel((int) (25000 / msPerPx), timeline.viewHeight / 2));
    }

    @Test
    public void recordsAndShowsGlitchEffects() throws Exception {
        VideoMainActivity activity = open(media("fx.mp4", 8000));
        activity.findViewById(R.id.btn_effect).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.effectRelative).getVisibility());
        assertEquals(GlitchVideoTimelineView.Mode.EFFECT, activity.timelineView.getMode());
        View effect = ((LinearLayout) activity.findViewById(R.id.effect_buttons)).getChildAt(2);
        // Not playing: holding a button records nothing.
        touch(effect, MotionEvent.ACTION_DOWN, 1, 1);
        touch(effect, MotionEvent.ACTION_UP, 1, 1);
        assertTrue(activity.filterUsedList.isEmpty());

        // Plays for 1 s first, so the segment begins near 1000 ms.
        activity.findViewById(2131362286).performClick();
        idle(1000);
        touch(effect, MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(activity.isFilterActive);
        // The renderer changes its filter later than the touch, so await spins the looper until it
        // does, for at most 20 s.
        await(() -> activity.playerView.renderer.filter == activity.filters[2]);
        assertSame(activity.filters[2], activity.playerView.renderer.filter);
        idle(1000);
        touch(effect, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(activity.isFilterActive);
        FilterSegment segment = activity.filterUsedList.get(0);
        assertEquals(2, segment.filterIndex);
        // 150 ms of tolerance on the looper-driven times.
        assertEquals(1000, segment.startTime, 150);
        assertEquals(2000, segment.endTime, 150);

        // Past the segment no effect shows; back inside it, its effect shows again.
        idle(500);
        await(() -> activity.playerView.renderer.filter == activity.noFilter);
        assertEquals(-1, activity.shownFilter);
        // 1500 lies inside the recorded 1000..2000 segment.
        activity.player.seekTo(1500);
        idle(100);
        assertEquals(2, activity.shownFilter);
        await(() -> activity.playerView.renderer.filter == activity.filters[2]);
        assertSame(activity.filters[2], activity.playerView.renderer.filter);

        // The timeline draws the segment in its palette colour, in the 85-95% band.
        activity.pauseVideo();
        activity.timelineView.setCurrentTime(1500);
        Bitmap bitmap = draw(activity.timelineView);
        // Sampled 3 px left of the centre, where current time 1500 sits, at 90% of the height
        // inside the band.
        assertEquals(Color.parseColor(ColorPalette.filterColors[2]), bitmap.getPixel(bitmap.getWidth() / 2 - 3, (int) (bitmap.getHeight() * 0.9)));

        activity.findViewById(R.id.effect_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.effectRelative).getVisibility());
        assertEquals(GlitchVideoTimelineView.Mode.TRIM, activity.timelineView.getMode());
    }
}
