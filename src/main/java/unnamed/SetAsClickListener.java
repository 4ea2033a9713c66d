/*
 * Reads a gallery row's path when clicked and hands its file name and full path to
 * Galleryadapter.setWallpaperFor.
 */
package unnamed;

import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.Adpter.Galleryadapter;

import java.io.File;

/** Sets a gallery row's picture as the wallpaper. */
public final class SetAsClickListener implements View.OnClickListener {
    public Galleryadapter adapter;
    public int position;

    public SetAsClickListener(Galleryadapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed when the listener is built, so the path is looked up in the
        // adapter's list at click time.
        String path = adapter.paths.get(position);
        Galleryadapter.setWallpaperFor(adapter, new File(path).getName(), path);
    }
}
