/*
 * Deletes a gallery row's file from storage, then removes its path from the adapter's list and
 * redraws the list.
 */
package unnamed;

import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.Adpter.Galleryadapter;

import java.io.File;

/** Deletes a gallery row's file and drops the row from the list. */
public final class DeleteClickListener implements View.OnClickListener {
    public Galleryadapter adapter;
    public int position;

    public DeleteClickListener(Galleryadapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The path is read before the row is removed, because removing index position shifts every
        // later path down by one.
        new File(adapter.paths.get(position)).delete();
        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
