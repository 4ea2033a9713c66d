package com.dorberel.filters.stickers.forSnapchat;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's MediaStore.Images.Media.getBitmap answers a blank 100x100 picture whatever the
 * uri; this reads the picked file as the platform does, so the crop screen gets the test's picture.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowPickedImage {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed after decoding; data that does not decode gives null, which is
        // passed on.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
