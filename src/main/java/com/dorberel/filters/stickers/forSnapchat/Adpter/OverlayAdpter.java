/*
 * Shows overlay thumbnails the same way as the frame list: each overlayModel's drawable resource
 * is decoded into a recycled row, and the row at selectedPosition gets the custom_main background.
 * The constructor takes an OverLayActivity, so the adapter is built from that screen only.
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

import com.dorberel.filters.stickers.forSnapchat.Activity.OverLayActivity;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.overlayModel;

import java.util.ArrayList;

public class OverlayAdpter extends BaseAdapter {
    public static LayoutInflater inflater;
    public Context context;
    /**
     * This is a raw list whose elements must be overlayModel instances, because getView casts each
     * one.
     */
    public ArrayList items;
    public int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public OverlayAdpter(OverLayActivity activity, ArrayList list) {
        this.context = activity;
        items = list;
        // The inflater is static, so building any instance replaces the one shared by all
        // instances.
        OverlayAdpter.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        // The drawable is decoded synchronously from resources on every bind, recycled rows
        // included.
        holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), ((overlayModel) items.get(position)).getDrawableResId()));

        // selectedPosition starts at 0, so the first overlay is highlighted at first. Resource 0
        // clears a highlight a recycled row carried.
        if (selectedPosition == position) {
            holder.layout.setBackgroundResource(R.color.custom_main);
        } else {
            holder.layout.setBackgroundResource(0);
        }
        return view;
    }
}
