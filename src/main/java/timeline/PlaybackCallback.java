package timeline;

/**
 * What the timeline drives while it is dragged.
 */
public interface PlaybackCallback {
}
