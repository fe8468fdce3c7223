/*
 * Finishes a video save. It clears the activity's saving flag, then either opens the saved video
 * directly or first merges a chosen audio track into it with FFmpeg. A successful merge opens the
 * merged file in the player and closes the editor. A cancelled or failed merge posts a runnable to
 * the activity's handler, so the UI is updated from that handler.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import save.SaveJob;
import helper.StorageDirs;
import tasks.MediaTasks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class VideoSaveCallback implements MediaTasks.VideoSaveListener {
    public final VideoMainActivity activity;
    public final SaveJob saveJob;

    /**
     * Without an audio uri, the saved videoPath is played as it is. With one, the merged file in
     * StorageDirs.outputDir is played instead.
     */
    public final void onCompleted() {
        Handler handler;
        Runnable runnable;
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onCompleted...............   ");
        // Cleared before the merge, so the activity no longer counts as saving while FFmpeg runs.
        this.activity.isSaving = false;
        Log.d("eeeeeeeeeeeeeeeeee", "onCompleted: " + this.activity.videoPath);
        if (this.activity.audioUri != null) {
            VideoMainActivity videoMainActivity = this.activity;
            File videoFile = new File(videoMainActivity.videoPath);
            Log.d("commands", "videofile :" + videoFile.getAbsolutePath());
            File audioFile = new File(videoMainActivity.audioUri.getPath());
            Log.d("commands", "audiofile :" + audioFile.getAbsolutePath());
            File outputDir = StorageDirs.outputDir;
            Objects.requireNonNull(this.activity);
            // The name has the form video_yyyy_MMM_dd_HH_mm_ss.mp4. The English locale keeps the
            // month abbreviation in Latin letters on every device.
            String outputPath = new File(outputDir, "video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
            // Copies the video stream and muxes in the selected audio as AAC
            String[] command = {"-i", videoFile.getPath(), "-i", audioFile.getPath(), "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", outputPath};
            // -map takes the first video stream of input 0 and the first audio stream of input 1.
            // -shortest ends the output at the shorter stream. The return code is checked as soon
            // as execute returns.
            long rc = Config.execute(command);
            if (rc == 0) {
                Intent intent = new Intent(this.activity, VideoPlayActivity.class);
                intent.putExtra("pathVideo", outputPath);
                intent.putExtra("key", 2);
                videoMainActivity.startActivity(intent);
                this.activity.finish();
                Log.d("AASSAVE", "complete save");
                Log.e("mobile-ffmpeg", "Command execution completed successfully.");
                return;
            } else if (rc == 255) {
                Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
                handler = this.activity.handler;
                runnable = new SaveCancelledRunnable(this, 11);
            } else {
                Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", Long.valueOf(rc)));
                // Writes the FFmpeg output of the failed command to the log.
                Config.printLastCommandOutput();
                handler = this.activity.handler;
                // Mode 1 only shows the failure toast and leaves the activity open.
                runnable = new SaveFailedRunnable(this, 1);
            }
            handler.post(runnable);
            return;
        }
        VideoMainActivity videoMainActivity = this.activity;
        Intent intent = new Intent(this.activity, VideoPlayActivity.class);
        intent.putExtra("pathVideo", this.activity.videoPath);
        // The "key" extra is 2 on both success paths.
        intent.putExtra("key", 2);
        videoMainActivity.startActivity(intent);
        this.activity.finish();
        Log.d("AASSAVE", "complete save");
    }

    public VideoSaveCallback(VideoMainActivity videoMainActivity, SaveJob saveJob) {
        this.activity = videoMainActivity;
        this.saveJob = saveJob;
    }
}
