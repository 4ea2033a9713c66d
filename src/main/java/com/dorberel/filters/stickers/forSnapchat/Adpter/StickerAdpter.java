/*
 * Fills a grid with sticker images, each cell a square a quarter of the screen wide. Each sticker
 * resource is loaded through ImageLoader, and the selected icon shows when the StickeModel's flag
 * is set. Selection lives on each model rather than in the adapter, so changing a model and
 * redrawing updates its icon.
 */
package com.dorberel.filters.stickers.forSnapchat.Adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.Activity.StickeModel;
import com.dorberel.filters.stickers.forSnapchat.R;

import java.util.ArrayList;

import unnamed.ImageLoader;

public class StickerAdpter extends BaseAdapter {
    public static LayoutInflater inflater;
    private class ViewHolder {
        public FrameLayout frame;
        public ImageView selectedIcon;
        public ImageView stickerImage;
    }

    public Context context;
    /**
     * This is a raw list, and every element must be a StickeModel for the casts in getView.
     */
    public ArrayList items;
    public int screenWidth;

    @SuppressLint({"WrongConstant"})
    public StickerAdpter(Context context, ArrayList list) {
        this.context = context;
        items = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public View getView(final int position, View view, ViewGroup parent) {
        // The width is read on every bind but used only when a new cell is inflated.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, parent, false);
            holder = new ViewHolder();

            holder.frame = view.findViewById(R.id.fl_Main);
            holder.stickerImage = view.findViewById(R.id.iv_Sticker);
            holder.selectedIcon = view.findViewById(R.id.iv_Selected);

            // On a 1080-pixel-wide screen each frame is 270 by 270, so four cells fill a row.
            // Recycled cells keep the size set when they were created.
            holder.frame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 4, screenWidth / 4));

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageLoader.with(context).load(((StickeModel) items.get(position)).getResId()).into(holder.stickerImage);

        // Both branches set visibility, so a recycled cell does not keep the previous sticker's
        // mark. GONE also frees the icon's space.
        if (((StickeModel) items.get(position)).getSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        System.gc();
        return view;
    }
}
