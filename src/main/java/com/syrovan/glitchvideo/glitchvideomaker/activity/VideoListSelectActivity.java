/*
 * Lists every video in the device's external MediaStore as a two-column grid for selection.
 * onCreate queries the path and duration of each video, sorted by display name. It turns each row
 * into a DeviceVideo with a minutes:seconds label and gives the list to a VideoSelectAdapter. The
 * back icon, the back key and up navigation all end the activity.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.syrovan.glitchvideo.glitchvideomaker.R;

import java.util.ArrayList;

import adapter.VideoSelectAdapter;
import model.DeviceVideo;

public class VideoListSelectActivity extends AppCompatActivity {

    public ArrayList videos;

    public RecyclerView recyclerView;
    public VideoSelectAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoslectlist);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(1);
        bar.init();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        this.videos = new ArrayList();

        getSharedPreferences("pref_ads", MODE_PRIVATE).getInt("ads_const", 0);

        this.recyclerView = findViewById(R.id.recycler_video);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        getApplicationContext();
        ArrayList arrayList = new ArrayList();
        String[] projection = {"_data", "duration"};
        // Column indices 0 and 1 below follow the projection order: the path, then the duration in
        // milliseconds. A null cursor leaves the list empty.
        Cursor query = getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_display_name ASC");
        if (query != null) {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    DeviceVideo video = new DeviceVideo();
                    String path = query.getString(0);
                    String durationMs = String.valueOf(query.getLong(1));
                    String durationText = "";
                    if (Integer.valueOf(durationMs) != null) {
                        // Whole seconds, truncated: 125900 ms gives 125 s, then 2 minutes and 5
                        // seconds, shown as "2:05". Hours fold into minutes, so 3725000 ms reads
                        // "62:05".
                        int totalSeconds = Integer.valueOf(durationMs).intValue() / 1000;
                        int minutes = totalSeconds / 60;
                        int seconds = totalSeconds % 60;
                        if (seconds < 10) {
                            durationText = minutes + ":0" + seconds;
                        } else {
                            durationText = minutes + ":" + seconds;
                        }
                    }
                    video.durationText = durationText;
                    video.path = path;
                    video.duration = query.getLong(1);
                    arrayList.add(video);
                    Log.d("MARLO", "getAllVideoFromDevice: " + arrayList.size());
                }
            }
            // The cursor is closed once its rows are read, including when it held none.
            query.close();
        }
        // Replaces the empty list made earlier, so the adapter receives the query result.
        this.videos = arrayList;
        VideoSelectAdapter mainAdapter = new VideoSelectAdapter(this, this.videos);
        this.adapter = mainAdapter;
        this.recyclerView.setAdapter(mainAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onNavigateUp() {
        // Up ends this activity directly instead of navigating to a parent screen.
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The action-bar up arrow takes the same path as the back key.
        onBackPressed();
        return true;
    }
}
