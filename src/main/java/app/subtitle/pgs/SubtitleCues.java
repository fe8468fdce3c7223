/*
 * Holds a fixed list of cues as a subtitle with a single event at time 0. Type 0 returns the list
 * for every query time, and getNextEventTimeIndex then always reports -1. Any other type shows the
 * cues only from time 0 on and reports index 0 as the next event for negative times.
 */
package app.subtitle.pgs;

import java.util.Collections;
import java.util.List;

import media.Assertions;
import text.Subtitle;

public final class SubtitleCues implements Subtitle {
    public final int type;
    public final List cues;

    public SubtitleCues(List list, int type) {
        this.type = type;
        // Type 1 wraps the list as unmodifiable. Other types keep the caller's list as given.
        if (type != 1) {
            this.cues = list;
        } else {
            this.cues = Collections.unmodifiableList(list);
        }
    }

    @Override // text.Subtitle
    public final List getCues(long time) {
        switch (this.type) {
            case 0:
                return this.cues;
            default:
                // A negative time is before the single event at 0, so nothing is shown yet.
                if (time >= 0) {
                    return this.cues;
                }
                return Collections.emptyList();
        }
    }

    @Override // text.Subtitle
    public final int getNextEventTimeIndex(long time) {
        int currentType = this.type;
        int index = -1;
        switch (currentType) {
            case 0:
                return -1;
            default:
                // Times before 0 point at event 0, and times at or after it have no next event.
                if (time < 0) {
                    index = 0;
                }
                return index;
        }
    }

    @Override // text.Subtitle
    public final long getEventTime(int index) {
        switch (this.type) {
            case 0:
                return 0;
            default:
                // Only index 0 exists for non-zero types. Any other index fails the assertion.
                Assertions.checkArgument(index == 0);
                return 0;
        }
    }

    @Override // text.Subtitle
    public final int getEventTimeCount() {
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }
}
