/*
 * ArrayList of pager items that also keeps the Context given at construction; the final field
 * cannot be reassigned afterward.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.UrilsV4;

import android.content.Context;

import java.util.ArrayList;

public abstract class PagerItems<T extends PagerItem> extends ArrayList<T> {

    public final Context context;

    public PagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
