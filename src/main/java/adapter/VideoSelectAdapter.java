/*
 * Shows the device's videos as thumbnails with durations, and starts the editor for a tapped one.
 * The adapter reads the caller's list directly. onBindViewHolder builds a thumbnail for each row
 * and records the bound video in the holder. The holder's click handler sends that video's path to
 * VideoMainActivity.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

import java.util.ArrayList;

import model.DeviceVideo;

/**
 * Grid of the device's videos to pick one for editing.
 */
public final class VideoSelectAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<DeviceVideo> videos;

    public VideoSelectAdapter(Activity activity, ArrayList<DeviceVideo> videos) {
        this.activity = activity;
        // The list is kept by reference, not copied, so the caller's later changes show up here
        // once RecyclerView is notified of them.
        this.videos = videos;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoSelectHolder holder = (VideoSelectHolder) viewHolder;
        DeviceVideo video = this.videos.get(position);
        holder.video = video;
        // Null when the file can't be decoded
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(video.path, MediaStore.Images.Thumbnails.MINI_KIND);
        // The placeholder is also set when decoding fails, so a reused holder never keeps the
        // previous video's thumbnail.
        if (thumbnail != null) {
            holder.thumbnailView.setImageBitmap(thumbnail);
        } else {
            holder.thumbnailView.setImageResource(R.drawable.thumb_placeholder);
        }
        holder.durationView.setText(video.durationText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates through the activity's LayoutInflater; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new VideoSelectHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_select, parent, false));
    }

    /**
     * A click opens the editor on the holder's current video.
     */
    public final class VideoSelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnailView;
        public final TextView durationView;
        public DeviceVideo video;

        public VideoSelectHolder(View view) {
            super(view);
            this.thumbnailView = view.findViewById(R.id.video_thumbnail);
            this.durationView = view.findViewById(R.id.video_duration);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(VideoSelectAdapter.this.activity, VideoMainActivity.class);
            // VideoMainActivity.onCreate reads this value with getStringExtra("path"); the key
            // must match on both sides.
            intent.putExtra("path", this.video.path);
            VideoSelectAdapter.this.activity.startActivity(intent);
        }
    }
}
