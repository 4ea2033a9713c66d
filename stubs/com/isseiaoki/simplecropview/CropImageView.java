// Stand-in for SimpleCropView's CropImageView: shows a picture with a centred crop frame of the chosen shape, turns it, and cuts the frame out.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The frame stays where updateFrame puts it, since this class has no touch handling, while
 * SimpleCropView lets the user drag and resize the frame by its handles.
 */
public class CropImageView extends ImageView {

    /** Each mode's frame ratio; 0:0 means the whole picture. */
    public enum CropMode {
        FREE(0, 0), FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3),
        RATIO_9_16(9, 16), RATIO_16_9(16, 9), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        public final int ratioX, ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public Bitmap bitmap;
    /** null after setCustomRatio, which belongs to no named mode. */
    public CropMode cropMode = CropMode.FREE;
    public int ratioX, ratioY;
    /** The crop frame in the picture's own pixels. */
    public Rect frame = new Rect();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        updateFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        ratioX = mode.ratioX;
        ratioY = mode.ratioY;
        updateFrame();
    }

    public void setCustomRatio(int x, int y) {
        // A custom ratio is marked with null because this CropMode lacks the library's CUSTOM
        // value, which setCustomRatio sets there.
        cropMode = null;
        ratioX = x;
        ratioY = y;
        updateFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The largest frame of the ratio that fits the picture, centred. */
    public void updateFrame() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if ((long) w * ratioY > (long) h * ratioX) {
                w = Math.max(1, h * ratioX / ratioY);
            } else {
                h = Math.max(1, w * ratioY / ratioX);
            }
        }
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        invalidate();
    }

    public boolean isCircle() {
        return cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        // Only the disc keeps its pixels; the corners stay transparent.
        Bitmap circle = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, frame.width(), frame.height()), mask);
        mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, mask);
        return circle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getDrawable() == null) {
            return;
        }
        // The frame is kept in picture pixels; map it the way the picture itself is drawn.
        Matrix matrix = new Matrix(getImageMatrix());
        float density = (float) getDrawable().getIntrinsicWidth() / bitmap.getWidth();
        matrix.preScale(density, density);
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF(frame);
        matrix.mapRect(image);
        matrix.mapRect(shown);

        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (isCircle()) {
            outside.addOval(shown, Path.Direction.CW);
        } else {
            outside.addRect(shown, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);

        // Only the outline is drawn here; SimpleCropView also draws handles on the frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        if (isCircle()) {
            canvas.drawOval(shown, paint);
        } else {
            canvas.drawRect(shown, paint);
        }
    }
}
