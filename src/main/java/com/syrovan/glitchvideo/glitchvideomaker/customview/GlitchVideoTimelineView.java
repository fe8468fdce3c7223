/*
 * Custom SurfaceView that draws a scrollable editing timeline centred on currentTime, with
 * visibleDurationMs of time spread across the view width. Clip thumbnails fill the middle band,
 * filter segments a band near the bottom, and a tick ruler the top, with a playhead line at the
 * centre. In TRIM mode the first clip is drawn at full length with its trimmed-off ends darkened,
 * plus two handles whose hit areas onDraw stores for onTouchEvent. A touch-down picks a drag
 * target and pauses the players through the PlayerSync callback. A move scrubs currentTime or
 * edits the first clip's trimStart or trimEnd. A touch-up seeks both players to currentTime and
 * resumes them if they were playing. onDraw must have run in TRIM mode before a touch, and
 * callback must be a PlayerSync.
 */
package com.syrovan.glitchvideo.glitchvideomaker.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import player.PlaybackControl;
import player.VideoPlayer;
import timeline.ColorPalette;
import timeline.FilterSegment;
import timeline.MediaClip;
import timeline.PlaybackCallback;
import timeline.PlayerSync;

public class GlitchVideoTimelineView extends SurfaceView {
    public enum Mode {
        EFFECT,
        FILTER,
        TRIM,
        MUSIC
    }

    /**
     * Ruler ticks whose time is a multiple of this get a wider mark and a seconds label.
     */
    public int labelIntervalMs = 10000;
    /**
     * Spacing in ms between ruler ticks; the constructor sets it to 2000.
     */
    public int tickIntervalMs;
    /**
     * Time span in ms across the full view width, so ms per pixel is visibleDurationMs /
     * viewWidth, e.g. 60000 over 1200 px gives 50 ms per pixel.
     */
    public int visibleDurationMs = 60000;
    public List<MediaClip> mediaList;
    public List<FilterSegment> filterUsedList;
    /**
     * Segment being recorded; it is drawn on every onDraw after the committed segments.
     */
    public FilterSegment filterTemp;
    /**
     * Touch area for the end handle, rebuilt by onDraw in TRIM mode and wider than the drawn bar
     * by 0.2 × viewHeight on each side.
     */
    public Rect endHandleRect;
    public Mode mode;
    /**
     * Time in ms at the view's horizontal centre, where the playhead line is drawn.
     */
    public long currentTime;
    public int viewWidth;
    public int viewHeight;
    public Rect startHandleRect;
    public PlaybackCallback callback;
    /**
     * Gesture target: 1 drags the start handle, 2 the end handle, 3 scrubs the timeline.
     */
    public int dragTarget;
    /**
     * Move events are measured from this point rather than from the previous event, so offsets
     * never accumulate rounding.
     */
    public PointF touchDownPoint;
    public long timeAtDown;
    /**
     * Trim value captured at touch-down; a handle drag sets the trim to this plus the finger
     * offset.
     */
    public long dragOrigin;

