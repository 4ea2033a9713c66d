/*
 * A PagerItems list of FragmentPagerItem entries tied to a context; Creator is empty.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.UrilsV4;

import android.content.Context;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
        super(context);
    }

    public static class Creator {

    }

}
