// Stand-in for the media player library's Player interface.
package t3;

public interface VideoPlayer {
    void seekTo(long positionMs);
}
