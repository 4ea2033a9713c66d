package com.dorberel.filters.stickers.forSnapchat.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The strip of thumbnails under the tool screens. The platform Gallery already scrolls sideways,
 * recycles rows and delivers a tap as onItemClick with the row's position.
 */
public class HorizontalListView extends Gallery {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gallery's own style overlaps its rows by 20dp and fades the unselected ones; here every
        // thumbnail sits beside the next, fully seen.
        setSpacing(0);
        setUnselectedAlpha(1.0f);
    }
}
