/*
 * Runs the glitch-video editor. onCreate opens the file named by the "path" extra in a
 * PlaybackControl, builds one MediaClip for the timeline, and wires the buttons to listener
 * classes that call back into the public methods here. A ticker posted every 100 ms sends message
 * 1 to PlaybackHandler while the video plays. Held effect buttons record FilterSegments into
 * filterUsedList, which both the timeline and applyFilter read. A chosen track gets its own
 * PlaybackControl and is handed to playerSync. save() passes this activity to a SaveJob.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.customview.GlitchVideoTimelineView;
import com.syrovan.startpointseekbar.player.GPUPlayerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.audio.AudioEntry;
import app.audio.AudioListFragment;
import app.ui.listener.VideoSaveCallback;
import gpuvideo.GlFilter;
import helper.StorageDirs;
import player.PlaybackControl;
import save.SaveJob;
import timeline.ColorPalette;
import timeline.FilterSegment;
import timeline.MediaClip;
import timeline.PlayerSync;

/**
 * The editor: plays the chosen video with its trim range, records glitch effects on the timeline,
 * adds music and saves.
 */
public class VideoMainActivity extends AppCompatActivity implements AudioListFragment.AudioFragmentListener {
    /**
     * This stays null only when opening the video failed in onCreate, which is why the lifecycle
     * methods check it.
     */
    public PlaybackControl player;
    /**
     * This is null until a track is chosen. onItemClicked releases the old player when it replaces
     * it.
     */
    public PlaybackControl musicPlayer;
    /**
     * The preview player, previewEntry and previewIcon are set together in onItemIconClicked and
     * cleared together by stopPreview.
     */
    public PlaybackControl previewPlayer;
    public AudioEntry previewEntry;
    public ImageView previewIcon;
    public PlaybackHandler handler;
    /**
     * This list holds exactly the one clip built in onCreate; playView reads its trim bounds from
     * index 0.
     */
    public final ArrayList<MediaClip> mediaList = new ArrayList<>();
    /**
     * The same list object is given to timelineView, so segments added by the touch listener are
     * drawn without being passed again.
     */
    public final ArrayList<FilterSegment> filterUsedList = new ArrayList<>();
    public GlitchVideoTimelineView timelineView;
    public GPUPlayerView playerView;
    public PlayerSync playerSync;
    public boolean isFilterActive;
    public int filterIndex;
    public long filterStart;
    public FilterSegment currentFilter;
    /**
     * There is one GlFilter per palette color. An effect index from a button or a segment selects
     * the filter.
     */
    public final GlFilter[] filters = new GlFilter[ColorPalette.filterColors.length];
    public final GlFilter noFilter = new GlFilter();
    /** The effect shown on the player, -1 for none. */
    public int shownFilter = -1;
    public boolean isExporting;
    public int exportProgress;
    public final PreviewState previewState = new PreviewState();
    public boolean isSaving;
    public String sourcePath;
    public String videoPath;
    public Uri audioUri;
    public RelativeLayout videoLayout;
    public int layoutWidth;
    /**
     * The ticker reposts itself every 100 ms for as long as it is posted, and it sends message 1
     * only while the video plays.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                handler.sendEmptyMessage(1);
            }
            handler.postDelayed(this, 100);
        }
    };

    public static final class PreviewState {
        public int state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);
        ImmersionBar.with(this).hideBar(1).init();
        this.handler = new PlaybackHandler(this);
        this.sourcePath = getIntent().getStringExtra("path");
        // If opening fails, the method returns before any view is set up and player stays null;
        // onPause and onDestroy depend on that check.
        try {
            this.player = new PlaybackControl(this.sourcePath);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.video_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this.sourcePath);
        Bitmap thumbnail = retriever.getFrameAtTime(0);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If no frame can be read, a 16x9 grey bitmap is used, so the clip always has a thumbnail.
        if (thumbnail == null) {
            thumbnail = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
            thumbnail.eraseColor(Color.GRAY);
        }
        for (int i = 0; i < this.filters.length; i++) {
            this.filters[i] = new GlFilter();
        }
        this.videoLayout = findViewById(R.id.videoLayout);
        this.playerView = findViewById(R.id.playerView);
        this.playerView.player = this.player;
        // When the metadata lacks either dimension, the view falls back to a 16:9 size, and
        // surfaceSize starts out equal to it.
        this.playerView.videoSize = width == null || height == null ? new Size(16, 9) : new Size(Integer.parseInt(width), Integer.parseInt(height));
        this.playerView.surfaceSize = this.playerView.videoSize;
        // The single clip spans from 0 to the player's full duration; its trim bounds are what
        // playView uses later.
        this.mediaList.add(new MediaClip(0, this.player.getDuration(), thumbnail));
        this.timelineView = findViewById(R.id.timelineView);
        this.timelineView.setMediaList(this.mediaList);
        this.timelineView.setFilterUsedList(this.filterUsedList);
        // An empty segment (index 0, from 0 to 0) acts as the in-progress segment until an effect
        // button is pressed; the touch listener puts the same empty segment back on release.
        this.timelineView.setFilterUsedTemp(new FilterSegment(0, 0, 0));
        this.playerSync = new PlayerSync(this.player);
        this.timelineView.setCallback(this.playerSync);
        // The end of the media is never past trimEnd, so PlaybackHandler does not pause there.
        this.player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                pauseVideo();
            }
        });
        this.videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new VideoMainLayoutListener(this));

        findViewById(R.id.iv_play).setOnClickListener(new VideoMainPlayClickListener(this));
        this.videoLayout.setOnClickListener(new VideoMainPlayClickListener(this));
        findViewById(R.id.btn_effect).setOnClickListener(new VideoMainMode4ClickListener(this));
        findViewById(R.id.btn_music).setOnClickListener(new VideoMainMode5ClickListener(this));
        findViewById(R.id.effect_close).setOnClickListener(new VideoMainHideViewClickListener(this));
        findViewById(R.id.ll_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        LinearLayout effectButtons = findViewById(R.id.effect_buttons);
        String[] names = getResources().getStringArray(R.array.effect_names);
        // Index i selects both the palette color and the filter in filters, so effect_names must
        // have no more entries than ColorPalette.filterColors.
        for (int i = 0; i < names.length; i++) {
            Button button = new Button(this);
            button.setText(names[i]);
            button.setPadding(0, 0, 0, 0);
            button.setBackgroundColor(Color.parseColor(ColorPalette.filterColors[i]));
            button.setOnTouchListener(new VideoMainEffectTouchListener(this, i));
            // A width of 0 with weight 1 gives every effect button an equal share of the row.
            effectButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The editor starts in trim mode.
        setMode(0);
        this.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing the ticker before posting it keeps a single loop running, even when onResume
        // runs again without a pause in between.
        this.handler.removeCallbacks(this.ticker);
        this.handler.post(this.ticker);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.player != null) {
            pauseVideo();
            this.handler.removeCallbacks(this.ticker);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            // Pending messages and the ticker are removed before the player is released, so no
            // handler message reaches a released player.
            this.handler.removeCallbacksAndMessages(null);
            this.player.release();
            stopPreview();
            if (this.musicPlayer != null) {
                this.musicPlayer.release();
            }
        }
    }

    /**
     * Plays or pauses both players; playback starts again from trimStart once it has left the
     * trimmed range.
     */
    public final void playView(View view) {
        if (this.player.getPlayWhenReady()) {
            pauseVideo();
            return;
        }
        MediaClip clip = this.mediaList.get(0);
        long position = this.player.getCurrentPosition();
        // The check is inclusive at trimStart and exclusive at trimEnd. For example, with a trim
        // of 2000 to 8000 and a position of 8000, playback seeks back to 2000.
        if (position < clip.trimStart || position >= clip.trimEnd) {
            this.player.seekTo(clip.trimStart);
        }
        this.player.setPlayWhenReady(true);
        if (this.musicPlayer != null) {
            // The music seeks to the video's position read after any seek above, so both start
            // from the same point.
            this.musicPlayer.seekTo(this.player.getCurrentPosition());
            this.musicPlayer.setPlayWhenReady(true);
        }
        findViewById(R.id.iv_play).setVisibility(View.GONE);
    }