    public GlitchVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentTime = 0;
        this.filterUsedList = new ArrayList<>();
        this.mediaList = new ArrayList<>();
        this.mode = Mode.TRIM;
        this.tickIntervalMs = 2000;
        this.timeAtDown = 0;
        this.dragTarget = 3;
        // A SurfaceView skips onDraw by default; without this the timeline would never paint.
        setWillNotDraw(false);
    }

    /**
     * A new Paint is built on each call, so the colour applies only to this rectangle.
     */
    public final void fillRect(Canvas canvas, Rect rect, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    public Mode getMode() {
        return this.mode;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        long centerTime = this.currentTime;
        // Counts every clip, visible or not, so the handles are drawn only for the first clip in
        // the list.
        int i = 0;
        for (MediaClip media : this.mediaList) {
            // Draws a clip only if it overlaps the window from centerTime − half to centerTime +
            // half, using trimEnd for its right edge.
            if (media.startTime < (this.visibleDurationMs / 2) + centerTime && media.startTime + media.trimEnd > centerTime - (((long) this.visibleDurationMs) / 2)) {
                // Offsets in ms from the window's left edge: the Draw pair marks the trimmed
                // bounds, the Half pair the full clip bounds.
                long startDraw = (media.trimStart + media.startTime) - (centerTime - (((long) this.visibleDurationMs) / 2));
                long endDraw = (media.trimEnd + media.startTime) - (centerTime - (((long) this.visibleDurationMs) / 2));
                long startHalf = media.startTime - (centerTime - (((long) this.visibleDurationMs) / 2));
                long endHalf = (media.duration + media.startTime) - (centerTime - (((long) this.visibleDurationMs) / 2));
                // ms to pixels, e.g. startDraw 15000 at 60000 ms over 1200 px gives 15000 / 50 =
                // 300 px.
                int startDrawPx = (int) (((float) startDraw) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
                int endDrawPx = (int) (((float) endDraw) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
                int startHalfPx = (int) (((float) startHalf) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
                int endHalfPx = (int) (((float) endHalf) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
                // The clip band runs from 25% to 75% of the view height.
                int startY = (int) (0.25 * ((double) this.viewHeight));
                int endY = (int) ((0.5 * ((double) this.viewHeight)) + ((double) startY));
                Rect drawRect = new Rect(startDrawPx, startY, endDrawPx, endY);
                Rect dstRect = new Rect(startHalfPx, startY, endHalfPx, endY);
                Bitmap src = media.thumbnail;
                // In TRIM mode the whole thumbnail spans the full clip duration, and the cut-away
                // ends are shaded with 200-alpha black so the kept part stands out.
                if (this.mode == Mode.TRIM) {
                    canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), dstRect, null);
                    fillRect(canvas, new Rect(startHalfPx, startY, startDrawPx, endY), Color.argb(200, 0, 0, 0));
                    fillRect(canvas, new Rect(endDrawPx, startY, endHalfPx, endY), Color.argb(200, 0, 0, 0));
                } else {
                    // Draw only the trimmed part of the thumbnail
                    int srcLeft = (int) ((((float) media.trimStart) / ((float) media.duration)) * ((float) src.getWidth())) + 0;
                    // Crops the bitmap by the same fractions as the trim, e.g. duration 10000,
                    // trimStart 2000, trimEnd 8000 and width 500 give source columns 100 to 400.
                    int srcRight = src.getWidth() - ((int) ((((float) (media.duration - media.trimEnd)) / ((float) media.duration)) * ((float) src.getWidth())));
                    canvas.drawBitmap(src, new Rect(srcLeft, 0, srcRight, src.getHeight()), drawRect, null);
                }
                if (this.mode == Mode.TRIM) {
                    // Only the first clip gets handles, matching onTouchEvent, which edits only
                    // mediaList.get(0).
                    if (i == 0) {
                        long visibleStartTime = this.currentTime - (((long) this.visibleDurationMs) / 2);
                        startDrawPx = (int) (((float) ((media.startTime + media.trimStart) - visibleStartTime)) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
                        // The visible bar is 0.02 × height wide, just left of the trim point,
                        // spanning 0.22 to 0.78 of the height. The stored hit area extends 0.2 ×
                        // height on both sides of the point.
                        Rect startRect = new Rect(startDrawPx - ((int) (((double) this.viewHeight) * 0.02d)), (int) (0.22 * ((double) this.viewHeight)), startDrawPx, (int) ((0.56 * ((double) this.viewHeight)) + (int) (0.22 * ((double) this.viewHeight))));
                        this.startHandleRect = new Rect(startDrawPx - ((int) (((double) this.viewHeight) * 0.2d)), (int) (0.22 * ((double) this.viewHeight)), startDrawPx + ((int) (((double) this.viewHeight) * 0.2d)), (int) ((0.56 * ((double) this.viewHeight)) + (int) (0.22 * ((double) this.viewHeight))));
                        fillRect(canvas, startRect, -256);
                        // A knob circle sits near the bar's left edge, a quarter of the height
                        // below its top, with radius 0.07 × height.
                        float cx = (int) (((double) startRect.left) + (((double) this.viewHeight) * 0.005d));
                        float cy = (int) (((double) startRect.top) + (((double) this.viewHeight) * 0.25d));
                        float radius = (int) (((double) this.viewHeight) * 0.07d);
                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(-256);
                        canvas.drawCircle(cx, cy, radius, paint);
                        endDrawPx = (int) (((float) ((media.startTime + media.trimEnd) - visibleStartTime)) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
                        // The end bar is drawn just right of the trim end point, mirroring the
                        // start bar.
                        Rect endRect = new Rect(endDrawPx, (int) (0.22 * ((double) this.viewHeight)), ((int) (((double) this.viewHeight) * 0.02d)) + endDrawPx, (int) ((0.56 * ((double) this.viewHeight)) + (int) (0.22 * ((double) this.viewHeight))));
                        this.endHandleRect = new Rect(endDrawPx - ((int) (((double) this.viewHeight) * 0.2d)), (int) (0.22 * ((double) this.viewHeight)), endDrawPx + ((int) (((double) this.viewHeight) * 0.2d)), (int) ((0.56 * ((double) this.viewHeight)) + (int) (0.22 * ((double) this.viewHeight))));
                        fillRect(canvas, endRect, -256);
                        cx = (int) (((double) endRect.left) + (((double) this.viewHeight) * 0.005d));
                        cy = (int) (((double) endRect.top) + (((double) this.viewHeight) * 0.25d));
                        radius = (int) (((double) this.viewHeight) * 0.07d);
                        Paint paint2 = new Paint();
                        paint2.setStyle(Paint.Style.FILL);
                        paint2.setColor(-256);
                        canvas.drawCircle(cx, cy, radius, paint2);
                    }
                }
            }
            i++;
        }
        // Filter segments are painted over the clips, using the same left-edge time as the clip
        // offsets.
        long currentStartTime = this.currentTime - (((long) this.visibleDurationMs) / 2);
        for (FilterSegment segment : this.filterUsedList) {
            drawFilterSegment(canvas, currentStartTime, segment);
        }
        drawFilterSegment(canvas, currentStartTime, this.filterTemp);
        // The ruler background covers the top 20%, then a 2 px playhead line is drawn at the exact
        // centre over everything.
        fillRect(canvas, new Rect(0, 0, this.viewWidth, (int) (0.2d * ((double) this.viewHeight))), Color.argb(255, 255, 255, 255));
        fillRect(canvas, new Rect(this.viewWidth / 2, 0, (this.viewWidth / 2) + 2, this.viewHeight), -65536);
        long timeStart = this.currentTime - (((long) this.visibleDurationMs) / 2);
        float msPerPixel = ((float) this.visibleDurationMs) / ((float) this.viewWidth);
        // Aligns the first tick to a multiple of tickIntervalMs, e.g. 13500 becomes 12000. Java's
        // remainder keeps the sign, so a negative start rounds up instead, e.g. −29500 becomes
        // −28000.
        long timeTick = timeStart - (timeStart % ((long) this.tickIntervalMs));
        // Runs one tick past the right edge so the last partial interval still gets its tick.
        long timeEnd = this.visibleDurationMs + timeTick + ((long) this.tickIntervalMs);
        for (; timeTick <= timeEnd; timeTick += (long) this.tickIntervalMs) {
            int x = (int) ((timeTick - timeStart) / msPerPixel);
            // With the default 10000, the tick at 10000 gets a wide mark and the label "10";
            // negative ticks give negative labels.
            if (timeTick % ((long) this.labelIntervalMs) == 0) {
                fillRect(canvas, new Rect(x, (int) (0.15d * ((double) this.viewHeight)), x + 4, (int) (0.2d * ((double) this.viewHeight))), -7829368);
                String text = "" + (timeTick / 1000);
                canvas.drawText(text, (float) x, (float) ((int) (0.1d * ((double) this.viewHeight))), new Paint() {
                    {
                        setColor(-7829368);
                        setTextSize(12.0f);
                    }
                });
            } else {
                fillRect(canvas, new Rect(x, (int) (0.15d * ((double) this.viewHeight)), x + 2, (int) (0.2d * ((double) this.viewHeight))), -7829368);
            }
        }
    }

    /**
     * Converts the segment's start and end times to pixels the same way as clips, then fills the
     * band from 85% to 95% of the height in the palette colour at filterIndex.
     */
    public final void drawFilterSegment(Canvas canvas, long startTime, FilterSegment filterSegment) {
        long start = filterSegment.startTime - startTime;
        long end = filterSegment.endTime - startTime;
        int startUi = (int) (((float) start) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
        int endUi = (int) (((float) end) / (((float) this.visibleDurationMs) / ((float) this.viewWidth)));
        this.fillRect(canvas, new Rect(startUi, (int) (this.viewHeight * 0.85), endUi, (int) (this.viewHeight * 0.95F)), Color.parseColor(ColorPalette.filterColors[filterSegment.filterIndex]));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE; any other action is ignored but
        // still consumed.
        switch (motionEvent.getAction()) {
            case 0:
                this.touchDownPoint = new PointF(x, y);
                this.dragTarget = 3;
                // Handles are tested only in TRIM mode, against the areas from the last onDraw.
                // The start handle wins when both areas contain the point.
                if (this.mode == Mode.TRIM) {
                    if (this.startHandleRect.contains((int) x, (int) y)) {
                        this.dragTarget = 1;
                        this.dragOrigin = mediaList.get(0).trimStart;
                    } else if (this.endHandleRect.contains((int) x, (int) y)) {
                        this.dragTarget = 2;
                        this.dragOrigin = mediaList.get(0).trimEnd;
                    }
                }
                this.timeAtDown = this.currentTime;
                // Pause playback while dragging, remembering whether it was playing
                PlayerSync sync = (PlayerSync) this.callback;
                // Recorded here so touch-up can restore playback only if it was running before the
                // drag.
                sync.wasPlaying = ((PlaybackControl) sync.mainPlayer).getPlayWhenReady();
                ((PlaybackControl) sync.mainPlayer).setPlayWhenReady(false);
                PlaybackControl secondary = (PlaybackControl) sync.secondaryPlayer;
                if (secondary != null) {
                    secondary.setPlayWhenReady(false);
                }
                break;
            case 1:
                // Trim drags leave currentTime unchanged, so after them this seek returns to the
                // same time.
                PlaybackCallback playbackCallback = this.callback;
                long j = this.currentTime;
                PlayerSync playerSync = (PlayerSync) playbackCallback;
                ((PlaybackControl) playerSync.mainPlayer).seekTo(j);
                VideoPlayer p = ((PlaybackControl) playerSync.secondaryPlayer);
                if(p!=null){p.seekTo(j);}
                if (playerSync.wasPlaying) {
                    ((PlaybackControl) playerSync.mainPlayer).setPlayWhenReady(true);
                    if(((PlaybackControl) playerSync.secondaryPlayer)!=null){((PlaybackControl) playerSync.secondaryPlayer).setPlayWhenReady(true);}
                    break;
                }
                break;
            case 2:
                // Dragging right moves time backwards so the content follows the finger, e.g. +100
                // px at 50 ms per pixel gives timeAtDown − 5000, clamped at 0.
                if (this.dragTarget == 3) {
                    this.currentTime = this.timeAtDown - ((long) ((x - this.touchDownPoint.x) * (((float) this.visibleDurationMs) / ((float) this.viewWidth))));
                    if (this.currentTime < 0) {
                        this.currentTime = 0;
                        break;
                    }
                } else if (this.dragTarget == 1) {
                    // Dragging right increases trimStart by the finger offset in ms; only the
                    // lower bound of 0 is enforced here.
                    long trimStart = this.dragOrigin + ((long) ((x - this.touchDownPoint.x) * (((float) this.visibleDurationMs) / ((float) this.viewWidth))));
                    if (trimStart < 0) {
                        trimStart = 0;
                        this.mediaList.get(0).trimStart = trimStart;
                    } else {
                        this.mediaList.get(0).trimStart = trimStart;
                    }
                } else if (this.dragTarget == 2) {
                    long trimEnd;
                    trimEnd = this.dragOrigin + ((long) ((x - this.touchDownPoint.x) * (((float) this.visibleDurationMs) / ((float) this.viewWidth))));
                    // trimEnd is clamped to the clip's duration.
                    if (trimEnd > this.mediaList.get(0).duration) {
                        this.mediaList.get(0).trimEnd = this.mediaList.get(0).duration;
                        break;
                    } else {
                        this.mediaList.get(0).trimEnd = trimEnd;
                    }
                }
                break;
        }
        // Returning true claims the gesture, so the move and up events keep arriving here.
        return true;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Stores the size used by every ms-to-pixel conversion and band height in the drawing
        // code.
        this.viewWidth = i;
        this.viewHeight = i2;
    }

    public void setCallback(PlaybackCallback playbackCallback) {
        this.callback = playbackCallback;
    }

    public void setCurrentTime(long j) {
        // Only stores the time; the view repaints when something invalidates it.
        this.currentTime = j;
    }

    public void setFilterUsedList(List<FilterSegment> filterUsedList) {
        // Keeps the caller's list itself, so the caller's later edits appear on the next draw.
        this.filterUsedList = filterUsedList;
    }

    public void setFilterUsedTemp(FilterSegment filterSegment) {
        this.filterTemp = filterSegment;
    }

    public void setMediaList(List<MediaClip> mediaList) {
        // Keeps the caller's list, so trim drags write directly into the caller's first clip.
        this.mediaList = mediaList;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

}
