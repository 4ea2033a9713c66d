/*
 * Feeds a list of filter thumbnails to an AdapterView. Each row decodes its model's thumbnail
 * resource, runs the Effact method paired with the row's position on the image view, sets the
 * caption from labels, and tints the background if the row is the selected one. Position ties
 * these together, so filterModels, labels and the position checks in getView must stay in the same
 * order. setSelectedPosition only stores the index, so the new highlight shows only after the
 * caller redraws the list.
 */
package com.dorberel.filters.stickers.forSnapchat.Adpter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Effact;
import com.dorberel.filters.stickers.forSnapchat.View.FilterModel;

import java.util.ArrayList;

public class FilterAdpter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Captions are indexed by list position: label i goes with the effect applied when position
     * equals i, for positions 0 through 18. Inserting or reordering a name shifts every caption
     * after it.
     */
    public String[] labels = {
            "Original",
            "Greyscale",
            "Sepia",
            "Bloom",
            "Kakao",
            "Old",
            "Moon",
            "Night",
            "Gold",
            "Blue",
            "Charm",
            "Happy",
            "Candy",
            "Smoky",
            "Green",
            "Toon",
            "Moonrise",
            "Midnight",
            "Punch"
    };

    /**
     * Keeps the context for resource lookups in getView and gets the inflater from it once. The
     * list reference is stored as given, so later changes to it reach getCount and getView on the
     * next redraw.
     */
    public FilterAdpter(Context context, ArrayList<FilterModel> filterModels) {
        this.context = context;
        this.filterModels = filterModels;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<FilterModel> filterModels;
    /**
     * As an int field this starts at 0, so the first row is highlighted until setSelectedPosition
     * is called.
     */
    public int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return filterModels.size();
    }

    @Override
    public Object getItem(int position) {
        return filterModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled: a row is inflated only when no old one is passed in, and the steps
        // below overwrite what the old row showed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter, null);
        }

        final ImageView imgTheme = (ImageView) convertView.findViewById(R.id.img_theme);
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
        FrameLayout layLinear = (FrameLayout) convertView.findViewById(R.id.layLinear);

        // The thumbnail is decoded again on every bind, before the effect is applied to the image
        // view holding it.
        imgTheme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), filterModels.get(position).getThumbResId()));


        // For positions 0 to 18 exactly one check matches. Position 0 resets the view, so a
        // recycled row does not carry an earlier row's effect onto the original thumbnail.
        if (position == 0) {
            Effact.resetFilter(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 1) {
            Effact.applyGrayscale(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 2) {
            Effact.applyDesaturated(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 3) {
            Effact.applyOverexposure(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 4) {
            Effact.applyLightenBlend(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 5) {
            Effact.applyDoubleExposure(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 6) {
            Effact.applyDarkTintShift(imgTheme);
            txtName.setText(labels[position]);
        }


        if (position == 7) {
            Effact.applyNegativeShift(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 8) {
            Effact.applyInvertTint(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 9) {
            Effact.applyCoolTint(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 10) {
            Effact.applyContrastBoost(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 11) {
            Effact.applyBrightWarm(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 12) {
            Effact.applyVividBoost(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 13) {
            Effact.applyHighlight(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 14) {
            Effact.applyFadeFilter(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 15) {
            Effact.applyCoolFade(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 16) {
            Effact.applyLowContrast(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 17) {
            Effact.applyMutedGreen(imgTheme);
            txtName.setText(labels[position]);
        }

        if (position == 18) {
            Effact.applyMutedAlpha(imgTheme);
            txtName.setText(labels[position]);
        }


        // Both branches set a colour, so a recycled row never keeps a stale highlight.
        if (position == selectedPosition) {
            layLinear.setBackgroundColor(context.getResources().getColor(R.color.custom_main));
        } else {
            layLinear.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        return convertView;
    }
}
