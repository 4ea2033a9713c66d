/*
 * Shows frame thumbnails in a list or grid by decoding each FrameModel's frame resource into a
 * recycled row. The row whose index equals selectedPosition is highlighted with custom_main.
 */
package com.dorberel.filters.stickers.forSnapchat.Adpter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.FrameModel;

import java.util.ArrayList;

public class FrameAdpter extends BaseAdapter {
    public static LayoutInflater inflater;
    public Context context;
    /**
     * This is a raw list, and every element must be a FrameModel, or the cast in getView throws
     * ClassCastException.
     */
    public ArrayList items;
    public int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public FrameAdpter(Context context, ArrayList list) {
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

    /**
     * Kept in the row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        public ImageView image;
        public LinearLayout layout;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_overlay, parent, false);
            holder = new ViewHolder();
            holder.image = view.findViewById(R.id.overlay_img);
            holder.layout = view.findViewById(R.id.ll_main);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), ((FrameModel) items.get(position)).getFrameResId()));

        // The field starts at 0, so the first frame is highlighted until setSelectedPosition is
        // called and the list is redrawn. Resource 0 in the else branch clears a highlight left on
        // a recycled row.
        if (selectedPosition == position) {
            holder.layout.setBackgroundResource(R.color.custom_main);
        } else {
            holder.layout.setBackgroundResource(0);
        }
        return view;
    }
}
