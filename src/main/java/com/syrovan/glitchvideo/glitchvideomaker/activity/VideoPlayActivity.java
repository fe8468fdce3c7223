/*
 * Plays one video file whose path arrives in the launching intent, with a seek bar plus
 * current-time and duration labels. Once the player is prepared, the seek bar's max is set to the
 * duration in milliseconds, so progress, positions and labels all share that unit. A Handler
 * reposts VideoPlayProgressUpdater every 100 ms to refresh the labels and seek bar, and
 * completion, seek-bar drags and onDestroy cancel that chain. Taps on the play button, surface or
 * video toggle between play and pause. A connectivity receiver is registered only when the device
 * reports no network at creation.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.Utils.MyVideoView;

import java.io.File;
import java.util.Random;

import helper.MediaScanHelper;
import helper.NetworkHelper;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.OnPlayPauseListener {
    /**
     * Playback position in milliseconds, refreshed by the progress updater on each tick.
     */
    public int currentPosition;
    public TextView currentTimeLabel;
    public Long elapsedMillis = 0L;
    /**
     * Created along with the activity on the main thread, so it binds to the main looper and the
     * updater it runs can touch views directly.
     */
    public Handler handler = new Handler();
    public Runnable hideRunnable;
    /**
     * Set by the completion listener and cleared when start is pressed; while true, the progress
     * updater stops rescheduling itself.
     */
    public boolean isPlaybackComplete;
    /**
     * Non-null only when onCreate took the no-network branch; onDestroy uses that to decide
     * whether to unregister.
     */
    public VideoPlayNetworkReceiver networkReceiver;
    public TextView pathLabel;
    public ImageView playButton;
    /**
     * A single shared instance, so removeCallbacks with it cancels any pending tick before a new
     * one is posted.
     */
    public VideoPlayProgressUpdater progressUpdater = new VideoPlayProgressUpdater();
    public TextView durationLabel;
    public SeekBar seekBar;
    public MyVideoView videoView;
    public String videoPath;

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached; inputs under one
     * second, negatives included, give 00:00. Example: 3725000 ms gives 3725 s, which is 1 hour
     * with 125 s left, then 2 minutes and 5 seconds, so "01:02:05"; 65000 ms gives "01:05".
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds < 1000) {
            return String.format("%02d:%02d",0,0);
        }
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long seconds = totalSeconds - (3600 * hours);
        long minutes = seconds / 60;
        seconds -= 60 * minutes;
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.playButton:
            case R.id.surfaceView:
            case R.id.videoView:
                // Starting clears the completion flag, so the progress updater is no longer
                // blocked by it once it is rescheduled.
                if (!videoView.isPlaying()) {
                    videoView.start();
                    isPlaybackComplete = false;
                    break;
                } else {
                    videoView.pause();
                    break;
                }
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_play);
        com.gyf.immersionbar.ImmersionBar.with(this).hideBar(1).init();
        videoView = findViewById(R.id.videoView);
        currentTimeLabel = findViewById(R.id.currentTimeLabel);
        durationLabel = findViewById(R.id.durationLabel);
        playButton = findViewById(R.id.playButton);
        seekBar = findViewById(R.id.ss);
        pathLabel = findViewById(R.id.pathLabel);
        // The receiver is registered only when isNetworkConnected(this) returns false. Any
        // exception during registration is swallowed.
        if (!NetworkHelper.isNetworkConnected(this)) {
            try {
                networkReceiver = new VideoPlayNetworkReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver(networkReceiver, intentFilter);
            } catch (Exception e) {
            }
        }
        // The launching intent must carry the file path under "pathVideo"; it feeds the label, the
        // media scan and the player below.
        videoPath = getIntent().getStringExtra("pathVideo");

        getIntent().getIntExtra("key", 0);

        Log.d("<<<<<<<<<<<<<","StrVideoPath ::  " + videoPath);


        pathLabel.setText(videoPath);
        MediaScanHelper.scanFile(this, videoPath);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        Random rand = new Random();
        // nextInt(2) returns 0 or 1, so the branch runs on about half of the launches.
        int randomNum = rand.nextInt(2);
        Log.e("eeeeeeeeeeeeeee", "random...........   " + randomNum);
        if (randomNum == 0) {
            Boolean.valueOf(p.getBoolean("rateus", false));
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoPlayActivity.this.finish();
            }
        });
        findViewById(R.id.Home).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens MainActivity and finishes this screen, so going back from there does not
                // return to the player.
                Intent intent = new Intent(VideoPlayActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // With no "pathVideo" extra, videoPath is null and this constructor throws
        // NullPointerException.
        File videoFile = new File(videoPath);
        videoView.setVideoPath(videoPath);
        videoView.setOnPlayPauseListner(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public final void onPrepared(MediaPlayer mediaPlayer) {
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.seekTo(100);
                // The seek bar's max becomes the duration in ms, so progress values, seekTo
                // arguments and currentPosition all use that unit.
                seekBar.setMax(mediaPlayer.getDuration());
                currentTimeLabel.setText(VideoPlayActivity.formatTime(mediaPlayer.getCurrentPosition()));
                durationLabel.setText(VideoPlayActivity.formatTime(mediaPlayer.getDuration()));
            }
        });



        findViewById(R.id.surfaceView).setOnClickListener(this);
        findViewById(R.id.videoView).setOnClickListener(this);
        findViewById(R.id.playButton).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public final void onCompletion(MediaPlayer mediaPlayer) {
                // The flag is set and pending ticks are cancelled first, so the updater cannot
                // overwrite the final labels set below.
                isPlaybackComplete = true;
                handler.removeCallbacks(progressUpdater);
                if (mediaPlayer == null) {
                    return;
                }
                // Both labels show the full duration, so the current-time label reads as finished.
                currentTimeLabel.setText(VideoPlayActivity.formatTime((long) (mediaPlayer.getDuration())));
                durationLabel.setText(VideoPlayActivity.formatTime(mediaPlayer.getDuration()));
            }
        });

    }

    /**
     * Removes any queued tick before posting a new one 100 ms out, so repeated calls never start
     * parallel update chains.
     */
    public final void startProgressUpdates() {
        try {
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(progressUpdater, 100L);
    }

    /**
     * Restarts the 100 ms progress chain; it is reached through the play/pause listener that
     * onCreate registers with setOnPlayPauseListner.
     */
    public final void onPlaybackStarted() {
        startProgressUpdates();
    }


    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Stops the player and cancels pending ticks before teardown, so no tick touches views
     * afterwards; the receiver is unregistered only when onCreate assigned it.
     */
    public final void onDestroy() {
        videoView.stopPlayback();
        handler.removeCallbacks(progressUpdater);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
        // Pausing does not cancel the progress chain; ticks keep reposting while paused, until
        // completion or destroy.
        videoView.pause();
    }

    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    public final void onResume() {
        super.onResume();
    }

    /**
     * Cancels ticks during a drag so the updater does not move the thumb under the user's finger.
     */
    public final void onStartTrackingTouch(SeekBar bar) {
        handler.removeCallbacks(progressUpdater);
    }

    public final void onStopTrackingTouch(SeekBar bar) {
        handler.removeCallbacks(progressUpdater);
        int progress = bar.getProgress();
        int duration = videoView.getDuration();
        currentPosition = ((int) ((((double) progress) / 100.0d) * ((double) (duration / 1000)))) * 1000;
        // Progress is already in milliseconds because max was set to the duration, so it is passed
        // straight to seekTo.
        videoView.seekTo(bar.getProgress());
        // Ticks resume only if the video is still playing; while it is paused, the labels stay as
        // they were.
        if (videoView.isPlaying()) {
            startProgressUpdates();
        }
    }

    /**
     * Listens for Wi-Fi state and connectivity broadcasts; the first delivery clears
     * isFirstReceive, and each delivery reads Wi-Fi and mobile network info and asks NetworkHelper
     * whether a connection exists.
     */
    public final class VideoPlayNetworkReceiver extends BroadcastReceiver {
        public boolean isFirstReceive = true;

        public final void onReceive(Context context, Intent intent) {
            if (isFirstReceive) {
                isFirstReceive = false;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (((activeNetwork != null && activeNetwork.isAvailable()) || (mobNetwork != null && mobNetwork.isAvailable()))
                    && NetworkHelper.isNetworkConnected(context)) {
            }
        }
    }

    /**
     * Runs on the handler every 100 ms, copying the player position into currentPosition, both
     * labels and the seek bar. It reposts itself only while playback has not completed and
     * videoView exists, so the chain ends on its own after completion.
     */
    public final class VideoPlayProgressUpdater implements Runnable {

        public final void run() {
            if (!isPlaybackComplete && videoView != null) {
                currentPosition = videoView.getCurrentPosition();
                elapsedMillis = elapsedMillis + 100L;
                currentTimeLabel.setText(VideoPlayActivity.formatTime((long) videoView.getCurrentPosition()));
                durationLabel.setText(VideoPlayActivity.formatTime((long) videoView.getDuration()));
                seekBar.setProgress(currentPosition);
                handler.postDelayed(this, 100);
            }
        }
    }
}
