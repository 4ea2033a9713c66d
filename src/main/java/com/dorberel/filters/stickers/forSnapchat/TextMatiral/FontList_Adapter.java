/*
 * Feeds a list of Typeface objects to an Android list view, one row per font, and shows each row's
 * title in its own typeface so the user sees how it looks.
 */
package com.dorberel.filters.stickers.forSnapchat.TextMatiral;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.R;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {
    public Context context;
    public ArrayList<Typeface> typefaces;
    public LayoutInflater inflater;
    public TextView titleView;

    /**
     * The list is stored as given, so later changes to it show up in getCount and getView.
     */
    public FontList_Adapter(Context context, final ArrayList<Typeface> typefaces) {
        this.context = context;
        this.typefaces = typefaces;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the item_font layout, so only a new row is inflated.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_font, null);
        // The field is overwritten on every call, so it always refers to the most recently bound
        // row.
        titleView = convertView.findViewById(R.id.menu_item_title);
        titleView.setTypeface(typefaces.get(position));

        System.gc();

        return convertView;
    }
}