    public final void pauseVideo() {
        this.player.setPlayWhenReady(false);
        if (this.musicPlayer != null) {
            this.musicPlayer.setPlayWhenReady(false);
        }
        findViewById(R.id.iv_play).setVisibility(View.VISIBLE);
    }

    /**
     * 4 shows the effect panel, 5 the audio list; any other mode is trimming.
     */
    public final void setMode(int mode) {
        // Mode 5 replaces the audio fragment each time it is chosen, so reopening it shows a fresh
        // list.
        switch (mode) {
            case 4:
                this.timelineView.setMode(GlitchVideoTimelineView.Mode.EFFECT);
                findViewById(R.id.effectRelative).setVisibility(View.VISIBLE);
                break;
            case 5:
                this.timelineView.setMode(GlitchVideoTimelineView.Mode.MUSIC);
                findViewById(R.id.audio_container).setVisibility(View.VISIBLE);
                getFragmentManager().beginTransaction().replace(R.id.audio_container, new AudioListFragment()).commit();
                break;
            default:
                this.timelineView.setMode(GlitchVideoTimelineView.Mode.TRIM);
                break;
        }
        this.timelineView.invalidate();
    }

    /**
     * Shows effect index while its button is held.
     */
    public final void updateFilter(int index, long start, long now) {
        showFilter(index);
    }

