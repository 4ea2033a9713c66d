package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The band guide over the camera view: the sharp band lightly filled, with a line at each edge.
 */
public class OverlayView extends View {

    public Paint paint = new Paint();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraView view = CameraActivity.cameraView;
        // Nothing is drawn until the camera view exists.
        if (view == null) {
            return;
        }
        // The band as CameraView.tiltShift places it, over the part of the view the picture fills.
        RectF area = view.shown;
        // For example, shown.top 100, height 400 and bandCentre 0 give a centre at 300.
        float centre = area.top + (view.bandCentre + 1) / 2 * area.height();
        float half = view.bandWidth * area.height() / 2;
        // Alpha 60 out of 255 gives the light fill. The same paint is reused, so it goes back to
        // 255 for the lines.
        paint.setAlpha(60);
        canvas.drawRect(area.left, centre - half, area.right, centre + half, paint);
        paint.setAlpha(255);
        canvas.drawLine(area.left, centre - half, area.right, centre - half, paint);
        canvas.drawLine(area.left, centre + half, area.right, centre + half, paint);
    }
}
