/*
 * Shows the saved .mp4 and .gif files of StorageDirs.outputDir in a two-column grid, with an up
 * button in the action bar and an accent-coloured status bar. onCreate only sets up the window and
 * looks up the RecyclerView. The layout manager and a new VideoAdapter are created on every
 * onResume, so the grid reflects the folder each time the screen returns. loadVideos works like
 * MainActivity's version but also keeps a list of files already added and skips any file seen
 * before.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovan.glitchvideo.glitchvideomaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import adapter.VideoAdapter;
import comparator.FileComparators;
import helper.StorageDirs;
import model.VideoItem;

public class MyCreation extends AppCompatActivity {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    /**
     * Splits the time the same way as MainActivity.formatDuration: 125000 ms gives minutes 2 and
     * seconds 5, printed as "2:05". The hour part appears only from 3600000 ms on.
     */
    public static String formatDuration(long duration) {
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Window window = getWindow();
        // The window draws the status bar colour only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
        // and the translucent flag cleared, so both steps come before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));

        LinearLayout adLayout = findViewById(R.id.adView);
        this.recyclerView = findViewById(R.id.recycler_view_frame);
    }

    public static ArrayList<VideoItem> loadVideos(File file) {
        // Raw list of the File objects already added. The contains check uses File.equals, which
        // compares abstract paths.
        ArrayList arrayList = new ArrayList();
        ArrayList<VideoItem> arrayList2 = new ArrayList<>();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            System.out.println("Descending order.");
            Log.d("cccccccc", "Descending order.");
            Arrays.sort(listFiles, FileComparators.DESCENDING);
            for (File file2 : listFiles) {
                // Megabytes from bytes: 5242880 bytes gives 5.0, which is shown as "5.00 MB".
                double d2 = file2.length() / 1024.0 / 1024.0;
                if ((file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) && !arrayList.contains(file2)) {
                    arrayList.add(file2);
                    // Stays null when the duration can't be read
                    String duration = null;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(file2.getAbsolutePath());
                        // A missing duration key or an unreadable file throws inside this try,
                        // leaving duration null for that item.
                        duration = formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "duration :::   " + duration);
                    String str2 = new DecimalFormat("0.00").format(d2).concat(" MB");
                    Format simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                    arrayList2.add(new VideoItem(file2.getName(), str2, file2.getAbsolutePath(), simpleDateFormat.format(Long.valueOf(file2.lastModified())), duration));
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "size" + str2);
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getName()" + file2.getName());
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getAbsolutePath()" + file2.getAbsolutePath());
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "After Format : " + simpleDateFormat.format(Long.valueOf(file2.lastModified())));
                }
            }
        }
        return arrayList2;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow acts like the back key, and the event is still passed to super
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The layout manager and the adapter are rebuilt from a new folder scan on every resume,
        // so added or deleted files show when the screen returns.
        this.layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        loadVideos(StorageDirs.outputDir);
        this.recyclerView.setAdapter(new VideoAdapter(this, loadVideos(StorageDirs.outputDir), this));
    }
}
