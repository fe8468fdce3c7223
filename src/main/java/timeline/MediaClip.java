/*
 * Mutable timeline entry, shared by the editor and its timeline view; SaveJob reads trimStart and
 * trimEnd from it.
 */
package timeline;

import android.graphics.Bitmap;

/**
 * One clip on the timeline, in milliseconds: where it starts, how long it is and the trimmed
 * range inside it.
 */
public final class MediaClip {
    public long startTime;
    public long duration;
    public long trimStart;
    public long trimEnd;
    public Bitmap thumbnail;

    public MediaClip(long startTime, long duration, Bitmap thumbnail) {
        this.startTime = startTime;
        this.duration = duration;
        // A new clip starts untrimmed, so an 8000 ms clip gets the range 0..8000.
        this.trimStart = 0;
        this.trimEnd = duration;
        this.thumbnail = thumbnail;
    }
}
