/*
 * Exports the edited video with mobile-ffmpeg off the main thread. start stores the listener and
 * spawns a thread that runs run(). run reads the activity's first clip, sourcePath and videoPath,
 * and reports progress through the activity's handler. It posts the failure runnable and endExport
 * to that handler, so UI work happens on the handler's looper.
 */
package save;

import com.arthenica.mobileffmpeg.Config;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

import java.util.Locale;

import app.ui.listener.SaveFailedRunnable;
import app.ui.listener.VideoSaveCallback;
import tasks.MediaTasks;
import timeline.MediaClip;

/**
 * Writes the first clip's trimmed range into the activity's videoPath on a worker thread, then
 * calls the listener there. The glitch effects are not burned in.
 */
public final class SaveJob implements Runnable {
    public final VideoMainActivity activity;
    public MediaTasks.VideoSaveListener listener;

    public SaveJob(VideoMainActivity activity) {
        this.activity = activity;
    }

    public final void start(MediaTasks.VideoSaveListener listener) {
        this.listener = listener;
        new Thread(this).start();
    }

    /**
     * Turns milliseconds into seconds with three decimals. Locale.US keeps the decimal point a
     * dot, so 1500 gives "1.500".
     */
    public static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    @Override
    public final void run() {
        MediaClip clip = this.activity.mediaList.get(0);
        setProgress(0);
        // With -ss placed before -i, ffmpeg seeks in the input, and -t is the trimmed length. A
        // trim of 1000..3000 gives -ss 1.000 -t 2.000.
        int rc = Config.execute(new String[]{"-ss", seconds(clip.trimStart), "-i", this.activity.sourcePath, "-t", seconds(clip.trimEnd - clip.trimStart), "-c:v", "mpeg4", "-q:v", "3", "-c:a", "aac", this.activity.videoPath});
        if (rc == 0) {
            setProgress(100);
            this.listener.onCompleted();
        } else {
            Config.printLastCommandOutput();
            this.activity.isSaving = false;
            this.activity.handler.post(new SaveFailedRunnable((VideoSaveCallback) this.listener, 0));
        }
        // Posted after both success and failure.
        this.activity.handler.post(this.activity::endExport);
    }

    public final void setProgress(int percent) {
        this.activity.exportProgress = percent;
        this.activity.handler.sendEmptyMessage(3);
    }
}
