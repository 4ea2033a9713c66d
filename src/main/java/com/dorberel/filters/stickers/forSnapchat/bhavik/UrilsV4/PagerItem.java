/*
 * Base pager item: public title and width fields, each with a plain getter.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.UrilsV4;

public abstract class PagerItem {

    public CharSequence title;
    public float width;

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }

}
