// Stand-in for the GPU image-filter library's engine: holds one filter and applies it to bitmaps on the CPU.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The library renders through OpenGL ES, which is not available everywhere the app runs (nor
 * under Robolectric), so this engine computes the same filters on the CPU.
 */
public class FilterEngine {
    public Context context;
    public ImageFilter filter;

    public FilterEngine(Context context) {
        this.context = context;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /** The library redraws its on-screen surface here; this engine draws no surface. */
    public void requestRender() {
    }

    /** A new bitmap with the filter applied; the source is left as it is. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (filter == null) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return filter.apply(bitmap);
    }
}
