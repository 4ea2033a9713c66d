package com.dorberel.filters.stickers.forSnapchat.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Laid over a blurred or pixelated copy of the picture at the picture's own size, it shows the
 * sharp picture. The finger wipes the sharp picture away with a round brush, letting the effect
 * underneath show through.
 */
@SuppressLint("ViewConstructor")
public class Drewerview extends View {
    /** The brush diameter in pixels. */
    public int pointSize = 50;
    public Bitmap sourceBitmap;
    /** The sharp picture with the wiped strokes cut out of it. */
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    public float lastY;

    public Drewerview(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        // Needs a non-null bitmap. The working copy matches its size, and touches map one to one
        // onto it.
        drawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes the brush cut see-through holes instead of painting a colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A new Paint has width 0, a one-pixel hairline, so the default width is set here.
        setPointSize(pointSize);
        resetToSource();
    }

    public void setPointSize(int size) {
        pointSize = size;
        erasePaint.setStrokeWidth(size);
    }

    /** Puts the whole sharp picture back, undoing every stroke. */
    public void resetToSource() {
        // Cleared first so the copy is exact, with nothing left from earlier strokes under
        // see-through parts of the picture.
        drawBitmap.eraseColor(Color.TRANSPARENT);
        drawCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn at 0,0 unscaled, so view coordinates are bitmap pixels and the touch point needs
        // no mapping.
        canvas.drawBitmap(drawBitmap, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap alone wipes one round dot.
            drawCanvas.drawPoint(x, y, erasePaint);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A line from the last point, so a fast finger leaves no gaps between events.
            drawCanvas.drawLine(lastX, lastY, x, y, erasePaint);
        }
        // UP draws nothing but still records the point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
