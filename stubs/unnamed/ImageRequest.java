// Stand-in for an image-loading library's request: decodes a drawable or a file with BitmapFactory and shows it in an ImageView.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageRequest {
    public Context context;
    public int resId;
    public String path;

    public ImageRequest(Context context, int resId, String path) {
        this.context = context;
        this.resId = resId;
        this.path = path;
    }

    public ImageRequest build() {
        return this;
    }

    /**
     * Decodes synchronously here; the library loads in the background.
     */
    public void into(ImageView imageView) {
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path)
                : BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (path == null) {
            // Not a bitmap (an XML drawable): let the view inflate it itself.
            imageView.setImageResource(resId);
        }
    }
}
