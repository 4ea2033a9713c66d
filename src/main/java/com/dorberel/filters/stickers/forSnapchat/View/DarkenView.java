package com.dorberel.filters.stickers.forSnapchat.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the picture with a mask layer of the picture's own size drawn over it. Finger strokes
 * paint the paint colour into the mask or erase it, so a see-through colour lightens or darkens
 * where the finger ran, and a capture of the screen bakes the mask in.
 */
public class DarkenView extends ImageView {
    public Bitmap bitmap;
    public Bitmap mask;
    public Canvas maskCanvas;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public boolean isTouchAllow;
    /** The brush width in screen pixels, whatever the picture's size. */
    public float brushSize = 40.0f;

    public DarkenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Strokes paint rather than erase until useClearMode is called.
        useSrcMode();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    public void setIsTouchAllow(boolean allow) {
        isTouchAllow = allow;
    }

    /** Starts an empty, fully transparent mask over the picture. */
    public void applyMask() {
        // Needs setImageBitmap first, since the size comes from bitmap. Calling again throws away
        // every stroke so far.
        mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mask);
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    // SRC writes the colour as it is, so going over a spot again does not pile the colour up
    public void useSrcMode() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public void useClearMode() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until touch is allowed and a mask exists, touches go to the plain ImageView.
        if (!isTouchAllow || mask == null) {
            return super.onTouchEvent(event);
        }
        // The mask is in picture pixels, so the finger's point goes back through the image matrix
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // Padding comes off first, as the image matrix places the picture inside the padding, the
        // same way onDraw does.
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(point[0], point[1]);
                // A bare touch still leaves a dot
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(point[0], point[1]);
                break;
            // Other actions, such as a cancel, draw nothing but are still taken.
            default:
                return true;
        }
        // The width goes through the same inverse. With the picture shown at half size, the 40
        // screen pixels become an 80 pixel stroke in the mask.
        paint.setStrokeWidth(inverse.mapRadius(brushSize));
        // The whole path since the finger went down is drawn again on each event.
        maskCanvas.drawPath(path, paint);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null) {
            canvas.save();
            // Padding and image matrix as for the picture, so each mask pixel lands on its picture
            // pixel.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            canvas.concat(getImageMatrix());
            canvas.drawBitmap(mask, 0, 0, null);
            canvas.restore();
        }
    }
}
