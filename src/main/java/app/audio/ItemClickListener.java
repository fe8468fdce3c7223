/*
 * Handles a tap on an audio row. It reports the holder's current entry to the adapter's listener,
 * then marks the holder selected so a later bind to the same entry keeps its icon.
 */
package app.audio;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final AudioAdapter.AudioViewHolder holder;

    @Override
    public final void onClick(final View view) {
        final AudioAdapter audioAdapter = this.adapter;
        audioAdapter.listener.onItemClicked(this.holder.item);
        this.holder.selected = true;
    }

    public ItemClickListener(final AudioAdapter adapter, final AudioAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
