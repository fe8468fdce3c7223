// Stand-in for the media player library's Player interface.
package player;

public interface VideoPlayer {
    void seekTo(long positionMs);
}
