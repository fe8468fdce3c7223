/*
 * Robolectric tests of saving from the editor: clicking ll_ok sets isSaving, then the test polls
 * until the activity finishes or a toast appears. Success writes a file into
 * StorageDirs.outputDir, opens VideoPlayActivity with its path and finishes; failure shows a toast
 * and leaves the editor open. Inputs are made by clip() in the base class from ffmpeg lavfi
 * arguments such as VIDEO, with an optional music track muxed in from audioUri.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.ui.listener.SaveCancelledRunnable;

import com.syrovan.glitchvideo.glitchvideomaker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import app.ui.listener.VideoSaveCallback;
import helper.StorageDirs;
import model.VideoItem;

public class SaveTest extends EditorTestBase {
    /**
     * A 2 s test pattern at 160×120 and 10 fps plus a sine tone; -shortest ends the clip when the
     * shorter input ends.
     */
    static final String[] VIDEO = {"-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-f", "lavfi", "-i", "sine=duration=2", "-shortest"};

    static Intent saved(VideoMainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.ll_ok).performClick();
        assertTrue(activity.isSaving);
        // Either end state stops the wait: finishing on success, or a toast on failure.
        await(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        idle(0);
        // Gives null on failure, since nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savesTheTrimmedClipAndOpensIt() throws Exception {
        VideoMainActivity activity = open(clip("save.mp4", VIDEO));
        // Trims the first clip to 500–1500 on its own timeline before saving.
        activity.mediaList.get(0).trimStart = 500;
        activity.mediaList.get(0).trimEnd = 1500;
        Intent intent = saved(activity);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        File out = new File(intent.getStringExtra("pathVideo"));
        assertEquals(StorageDirs.outputDir, out.getParentFile());
        assertTrue(out.length() > 0);
        assertTrue(activity.isFinishing());
        assertEquals("100%", ((TextView) activity.findViewById(2131362295)).getText().toString());
        boolean listed = false;
        // The new file must also appear in MainActivity.loadVideos, which builds the home list
        // from the same folder.
        for (VideoItem item : MainActivity.loadVideos(StorageDirs.outputDir)) {
            listed |= item.path.equals(out.getAbsolutePath());
        }
        assertTrue(listed);
    }

    @Test
    public void muxesTheChosenMusic() throws Exception {
        File music = clip("music.m4a", "-f", "lavfi", "-i", "sine=duration=3");
        VideoMainActivity activity = open(clip("mux.mp4", VIDEO));
        activity.audioUri = Uri.parse(music.getAbsolutePath());
        Intent intent = saved(activity);
        File out = new File(intent.getStringExtra("pathVideo"));
        // The name is video_ followed by four digits, three word characters and four two-digit
        // groups, separated by underscores, then .mp4.
        assertTrue(out.getName().matches("video_\\d{4}_\\w{3}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        assertEquals(StorageDirs.outputDir, out.getParentFile());
        assertTrue(out.length() > 0);
        // After the mux, videoPath points into the app cache folder.
        assertTrue(new File(activity.videoPath).getParentFile().equals(activity.getCacheDir()));
    }

    @Test
    public void failuresKeepTheEditorOpen() throws Exception {
        // A text file named .mp4 makes the save fail; ok is then hidden and no longer clickable.
        File text = media("notvideo.mp4", 2000);
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not a video");
        }
        VideoMainActivity activity = open(text);
        assertNull(saved(activity));
        assertEquals("视频保存失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ok).getVisibility());
        assertFalse(activity.findViewById(R.id.ll_ok).isClickable());
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        activity = open(clip("muxfail.mp4", VIDEO));
        // A music path that does not exist makes only the mux fail, and here ok stays visible.
        activity.audioUri = Uri.parse(new File(activity.getCacheDir(), "missing.m4a").getAbsolutePath());
        assertNull(saved(activity));
        assertEquals("视频保存失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ok).getVisibility());
        assertFalse(activity.isFinishing());

        // Runs the cancel path directly with code 11 to check its toast text.
        new SaveCancelledRunnable(new VideoSaveCallback(activity, null), 11).run();
        assertEquals("Saving cancelled", ShadowToast.getTextOfLatestToast());
    }
}
