package unnamed;

import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.Adpter.Galleryadapter;

import java.io.File;

/**
 * Shares a gallery row's picture: the media scanner first gives the file a content uri, and
 * ScanCompletedListener shares that.
 */
public final class ShareClickListener implements View.OnClickListener {
    public Galleryadapter adapter;
    public int position;

    public ShareClickListener(Galleryadapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The path is read at click time; an earlier delete shifts the path found at this
        // position.
        String path = adapter.paths.get(position);
        // This only starts the scan. The chooser opens later, from ScanCompletedListener.
        adapter.scanMediaFile(new File(path).getName(), path);
    }
}
