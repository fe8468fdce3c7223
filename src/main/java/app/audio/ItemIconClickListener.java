/*
 * Handles a tap on a row's icon by passing the holder's current entry and its icon view to the
 * adapter's listener. Unlike a row tap, it leaves the holder's selected flag unchanged.
 */
package app.audio;

import android.view.View;

public final class ItemIconClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final AudioAdapter.AudioViewHolder holder;

    @Override
    public final void onClick(final View view) {
        final AudioListFragment.AudioFragmentListener listener = this.adapter.listener;
        final AudioAdapter.AudioViewHolder holder = this.holder;
        listener.onItemIconClicked(holder.item, holder.iconView);
    }

    public ItemIconClickListener(final AudioAdapter adapter, final AudioAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
