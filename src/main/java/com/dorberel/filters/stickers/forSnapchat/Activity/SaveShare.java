package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import unnamed.ImageLoader;

/**
 * Shown after the editor saves: the saved picture (Glob.savedPath), a share button and a way back
 * to the start screen.
 */
public class SaveShare extends AppCompatActivity implements View.OnClickListener, MediaScannerConnection.OnScanCompletedListener {
    public ImageView savedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        savedImage = findViewById(R.id.iv_SavedImage);
        ImageLoader.with(this).load(Glob.savedPath).into(savedImage);
        findViewById(R.id.btn_Share).setOnClickListener(this);
        findViewById(R.id.btn_Home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Share:
                // Other apps are handed a content uri, which the media scanner gives back for the
                // file; a file uri would be refused when it leaves the app.
                MediaScannerConnection.scanFile(this, new String[]{Glob.savedPath}, new String[]{"image/jpeg"}, this);
                break;
            case R.id.btn_Home:
                Intent intent = new Intent(this, StartActivity.class);
                // If StartActivity is already in the stack, the screens above it close and it
                // comes forward, so Back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * uri is null when the scanner could not add the file.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The grant lets the receiving app read the content uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_image)));
    }
}