    /**
     * Shows the effect of the recorded segment covering position, or none.
     */
    public final void applyFilter(int index, long position) {
        // The loop does not stop at a match, so a later segment wins where segments overlap. For
        // example, with segments [0,1000) for effect 2 and [500,1500) for effect 3, position 700
        // shows effect 3.
        int shown = -1;
        for (FilterSegment segment : this.filterUsedList) {
            if (segment.startTime <= position && position < segment.endTime) {
                shown = segment.filterIndex;
            }
        }
        showFilter(shown);
    }

    public final void showFilter(int index) {
        // setGlFilter is called only when the shown effect changes, so repeated calls at the same
        // position do nothing. An index below 0 selects noFilter.
        if (index != this.shownFilter) {
            this.shownFilter = index;
            this.playerView.setGlFilter(index < 0 ? this.noFilter : this.filters[index]);
        }
    }

    public final void save() {
        // The flag stops a second save from starting a second SaveJob while one is running.
        if (this.isSaving) {
            return;
        }
        pauseVideo();
        this.isSaving = true;
        this.isExporting = true;
        // The output directory is created before a path inside it may be built; the mkdirs()
        // result is not checked.
        StorageDirs.outputDir.mkdirs();
        // With music the trimmed video is a temporary input of the mux, which writes the result.
        File dir = this.audioUri == null ? StorageDirs.outputDir : getCacheDir();
        // The name is "glitch_" followed by the current milliseconds, which tells apart saves made
        // at different moments.
        this.videoPath = new File(dir, "glitch_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        findViewById(R.id.export_panel).setVisibility(View.VISIBLE);
        SaveJob saveJob = new SaveJob(this);
        saveJob.start(new VideoSaveCallback(this, saveJob));
    }

    public final void endExport() {
        this.isExporting = false;
        findViewById(R.id.export_panel).setVisibility(View.GONE);
    }

    @Override
    public final void onItemClicked(AudioEntry entry) {
        try {
            // The new player is built before the old one is released, so a track that fails to
            // open leaves the current music playing.
            PlaybackControl music = new PlaybackControl(entry.uri.getPath());
            if (this.musicPlayer != null) {
                this.musicPlayer.release();
            }
            this.musicPlayer = music;
            this.audioUri = entry.uri;
            this.playerSync.secondaryPlayer = music;
            music.seekTo(this.player.getCurrentPosition());
            // The new music follows the video's current position and play state at once.
            music.setPlayWhenReady(this.player.getPlayWhenReady());
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.audio_open_failed, Toast.LENGTH_SHORT).show();
        }
        // The audio panel closes whether or not the track opened.
        onCloseRequested();
    }

    @Override
    public final void onItemIconClicked(AudioEntry entry, ImageView icon) {
        // Tapping the icon of the entry already previewing just stops the preview.
        boolean same = entry == this.previewEntry;
        stopPreview();
        if (same) {
            return;
        }
        try {
            this.previewPlayer = new PlaybackControl(entry.uri.getPath());
            this.previewPlayer.setPlayWhenReady(true);
            this.previewEntry = entry;
            this.previewIcon = icon;
            icon.setImageResource(R.drawable.ic_audio_playing);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.audio_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public final void stopPreview() {
        // The icon is reset only if a preview exists, but all three fields are cleared either way,
        // so calling this twice is harmless.
        if (this.previewPlayer != null) {
            this.previewPlayer.release();
            this.previewIcon.setImageResource(R.drawable.ic_audio_item);
        }
        this.previewPlayer = null;
        this.previewEntry = null;
        this.previewIcon = null;
    }

    @Override
    public final void onCloseRequested() {
        stopPreview();
        // The fragment is removed before the container is hidden; with no fragment present, only
        // the container is hidden.
        android.app.Fragment fragment = getFragmentManager().findFragmentById(R.id.audio_container);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        findViewById(R.id.audio_container).setVisibility(View.GONE);
        setMode(0);
    }
}
