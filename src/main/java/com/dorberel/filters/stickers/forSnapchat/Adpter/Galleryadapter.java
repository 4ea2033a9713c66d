/*
 * Lists saved image files by path, loading each into a row icon through ImageLoader and giving the
 * row share, set-as and delete buttons. The button listeners get this adapter and the row
 * position, and reach back through the static getActivity and setWallpaperFor helpers.
 * setWallpaper decodes a file and hands it to WallpaperManager. scanMediaFile registers a file
 * with the media scanner and reports to ScanCompletedListener when done. getCount, getView and the
 * listeners all index into paths, which is their shared state.
 */
package com.dorberel.filters.stickers.forSnapchat.Adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorberel.filters.stickers.forSnapchat.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.DeleteClickListener;
import unnamed.ImageLoader;
import unnamed.ScanCompletedListener;
import unnamed.SetAsClickListener;
import unnamed.ShareClickListener;

public class Galleryadapter extends BaseAdapter {
    public static LayoutInflater inflater = null;
    public Activity activity;
    public ArrayList<String> paths = new ArrayList<>();
    public SparseBooleanArray checkedItems;

    static class ViewHolder {
        public ImageView iconView;
        public ImageView deleteButton;
        public ImageView shareButton;
        public ImageView setAsButton;

        public ViewHolder() {
        }
    }

    @SuppressLint({"WrongConstant"})
    public Galleryadapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The path count only sets the starting capacity; SparseBooleanArray grows on its own if
        // more keys are added.
        this.checkedItems = new SparseBooleanArray(this.paths.size());
    }

    // Gives the click listeners access to the hosting activity.
    public static Activity getActivity(Galleryadapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path; callers that need the file read
        // paths.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_gallary, parent, false);
            holder = new ViewHolder();

            holder.iconView = view.findViewById(R.id.imgIcon);
            holder.deleteButton = view.findViewById(R.id.imgDelete);
            holder.shareButton = view.findViewById(R.id.imgShare);
            holder.setAsButton = view.findViewById(R.id.imgSetAs);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Listeners are rebuilt on every bind because a recycled row may now show another
        // position. The old listeners would act on the file the row showed before.
        holder.shareButton.setOnClickListener(new ShareClickListener(this,position));
        holder.setAsButton.setOnClickListener(new SetAsClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // The image loads from the path string on each bind, into the icon view the recycled row
        // already had.
        ImageLoader.with(this.activity).load(this.paths.get(position)).build().into(holder.iconView);
        System.gc();
        return view;
    }

    // Lets the click listeners set the wallpaper through this adapter.
    public static void setWallpaperFor(Galleryadapter adapter, String imgName, String imgPath) {
        adapter.setWallpaper(imgName, imgPath);
    }

    @SuppressLint({"WrongConstant"})
    public final void setWallpaper(String imgName, String imgPath) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this.activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The display size is read only to size the wallpaper hint below.
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile returns null for an unreadable path; the wallpaper is then left as it is.
            Bitmap wallpaper = BitmapFactory.decodeFile(imgPath, bmOptions);
            if (wallpaper == null) {
                Toast.makeText(this.activity, "Wallpaper Not Set", Toast.LENGTH_LONG).show();
                return;
            }
            myWallpaperManager.setBitmap(wallpaper);
            // The hint is half the screen in each direction: a 1080 by 1920 display suggests 540
            // by 960. It is reached only after decoding and setBitmap succeed.
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this.activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the file at imgPath to the media index; fileName is handed to the completion
     * listener.
     */
    public void scanMediaFile(final String fileName, String imgPath) {
        // The scan runs asynchronously; when it finishes, ScanCompletedListener receives this
        // adapter and fileName.
        MediaScannerConnection.scanFile(this.activity, new String[]{imgPath}, null, new ScanCompletedListener(this, fileName));
    }
}
