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

/**
 * Adapter for overlay thumbnails; items must hold overlayModel objects or the cast in getView
 * fails.
 */
public class OverlayAdpter extends BaseAdapter {
    public static LayoutInflater inflater;
    public Context context;
    public ArrayList items;
    public int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Takes the activity itself as the context, so this adapter can only be built from
     * OverLayActivity.
     */
    public OverlayAdpter(OverLayActivity progressFragment, ArrayList list) {
        this.context = progressFragment;
        items = list;
        OverlayAdpter.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        public ImageView image;
        public LinearLayout layout;

        public ViewHolder() {
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_overlay, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.overlay_img);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_main);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getColor is passed as a drawable resource id for decoding, not a colour value.
        holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), ((overlayModel) items.get(i)).getDrawableResId()));

        // Highlight follows selectedPosition; the caller must call notifyDataSetChanged after
        // changing it.
        if (selectedPosition == i) {
            holder.layout.setBackgroundResource(R.color.custom_main);
        } else {
            // Resource 0 removes the background so recycled rows do not keep the highlight.
            holder.layout.setBackgroundResource(0);
        }
        return view;
    }
}
