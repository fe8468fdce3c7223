// Stand-in for the media player library's player, on android.media.MediaPlayer.
package player;

import android.media.MediaPlayer;

import java.io.IOException;

public final class PlaybackControl implements VideoPlayer {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean playWhenReady;

    public PlaybackControl(final String path) throws IOException {
        this.mediaPlayer.setDataSource(path);
        this.mediaPlayer.prepare();
    }

    public final boolean isPlaying() {
        return this.mediaPlayer.isPlaying();
    }

    public final long getDuration() {
        return this.mediaPlayer.getDuration();
    }

    public final long getContentPosition() {
        return this.mediaPlayer.getCurrentPosition();
    }

    public final long getCurrentPosition() {
        return this.mediaPlayer.getCurrentPosition();
    }

    @Override
    public final void seekTo(final long positionMs) {
        this.mediaPlayer.seekTo((int) positionMs);
    }

    public final boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    /**
     * This starts playback at once, whereas the library's flag only lets playback run once the
     * player is ready.
     */
    public final void setPlayWhenReady(final boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady) {
            this.mediaPlayer.start();
        } else if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    public final void release() {
        this.playWhenReady = false;
        this.mediaPlayer.release();
    }
}
