/*
 * The four values are set once in the constructor and never change; VideoMainActivity opens a
 * track by calling uri.getPath().
 */
package app.audio;

import android.net.Uri;

/**
 * One track of the audio list: its media id, title, artist and file uri.
 */
public final class AudioEntry {
    public final String mediaId;
    public final String title;
    public final String artist;
    public final Uri uri;

    public AudioEntry(String mediaId, String title, String artist, Uri uri) {
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.uri = uri;
    }
}
