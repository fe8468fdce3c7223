/*
 * Robolectric tests drive the home flow: the agreement dialog on the splash screen, the grid of
 * saved outputs in MainActivity, playback in VideoPlayActivity, the permission prompt before
 * creating, and the device-video picker. Static helpers start activities, pop the next started
 * intent, press dialog buttons and lay out a GridView at 800×800 so its cells exist to read or
 * click; ScreensTest reuses them by static import. Tests that look at saved files share
 * StorageDirs.outputDir, so each first calls clean() and then writes files with saved(), whose
 * modification times fix the sort order.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovan.glitchvideo.glitchvideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import helper.StorageDirs;

public class HomeTest extends EditorTestBase {
    /**
     * Runs the activity through setup (create, start, resume) and returns the live instance, so
     * its fields can be read right away.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent opened(Activity activity, Class<?> type) {
        // Removes the oldest started intent the test has not yet read, so consecutive calls see
        // consecutive launches; when nothing was started the intent is null and reading its
        // component throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static View cell(GridView grid, int i) {
        // OR-ing EXACTLY into 800 gives the same spec as makeMeasureSpec(800, EXACTLY), because
        // the mode sits in the top bits; without a measure and layout pass the grid has no
        // children for getChildAt.
        int size = 800 | View.MeasureSpec.EXACTLY;
        grid.measure(size, size);
        grid.layout(0, 0, 800, 800);
        // Gives null when position i has no laid-out child, such as a position beyond what fits in
        // 800 px.
        return grid.getChildAt(i);
    }

    /**
     * Appends each direct TextView child's text plus '|', skipping other views and nested groups,
     * so an empty TextView still leaves a bare '|', as in 'old.gif|1.50 MB|...||'.
     */
    static String texts(View cell) {
        String s = "";
        ViewGroup group = (ViewGroup) cell;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            s += child instanceof TextView ? ((TextView) child).getText() + "|" : "";
        }
        return s;
    }

    static void clean() {
        // mkdirs comes first so that listFiles returns an array rather than null on a fresh run;
        // only entries directly inside the folder are deleted.
        StorageDirs.outputDir.mkdirs();
        for (File file : StorageDirs.outputDir.listFiles()) {
            file.delete();
        }
    }

    /** 1.5 MB, modified at noon UTC, Nov 14 2023 + day. */
    static String saved(String name, int day) throws Exception {
        // Writes 1572864 zero bytes (1.5 × 1024 × 1024, shown as 1.50 MB) and moves the timestamp
        // by day × 86400000 ms, one day per step, so a larger day sorts as newer; the returned
        // path is what intents and metadata are matched against.
        File file = new File(StorageDirs.outputDir, name);
        Files.write(file.toPath(), new byte[1572864]);
        file.setLastModified(1699963200000L + day * 86400000L);
        return file.getPath();
    }

    @Test
    public void splashAsksForTheAgreement() {
        // The dialog must be answered; after accepting, the splash has finished, so a fresh one is
        // started for the refusal case, which shows the dialog again.
        var splash = start(SplashActivity.class, null);
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);
        opened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        splash = start(SplashActivity.class, null);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeListsSavedVideosNewestFirst() throws Exception {
        // Files get days 0, 1 and 2: notes.txt is the newest but is left out, so two entries
        // remain, new.mp4 (day 1) ahead of old.gif (day 0).
        clean();
        saved("old.gif", 0);
        // Registers 65000 under metadata key 9 for new.mp4 only; the cell shows it as 1:05, while
        // old.gif gets an empty duration field.
        ShadowMediaMetadataRetriever.addMetadata(saved("new.mp4", 1), 9, "65000");
        saved("notes.txt", 2);
        var home = Robolectric.buildActivity(MainActivity.class).setup();
        var main = home.get();
        assertEquals(3, main.recyclerView.getNumColumns());
        assertEquals(2, main.recyclerView.getCount());
        assertEquals("new.mp4|1.50 MB|Nov 15, 2023|1:05|", texts(cell(main.recyclerView, 0)));
        assertEquals("old.gif|1.50 MB|Nov 14, 2023||", texts(cell(main.recyclerView, 1)));
        assertEquals(View.GONE, main.emptyImage.getVisibility());
        saved("newest.mp4", 3);
        // Pause then resume rescans the folder, so newest.mp4 (day 3) moves to the top without
        // recreating the activity.
        home.pause().resume();
        assertEquals(3, main.recyclerView.getCount());
        assertTrue(texts(cell(main.recyclerView, 0)).startsWith("newest.mp4|"));
        clean();
        // With the folder emptied, the next resume hides the grid and shows the empty image
        // instead.
        home.pause().resume();
        assertEquals(View.VISIBLE, main.emptyImage.getVisibility());
        assertEquals(View.GONE, main.recyclerView.getVisibility());
    }

    /**
     * Reads the start and end alpha of the view's current animation through reflection on its
     * private fields, e.g. '1.0>0.0' while fading out.
     */
    static String fade(View view) {
        Object fade = view.getAnimation();
        return ReflectionHelpers.getField(fade, "mFromAlpha") + ">" + ReflectionHelpers.getField(fade, "mToAlpha");
    }

    @Test
    public void savedVideoPlays() throws Exception {
        clean();
        String path = saved("clip.mp4", 0);
        var main = start(MainActivity.class, null);
        // The first cell is the only file; its click must carry the path under 'pathVideo' and 1
        // under 'key'.
        cell(main.recyclerView, 0).performClick();
        Intent intent = opened(main, VideoPlayActivity.class);
        assertEquals(path, intent.getStringExtra("pathVideo"));
        assertEquals(1, intent.getIntExtra("key", 0));
        var play = start(VideoPlayActivity.class, intent);
        assertEquals(path, play.pathLabel.getText().toString());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // 65000 ms is the duration that the labels must show as 01:05 once the queued update has
        // run.
        shadowOf(play.videoView).setDuration(65000);
        play.playButton.performClick();
        assertTrue(play.videoView.isPlaying());
        assertEquals("1.0>0.0", fade(play.playButton));
        // Playing fades the button out and pausing fades it back in, so each fade check follows
        // its own click.
        idle(100);
        assertEquals("00:00 01:05", play.currentTimeLabel.getText() + " " + play.durationLabel.getText());
        play.playButton.performClick();
        assertFalse(play.videoView.isPlaying());
        assertEquals("0.0>1.0", fade(play.playButton));
        click(play, R.id.back);
        assertTrue(play.isFinishing());
        // The back click left the player finishing, so a new one is started to check that Home
        // opens MainActivity and finishes too.
        play = start(VideoPlayActivity.class, intent);
        click(play, R.id.Home);
        opened(play, MainActivity.class);
        assertTrue(play.isFinishing());
    }

    @Test
    public void createAsksForMediaPermissions() {
        var main = start(MainActivity.class, null);
        View create = main.binding.primaryButton;
        // The negative answer on the explanation dialog requests nothing; only the positive one
        // asks the system for the three permissions.
        create.performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getLastRequestedPermission());
        create.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        // Drops anything started so far, so the following null check sees only what the permission
        // results start.
        shadowOf(main).clearNextStartedActivities();
        assertArrayEquals(new String[]{READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, WRITE_EXTERNAL_STORAGE}, asked);
        // Grant codes are -1 for denied and 0 for granted: with video denied nothing opens, and
        // with video granted the picker opens even though audio and storage are denied.
        main.onRequestPermissionsResult(request.requestCode, asked, new int[]{-1, 0, 0});
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(request.requestCode, asked, new int[]{0, -1, -1});
        opened(main, VideoListSelectActivity.class);
        // Once both media permissions are held, a click opens the picker directly with no dialog
        // to press.
        shadowOf(main.getApplication()).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO);
        create.performClick();
        opened(main, VideoListSelectActivity.class);
    }

    /** MediaStore's videos; keeps the query. Its base is concrete: only query to write. */
    public static final class Videos extends SearchRecentSuggestionsProvider {
        /**
         * Last query's URI, projection and sort order joined by spaces; being static, it keeps its
         * value across tests until the next query overwrites it.
         */
        static String asked;

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the selection and its arguments and returns two fixed rows whose values fit a
         * two-column projection such as _data,duration.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            asked = uri + " " + String.join(",", columns) + " " + order;
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"/v/a.mp4", 125000});
            cursor.addRow(new Object[]{"/v/b.mp4", 3725000});
            return cursor;
        }
    }

    @Test
    public void listsDeviceVideos() {
        Robolectric.setupContentProvider(Videos.class, "media");
        var list = start(VideoListSelectActivity.class, null);
        assertEquals("content://media/external/video/media _data,duration _display_name ASC", Videos.asked);
        assertEquals(2, list.recyclerView.getNumColumns());
        assertEquals(2, list.recyclerView.getCount());
        // Minutes are not folded into hours: 125000 ms shows as 2:05 and 3725000 ms (62 min 5 s)
        // as 62:05.
        assertEquals("2:05|", texts(cell(list.recyclerView, 0)));
        assertEquals("62:05|", texts(cell(list.recyclerView, 1)));
        cell(list.recyclerView, 1).performClick();
        assertEquals("/v/b.mp4", opened(list, VideoMainActivity.class).getStringExtra("path"));
        // The picker is closed three ways, the back icon, system back and up navigation, each on a
        // fresh instance because the previous one has finished.
        click(list, R.id.iv_back);
        assertTrue(list.isFinishing());
        list = start(VideoListSelectActivity.class, null);
        list.onBackPressed();
        assertTrue(list.isFinishing());
        list = start(VideoListSelectActivity.class, null);
        assertTrue(list.onSupportNavigateUp());
        assertTrue(list.isFinishing());
    }

    @Test
    public void infoButtonOpensInfo() {
        var main = start(MainActivity.class, null);
        main.binding.secondaryButton.performClick();
        opened(main, InfoActivity.class);
    }
}
