/*
 * Home screen that lists the .mp4 and .gif files in StorageDirs.outputDir as a three-column grid,
 * or shows an empty-state image when there are none. onCreate builds the list with loadVideos and
 * hands it to a VideoAdapter. onResume scans the folder again and replaces the adapter's static
 * items, so files added while another screen was open appear on return. Each item carries the
 * name, size in megabytes, path, modification date and a duration read with
 * MediaMetadataRetriever. A permission launcher is registered in the constructor.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.syrovan.glitchvideo.glitchvideomaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import adapter.VideoAdapter;
import callback.ActivityResultHandler;
import click.MainActionClickListener;
import click.MainClickListener;
import comparator.FileComparators;
import databinding.ActivityMainBinding;
import helper.AdHelper;
import helper.StorageDirs;
import model.VideoItem;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;
    public VideoAdapter videoAdapter;
    public AdHelper adHelper;
    public ActivityMainBinding binding;
    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public ActivityResultLauncher resultLauncher;

    /**
     * The launcher is registered during construction because result launchers must exist before
     * the activity starts. The counter mNextLocalRequestCode makes each key unique.
     */
    public MainActivity() {
        ActivityResultContracts.RequestMultiplePermissions resultContract = new ActivityResultContracts.RequestMultiplePermissions();
        ActivityResultHandler mActivityResultCallback = new ActivityResultHandler(this, 5);
        resultLauncher = mActivityResultRegistry.register("activity_rq#" + mNextLocalRequestCode.getAndIncrement(), this, resultContract, mActivityResultCallback);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. The hour part and its colon appear only
     * when hours > 0, and only seconds are zero-padded. For 3725000 ms: hours is 1, and the
     * remainder of 125000 gives minutes 2 and seconds 5, so the result is "1:2:05". For 65000 ms
     * the result is "1:05".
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

        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated without a parent and bound afterwards, and setContentView uses
        // binding.root, so the binding fields and the shown views are the same objects.
        binding = (ActivityMainBinding) DataBindingUtil.bind(null, layoutInflater.inflate(R.layout.activity_main, null, false));
        setContentView(binding.root);

        ImmersionBar bar = ImmersionBar.with(this);
        BarParams params = bar.mBarParams;
        // A colour int of 0 is fully transparent, so the status bar and the navigation divider
        // show what lies beneath them. statusBarDarkFont asks for dark status icons.
        params.statusBarColor = 0;
        params.navigationBarDividerColor = 0;
        params.statusBarDarkFont = true;
        bar.init();

        adHelper = new AdHelper(this);
        binding.primaryButton.setOnClickListener(new MainClickListener(this, 1));

        binding.secondaryButton.setOnClickListener(new MainActionClickListener(this, 2));

        recyclerView = findViewById(R.id.recycler_view_frame);
        emptyImage = findViewById(R.id.emptyImage);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The same list object goes to the adapter, and its size decides whether the grid or the
        // empty image is shown.
        ArrayList<VideoItem> videoArrayList = loadVideos(StorageDirs.outputDir);
        this.videoAdapter = new VideoAdapter(this, videoArrayList, this);
        recyclerView.setAdapter(this.videoAdapter);
        if (videoArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    public static ArrayList<VideoItem> loadVideos(File file) {
        ArrayList<VideoItem> arrayList2 = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory. The method then
        // returns an empty list instead of failing.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            System.out.println("Descending order.");
            Log.d("cccccccc", "Descending order.");
            // Sorting happens before filtering, so the kept items stay in the comparator's order.
            Arrays.sort(listFiles, FileComparators.DESCENDING);
            for (File file2 : listFiles) {
                // Size in megabytes with 1024-based steps: 1572864 bytes gives 1.5, which is
                // formatted below as "1.50 MB".
                double d2 = file2.length() / 1024.0 / 1024.0;
                // The suffix test is case-sensitive, so a name ending in ".MP4" is skipped.
                if (file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) {
                    // Stays null when the duration can't be read
                    String duration = null;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(file2.getAbsolutePath());
                        // If the file can't be read or has no duration key, extractMetadata or
                        // Long.parseLong throws. The catch leaves duration null, and the item is
                        // still added.
                        duration = formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // release has its own try, so a failure while releasing neither drops the item
                    // nor loses a duration already read.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "duration :::   " + duration);
                    String str2 = new DecimalFormat("0.00").format(d2).concat(" MB");
                    // The pattern uses the default locale, so month abbreviations follow the
                    // device language.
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
    public final void onResume() {
        super.onResume();
        ArrayList<VideoItem> arrayList = loadVideos(StorageDirs.outputDir);
        if (arrayList.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyImage.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyImage.setVisibility(View.VISIBLE);
        }
        // Throws before the shared items are touched if onCreate never created the adapter.
        Objects.requireNonNull(this.videoAdapter);
        // items is static, so this replaces the contents shared by every VideoAdapter, not only
        // this one.
        VideoAdapter.items.clear();
        VideoAdapter.items.addAll(arrayList);
        this.videoAdapter.notifyDataSetChanged();
    }
}
