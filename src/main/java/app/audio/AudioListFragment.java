/*
 * Builds the audio picker screen. It queries every row in MediaStore's external audio collection,
 * keeps the tracks a MediaPlayer can prepare, and shows them in a three-column grid through
 * AudioAdapter. The whole scan runs inside onCreateView, so the list reflects the store as it is
 * when the view is created. The listener set in onAttach is handed to the adapter for item and
 * icon taps and is read again by the close button, so onAttach must run before onCreateView, as
 * the fragment lifecycle ensures.
 */
package app.audio;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovan.glitchvideo.glitchvideomaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Lists device audio from MediaStore, keeping files the player can prepare. The attached context
 * must implement AudioFragmentListener, or onAttach throws.
 */
public class AudioListFragment extends Fragment {

    /**
     * Host callbacks; set in onAttach and cleared in onDetach.
     */
    public AudioFragmentListener listener;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("column-count");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Every file is prepared once, one after another, on the thread that calls onCreateView, so
        // the time grows with the track count.
        final View inflate = layoutInflater.inflate(R.layout.fragment_audio_list, viewGroup, false);
        final RecyclerView recyclerView = inflate.findViewById(R.id.audio_list);
        HashMap map = new HashMap();
        final Context context = recyclerView.getContext();
        // One player serves every probe in urlPlayPossible and is released once, after the loop.
        final MediaPlayer mediaPlayer = new MediaPlayer();

        // Raw MediaStore column names. The id, duration and size indices are looked up for each
        // row, so a missing column throws, but only the display name, artist, title and data
        // values are read.
        final String[] array = {"_id", "_display_name", "duration", "_size", "artist", "title", "_data"};

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        ArrayList<AudioItem> items = new ArrayList<AudioItem>();

        // With no selection, arguments or sort order, every row of the collection comes back in
        // the provider's order.
        Cursor c = context.getContentResolver().
                query(uri,
                        array,
                        null,
                        null,
                        null);

        if (c != null) {
            if (c.moveToFirst()) {

                do {
                    int idColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    int nameCoulumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                    int durationColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int sizeColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                    int artistColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    int titleCoulumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    // The DATA column holds a file path, kept as a parsed Uri. Its getPath() is
                    // what the probe later passes to the player.
                    Uri audioPath = Uri.parse(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)));
                    Log.e("audio path", audioPath.toString());
                    String name = c.getString(nameCoulumn);
                    String artist = c.getString(artistColumn);
                    String title = c.getString(titleCoulumn);

                    // The item keeps the display name, not the title, as its name.
                    items.add(new AudioItem(audioPath, name, artist));

                } while (c.moveToNext());
            }
        }

        if (c != null) {
            c.close();
        }

        // Drop every file the player cannot open.
        Iterator<AudioItem> audioitr = items.iterator();

        // Removal goes through the iterator so the list can shrink while it is being walked.
        while (audioitr.hasNext()){

            AudioItem audioI = audioitr.next();
            Uri audioPath = audioI.uri;
            boolean canPlay;
            canPlay = urlPlayPossible(audioPath.getPath(),mediaPlayer);
            Log.d("audio path", "getAllAudioPath: " + canPlay);
            if (!canPlay) {
                audioitr.remove();

            }
        }

        mediaPlayer.release();

        final List<AudioEntry> list2 = new ArrayList<AudioEntry>();
        list2.clear();

        for (AudioItem audio : items){
            // Display names ending in .ac3 are left out even when they prepared.
            if (!audio.name.endsWith(".ac3")) {
                String name = audio.name;
                String artist = audio.artist;
                Uri uri1 = audio.uri;
                // The display name fills both of the first two constructor arguments.
                final AudioEntry build = new AudioEntry(name, name, artist, uri1);
                list2.add(build);
                map.put(build.mediaId, build);
            }

        }

        Log.d("AudioContent", "findItemFromLocalFiles: " + list2.size());

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The empty-state view shows only when no track survived both filters.
        if (list2.size() > 0 ){
            inflate.findViewById(R.id.audio_empty).setVisibility(View.GONE);
        }else {
            inflate.findViewById(R.id.audio_empty).setVisibility(View.VISIBLE);
        }
        // The adapter keeps its own listener reference, which clearing the field in onDetach does
        // not reach.
        recyclerView.setAdapter(new AudioAdapter(list2, this.listener));

        inflate.findViewById(R.id.audio_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Reads the field at click time, so it is null after onDetach.
                AudioListFragment.this.listener.onCloseRequested();
            }
        });
        return inflate;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof AudioFragmentListener) {
            this.listener = (AudioFragmentListener)context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
    }

    // Tries to prepare the given path on the shared player; false if that fails.
    private boolean urlPlayPossible(String url, MediaPlayer mediaPlayer) {

        try {
            // reset() returns the shared player to the idle state whatever the previous probe left
            // behind, successful or failed; setDataSource needs that state. prepare() blocks until
            // the file opens or throws, and any exception counts as unplayable.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        } catch (final Exception ex) {
            return false;
        }
        return true;

    }

    /**
     * Callbacks the host implements: a row tap, an icon tap that also passes the icon view, and
     * the close button.
     */
    public interface AudioFragmentListener {
        void onItemClicked(final AudioEntry entry);

        void onItemIconClicked(final AudioEntry entry, final ImageView icon);

        void onCloseRequested();
    }
}
