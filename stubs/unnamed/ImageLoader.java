// Stand-in for an image-loading library's entry point: with(context).load(drawable id or file path) gives a request to show it.
package unnamed;

import android.content.Context;

public class ImageLoader {
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(int resId) {
        return new ImageRequest(context, resId, null);
    }

    public ImageRequest load(String path) {
        return new ImageRequest(context, 0, path);
    }
}
