// Stand-in for the media library's subtitle interface: the four methods SubtitleCues implements.
package text;

import java.util.List;

public interface Subtitle {
    List getCues(long time);

    int getNextEventTimeIndex(long time);

    long getEventTime(int index);

    int getEventTimeCount();
}
