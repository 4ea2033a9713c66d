package com.dorberel.filters.stickers.forSnapchat.TextMatiral;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** A sticker whose content is an image, sized to the image when it is set. */
public class StickerImageView extends DemoStickerView {

    // No initializer: getMainView runs from the super constructor, before field initializers.
    public ImageView imageView;

    public StickerImageView(Context context, OnTouchSticker onTouchSticker) {
        super(context, onTouchSticker);
    }

    @Override
    public View getMainView() {
        // The null check hands back the same view on every later call.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // FIT_CENTER keeps the image's aspect ratio inside whatever box the sticker gives it.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Resizing comes after the image is set, because fitToImage reads the drawable just put
        // in.
        imageView.setImageBitmap(bitmap);
        fitToImage();
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
        fitToImage();
    }

    public final void fitToImage() {
        // A null bitmap (a text capture with nothing drawn) leaves the default size.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null)
            setContentSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
