/*
 * Robolectric tests of the editor's music panel: clicking btn_music shows audio_container with a
 * three-column track grid and puts the timeline in MUSIC mode. AudioProvider answers the audio
 * query with rows built from the static tracks array, which showList sets just before registering
 * the provider, so each call decides what the panel lists. Of song.mp3, other.ac3 and broken.mp3
 * only song.mp3 is listed, so both the .ac3 file and the name never passed to media() are filtered
 * out. Picking a track hands it to a second player kept in step with the video, and the row icon
 * plays a separate preview.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.customview.GlitchVideoTimelineView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MusicTest extends EditorTestBase {
    /**
     * Names the provider serves; static and shared by every test, so showList must set it before
     * each use.
     */
    static String[] tracks = {};

    /** MediaStore's audio rows: display names of files in the cache folder. */
    public static final class AudioProvider extends SearchRecentSuggestionsProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : tracks) {
                String path = getContext().getCacheDir() + "/" + name;
                // The row assumes the activity asks for exactly seven columns in this order: an id
                // from the name's hash, the name, 5000, 1000, an 'Artist ' label, the name again
                // and a path in the app cache folder.
                cursor.addRow(new Object[]{name.hashCode(), name, 5000, 1000, "Artist " + name, name, path});
            }
            return cursor;
        }
    }

    static GridView showList(VideoMainActivity activity, String... names) {
        tracks = names;
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        activity.findViewById(R.id.btn_music).performClick();
        idle(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_container).getVisibility());
        assertEquals(GlitchVideoTimelineView.Mode.MUSIC, activity.timelineView.getMode());
        // The grid is looked up by its raw id and given a 480×800 layout pass so that its rows
        // exist as children.
        GridView grid = activity.findViewById(2131362168);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void listsPlayableTracksAndCloses() {
        media("song.mp3", 5000);
        media("other.ac3", 5000);
        VideoMainActivity activity = open(media("m1.mp4", 8000));
        GridView grid = showList(activity, "song.mp3", "other.ac3", "broken.mp3");
        assertEquals(3, grid.getNumColumns());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("song.mp3", ((TextView) grid.getChildAt(0).findViewById(2131362426)).getText().toString());
        // The trailing space is part of the expected text, so the activity appends something after
        // the artist name.
        assertEquals("Artist song.mp3 ", ((TextView) grid.getChildAt(0).findViewById(2131361908)).getText().toString());
        // This view stays hidden while tracks are listed and shows once the list is empty, as
        // checked at the end of the test.
        assertEquals(View.GONE, activity.findViewById(2131362251).getVisibility());
        // Closing hides the container, removes the fragment and returns the timeline to TRIM mode.
        activity.findViewById(2131361962).performClick();
        idle(0);
        assertEquals(View.GONE, activity.findViewById(R.id.audio_container).getVisibility());
        assertNull(activity.getFragmentManager().findFragmentById(R.id.audio_container));
        assertEquals(GlitchVideoTimelineView.Mode.TRIM, activity.timelineView.getMode());

        showList(activity, "broken.mp3");
        assertEquals(View.VISIBLE, activity.findViewById(2131362251).getVisibility());
    }

    @Test
    public void choosingATrackPlaysItBesideTheVideo() {
        media("pick.mp3", 5000);
        VideoMainActivity activity = open(media("m2.mp4", 8000));
        GridView grid = showList(activity, "pick.mp3");
        // Choosing a track points audioUri at the cached file, creates musicPlayer, links it as
        // playerSync's secondaryPlayer and closes the panel.
        grid.getChildAt(0).performClick();
        idle(0);
        assertEquals(activity.getCacheDir() + "/pick.mp3", activity.audioUri.getPath());
        assertNotNull(activity.musicPlayer);
        assertSame(activity.musicPlayer, activity.playerSync.secondaryPlayer);
        assertEquals(View.GONE, activity.findViewById(R.id.audio_container).getVisibility());
        // After this click the music plays, and pauseVideo stops it along with the video.
        activity.findViewById(2131362286).performClick();
        assertTrue(activity.musicPlayer.isPlaying());
        activity.pauseVideo();
        assertFalse(activity.musicPlayer.isPlaying());
    }

    @Test
    public void iconPlaysAndStopsAPreview() {
        media("preview.mp3", 5000);
        VideoMainActivity activity = open(media("m3.mp4", 8000));
        ImageView icon = showList(activity, "preview.mp3").getChildAt(0).findViewById(2131362138);
        // The icon starts on one drawable, switches to ic_audio_playing while previewPlayer plays,
        // and the second click releases the player, leaving previewPlayer null, and restores the
        // first drawable.
        assertEquals(2131231033, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertTrue(activity.previewPlayer.isPlaying());
        assertEquals(R.drawable.ic_audio_playing, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertNull(activity.previewPlayer);
        assertEquals(2131231033, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
