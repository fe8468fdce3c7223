/*
 * Holds the players the timeline controls. Only mainPlayer is set by the constructor:
 * secondaryPlayer stays null until assigned, and wasPlaying starts false.
 */
package timeline;

import player.VideoPlayer;

/**
 * The video player and the music player beside it, paused and sought together by the timeline.
 */
public final class PlayerSync implements PlaybackCallback {
    public VideoPlayer mainPlayer;
    public VideoPlayer secondaryPlayer;
    public boolean wasPlaying;

    public PlayerSync(VideoPlayer mainPlayer) {
        this.mainPlayer = mainPlayer;
    }
}
