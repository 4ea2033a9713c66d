// Stand-in for the Android support library's RecyclerView: a frame that lays out its children.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout here; the library's view needs an adapter and a layout manager.
 */
public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
