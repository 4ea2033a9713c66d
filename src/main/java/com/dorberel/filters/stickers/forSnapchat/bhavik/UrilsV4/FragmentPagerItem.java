/*
 * Concrete PagerItem adding nothing to the inherited title and width.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.UrilsV4;

public class FragmentPagerItem extends PagerItem {

}
