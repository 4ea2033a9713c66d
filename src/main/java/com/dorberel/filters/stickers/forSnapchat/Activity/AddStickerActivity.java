/*
 * Builds six sticker models, all unmarked, and shows them in a grid through StickerAdpter, which
 * gets the same list. A tap flips one model's selected flag and redraws the grid. Done copies the
 * marked models into the static StickerCategory.selectedStickers list, sets RESULT_OK and closes.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.Adpter.StickerAdpter;
import com.dorberel.filters.stickers.forSnapchat.R;

import java.util.ArrayList;

/**
 * The sticker picker: a tap marks or unmarks a sticker, and done hands the marked ones back
 * through StickerCategory.selectedStickers.
 */
public class AddStickerActivity extends AppCompatActivity implements View.OnClickListener {

    public GridView stickerGrid;
    public ImageView doneButton;
    /**
     * A raw list of StickeModel items, so each read is cast. The adapter holds this same list, so
     * flipping a model's flag changes what the grid draws.
     */
    public ArrayList stickerModels;
    public StickerAdpter stickerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);
        // This must run before the adapter is built, or the adapter would get a null list.
        loadStickers();
        stickerGrid = findViewById(R.id.addsticker_Grid);
        stickerAdapter = new StickerAdpter(this, stickerModels);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new StickerItemClickListener());
        doneButton = findViewById(R.id.addsticker_Done);
        doneButton.setOnClickListener(this);
    }

    public final void loadStickers() {
        stickerModels = new ArrayList();
        stickerModels.add(new StickeModel(R.drawable.sticker_1, false));
        stickerModels.add(new StickeModel(R.drawable.sticker_2, false));
        stickerModels.add(new StickeModel(R.drawable.sticker_3, false));
        stickerModels.add(new StickeModel(R.drawable.sticker_4, false));
        stickerModels.add(new StickeModel(R.drawable.sticker_5, false));
        stickerModels.add(new StickeModel(R.drawable.sticker_6, false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addsticker_Done) {
            // Marked models are appended in grid order. Nothing here clears the shared list first.
            for (int i = 0; i < stickerModels.size(); i++) {
                if (((StickeModel) stickerModels.get(i)).getSelected())
                    StickerCategory.selectedStickers.add(stickerModels.get(i));
            }
            // Leaving with the back key skips this, so the caller gets the default cancelled
            // result and nothing is appended.
            setResult(RESULT_OK);
            finish();
        }
    }

    class StickerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes stickerModels directly, which holds because the grid's adapter
            // is built on this same list.
            StickeModel model = (StickeModel) stickerModels.get(position);
            model.setSelected(!model.getSelected());
            // Redraws the cells so the new mark shows.
            stickerAdapter.notifyDataSetChanged();
        }
    }
}
