package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.Adpter.Galleryadapter;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The album: the JPEGs the editor saved into the Glob.folderName folder, newest first, each row with
 * share, set-as-wallpaper and delete.
 */
public class MyCreation extends AppCompatActivity {
    public ListView listView;
    public TextView emptyText;
    /**
     * Absolute paths, kept in the sorted newest-first order.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public Galleryadapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        listView = findViewById(R.id.lv_Creation);
        emptyText = findViewById(R.id.tv_NoCreation);
        // The list shows the message itself whenever it has no rows, also after the last delete.
        listView.setEmptyView(emptyText);
        // Paths must be loaded before the adapter is built, because it is handed this list.
        loadCreations();
        adapter = new Galleryadapter(this, paths);
        listView.setAdapter(adapter);
    }

    public final void loadCreations() {
        File[] files = new File(Environment.getExternalStorageDirectory(), Glob.folderName).listFiles();
        if (files == null) {
            // Nothing has been saved yet, so the folder does not exist.
            return;
        }
        // Sorts by modification time, newest first. The sort is stable, so files with equal times
        // keep the order listFiles gave them.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Lower-casing lets names such as ".JPG" or ".Jpeg" match too.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpeg") || name.endsWith(".jpg")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
