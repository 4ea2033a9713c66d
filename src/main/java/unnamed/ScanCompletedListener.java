/*
 * Builds a send intent for a scanned gallery picture and opens a chooser through the adapter's
 * activity, with the file name as both subject and chooser title.
 */
package unnamed;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dorberel.filters.stickers.forSnapchat.Adpter.Galleryadapter;

/**
 * Hands the content uri the media scanner gave a gallery picture to a share chooser.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public Galleryadapter adapter;
    public String fileName;

    public ScanCompletedListener(Galleryadapter adapter, String fileName) {
        this.adapter = adapter;
        this.fileName = fileName;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The stream is the content uri the scanner supplied, not the raw file path.
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, fileName);
        // The read grant lets whichever app is picked open that content uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Galleryadapter.getActivity(adapter).startActivity(Intent.createChooser(share, fileName));
    }
}
