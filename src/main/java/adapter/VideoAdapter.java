/*
 * Binds a list of saved videos into rows showing each video's name, size, date and duration, and
 * opens a tapped row in VideoPlayActivity. The constructor copies the caller's list into the
 * shared items list. getItemCount and onBindViewHolder read from that list by position. Each
 * holder remembers the item it was last bound to, and its click handler reads that item.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovan.glitchvideo.glitchvideomaker.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Grid of saved videos. items is static, so every VideoAdapter shows the list given last.
 */
public final class VideoAdapter extends RecyclerView.Adapter {
    public static final ArrayList<VideoItem> items = new ArrayList<>();
    public final Context context;
    public final Activity activity;

    /**
     * The elements are copied, not the list, so later changes to videoItems are not seen here.
     * Passing VideoAdapter.items itself leaves the list empty, because clear() runs before
     * addAll().
     */
    public VideoAdapter(Context context, ArrayList<VideoItem> videoItems, Activity activity) {
        this.context = context;
        this.activity = activity;
        items.clear();
        items.addAll(videoItems);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder creating only VideoViewHolder.
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoItem item = items.get(position);
        // RecyclerView reuses holders for other positions, so the item is stored again on every
        // bind; otherwise a click would play whatever the holder showed before.
        holder.item = item;
        holder.nameView.setText(item.name);
        holder.sizeView.setText(item.size);
        holder.dateView.setText(item.date);
        holder.durationView.setText(item.duration);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params get resolved.
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_video, parent, false));
    }

    /**
     * A click plays the holder's current item in VideoPlayActivity.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView sizeView;
        public final TextView dateView;
        public final TextView durationView;
        public VideoItem item;

        public VideoViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.video_name);
            this.sizeView = view.findViewById(R.id.video_size);
            this.dateView = view.findViewById(R.id.video_date);
            this.durationView = view.findViewById(R.id.video_duration);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(VideoAdapter.this.activity, VideoPlayActivity.class);
            // The receiving activity reads the path under "pathVideo" and the integer under "key";
            // renaming either key breaks the hand-off.
            intent.putExtra("pathVideo", this.item.path);
            intent.putExtra("key", 1);
            VideoAdapter.this.activity.startActivity(intent);
        }
    }
}
