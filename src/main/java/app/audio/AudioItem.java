/*
 * Holds the location, display name and artist of one scanned audio file, fixed at construction.
 */
package app.audio;

import android.net.Uri;

public final class AudioItem {
    public final Uri uri;
    public final String name;
    public final String artist;

    public AudioItem(Uri uri, String name, String artist) {

        this.uri = uri;
        this.name = name;
        this.artist = artist;
    }
}
