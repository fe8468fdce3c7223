/*
 * Shared setup for editor tests. media registers a cache file with Robolectric's ShadowMediaPlayer
 * under a duration; clip also has the host's ffmpeg write real contents. open starts
 * VideoMainActivity with the file in the path extra. idle and await advance the paused main
 * looper.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Opens the editor on a clip the media player stand-in knows. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {
    public static File media(String name, int durationMs) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Keyed by absolute path, the same string open passes as the path extra. The MediaInfo
        // preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file;
    }

    /** A real clip made by ffmpeg, known to the player too. */
    public static File clip(String name, String... input) throws Exception {
        File file = media(name, 2000);
        // Two fixed slots plus the output path: for the input "-i", "a.mp4" the command is ffmpeg
        // -y -i a.mp4 followed by the file's path.
        String[] command = new String[input.length + 3];
        command[0] = "ffmpeg";
        command[1] = "-y";
        System.arraycopy(input, 0, command, 2, input.length);
        command[command.length - 1] = file.getAbsolutePath();
        // Output and errors go to a log beside the clip, and the call blocks until ffmpeg ends.
        new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(file + ".log")).start().waitFor();
        return file;
    }

    public static VideoMainActivity open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class).putExtra("path", video.getAbsolutePath());
        VideoMainActivity activity = Robolectric.buildActivity(VideoMainActivity.class, intent).setup().visible().get();
        // Runs what startup posted before the test looks at the activity.
        idle(0);
        return activity;
    }

    public static void idle(long ms) {
        // Moves the paused looper's clock forward by ms and runs everything due, so player timers
        // fire without real waiting; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until done holds or 20 s pass. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // A real sleep lets other threads move on between looper runs.
            Thread.sleep(20);
            idle(0);
        }
    }
}
