/*
 * Mutable record; EditorTest expects a press held from about 1000 ms to 2000 ms to give startTime
 * near 1000 and endTime near 2000.
 */
package timeline;

/**
 * A glitch effect applied from startTime to endTime, in milliseconds.
 */
public final class FilterSegment {
    public int filterIndex;
    public long startTime;
    public long endTime;

    public FilterSegment(int filterIndex, long startTime, long endTime) {
        this.filterIndex = filterIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
