/*
 * Binds a list of AudioEntry objects to RecyclerView rows, showing title and artist and routing
 * row and icon taps to the AudioFragmentListener passed in. Each bind attaches new
 * ItemClickListener and ItemIconClickListener objects that hold the holder, so a tap reports
 * whichever entry the holder carries at that moment. A row tap marks the holder selected.
 * onBindViewHolder clears that flag when the holder is rebound to a different entry, and it resets
 * the icon to the default drawable whenever the flag is false.
 */
package app.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovan.glitchvideo.glitchvideomaker.R;

import java.util.ArrayList;
import java.util.List;

public final class AudioAdapter extends RecyclerView.Adapter {
    /**
     * Own copy filled from the constructor's list, so later changes to the caller's list do not
     * reach the rows.
     */
    public final ArrayList items;
    public final AudioListFragment.AudioFragmentListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final AudioViewHolder holder = (AudioViewHolder)viewHolder;
        // A holder recycled for another entry is no longer selected.
        if (holder.item != this.items.get(position)) {
            holder.selected = false;
        }
        holder.item = (AudioEntry)this.items.get(position);
        holder.titleView.setText(((AudioEntry)this.items.get(position)).title);
        holder.artistView.setText(((AudioEntry)this.items.get(position)).artist + " ");
        // Both listeners are rebuilt on every bind; they read holder.item when tapped, not the
        // entry bound here.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        holder.iconView.setOnClickListener(new ItemIconClickListener(this, holder));
        // A selected holder keeps its icon while it stays bound to the same entry.
        if (!holder.selected) {
            holder.iconView.setImageResource(R.drawable.ic_audio_item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio, viewGroup, false));
    }

    /**
     * Clearing the list just after creating it leaves it unchanged; it ends up holding exactly the
     * elements of c, in c's order.
     */
    public AudioAdapter(final List<AudioEntry> c, final AudioListFragment.AudioFragmentListener listener) {
        this.items = new ArrayList();
        this.items.clear();
        this.items.addAll(c);
        this.listener = listener;
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView artistView;
        public AudioEntry item;
        public final ImageView iconView;
        public boolean selected;
        public final TextView titleView;

        @Override
        public final String toString() {
            // Adds the artist text currently shown in the row, quoted, to the default holder
            // description.
            return super.toString() + " '" + this.artistView.getText() + "'";
        }

        public AudioViewHolder(final View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.artistView = view.findViewById(R.id.tv_artist);
            this.iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
