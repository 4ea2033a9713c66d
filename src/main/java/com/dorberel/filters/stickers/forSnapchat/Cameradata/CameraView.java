package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.dorberel.filters.stickers.forSnapchat.View.ExifUtils;

import java.io.IOException;

/**
 * Shows the live camera picture or a still with the tilt-shift effect, drawn on the CPU: a sharp
 * horizontal band, the rest blurred, and the colours' saturation changed.
 */
public class CameraView extends View implements Camera.PreviewCallback {

    /** The still shown (null in live mode) and the still as handed in, which rotation turns. */
    public Bitmap bitmap;
    public Bitmap sourceBitmap;
    /** Band centre, -1 at the top to 1 at the bottom, and band width as a part of the height. */
    public float bandCentre;
    public float bandWidth;
    /** Blur outside the band; the radius is this part of the picture's long side over 8. */
    public float blurSize;
    /** 1 leaves the colours, 0 gives grey, 2 doubles their distance from grey. */
    public float saturation = 1;
    /** Degrees the user turned the live picture by, on top of the sensor's own turn. */
    public int displayRotation;
    /**
     * An index into Camera's list. It may grow past the camera count, and openCamera wraps it.
     */
    public int cameraId;
    public Camera camera;
    /** While a finger is on the view every draw renders afresh instead of reusing the last one. */
    public boolean flushEachPass;

    /** Where the picture was last drawn, so the overlay can put the band guide over it. */
    public RectF shown = new RectF();
    /** The latest preview frame, upright, and its size as the camera sends it. */
    public Bitmap frame;
    public int previewWidth;
    public int previewHeight;
    /**
     * Degrees from 0 to 359 that a frame is turned clockwise to stand upright, set by
     * updateCameraOrientation.
     */
    public int sensorRotation;
    /**
     * The last tilt-shifted picture; null makes the next onDraw render again.
     */
    public Bitmap rendered;
    public SurfaceTexture previewTexture;
    /**
     * Filtering smooths the bitmap when it is scaled to the view.
     */
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null bitmap returns to live mode. */
    public void setBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.bitmap = bitmap;
        requestRender();
    }

    /** Shows the video's first frame as the still. */
    public void setVideoUri(Uri uri) throws IOException {
        // If no frame can be read the still is null, which returns the view to live mode.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getContext(), uri);
        setBitmap(retriever.getFrameAtTime());
        retriever.release();
    }

    /**
     * Opens cameraId (wrapping past the last camera to the first) and starts its preview, whose
     * frames come to onPreviewFrame. Without a camera or the permission the view stays empty.
     */
    public void openCamera() {
        // Returns early when a camera is already open, so the same camera is never opened twice.
        int count = Camera.getNumberOfCameras();
        if (count == 0 || camera != null) {
            return;
        }
        // For example, cameraId 2 with 2 cameras opens camera 0.
        cameraId = cameraId % count;
        try {
            camera = Camera.open(cameraId);
            // The camera's default preview size; frames arrive at this size, unrotated.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // The frames are drawn by this view, so the preview itself goes to a texture nobody
            // shows; a camera sends no frames without some preview target.
            if (previewTexture == null) {
                // The texture is kept across closes and reused by the next camera.
                previewTexture = new SurfaceTexture(0);
            }
            camera.setPreviewTexture(previewTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
            // This needs cameraId's info, so it runs after the open succeeds.
            updateCameraOrientation();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing a half-opened camera lets a later openCamera try again; a non-null camera
            // would block it.
            closeCamera();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // The callback is removed first so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The sensor's picture must turn info.orientation degrees clockwise to stand upright on a
     * display in its natural position; a turned display takes its own turn back (a front camera
     * faces the other way, so there it adds).
     */
    public void updateCameraOrientation() {
        // getRotation gives 0 to 3, so times 90 gives degrees; for example, ROTATION_90 gives 90.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 90 * ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            sensorRotation = (info.orientation + degrees) % 360;
        } else {
            // Adding 360 keeps the result non-negative: orientation 90 with display 270 gives (90
            // - 270 + 360) % 360 = 180.
            sensorRotation = (info.orientation - degrees + 360) % 360;
        }
    }

    public void requestRender() {
        rendered = null;
        invalidate();
    }

    /**
     * For example, a sensor turn of 90 plus a user turn of 180 gives 270.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Bitmap picture = decodeNV21(data, previewWidth, previewHeight);
        int turn = (sensorRotation + displayRotation) % 360;
        if (turn != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(turn);
            // A turn of 90 or 270 swaps the frame's width and height; previewWidth and
            // previewHeight stay as the camera sends them.
            picture = Bitmap.createBitmap(picture, 0, 0, previewWidth, previewHeight, matrix, false);
        }
        frame = picture;
        requestRender();
    }

    /** The still, or else the latest frame, tilt-shifted as the fields say; null before any frame. */
    public Bitmap render() {
        // A still wins over live frames.
        Bitmap source = bitmap != null ? bitmap : frame;
        return source == null ? null : tiltShift(source);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (rendered == null || flushEachPass) {
            rendered = render();
        }
        if (rendered == null) {
            // With nothing to show, the whole view counts as the picture area, so the band guide
            // spans the view.
            shown.set(0, 0, getWidth(), getHeight());
            return;
        }
        // Fitted whole into the view, centred.
        float scale = Math.min(getWidth() / (float) rendered.getWidth(), getHeight() / (float) rendered.getHeight());
        float w = rendered.getWidth() * scale;
        float h = rendered.getHeight() * scale;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(rendered, null, shown, paint);
    }

    public Bitmap tiltShift(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] sharp = new int[w * h];
        source.getPixels(sharp, 0, w, 0, 0, w, h);
        // For example, blurSize 0.25 on an 800x600 picture gives round(0.25 * 800 / 8) = 25
        // pixels.
        int radius = Math.round(blurSize * Math.max(w, h) / 8);
        // A radius of 0 skips the blur, so the blurred pixels are the sharp ones.
        int[] blurred = sharp;
        if (radius > 0) {
            // One box blur along the rows, then one along the columns.
            int[] rows = new int[w * h];
            blurred = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Each row starts at y*w and steps by 1; each column starts at x and steps by w.
                ExifUtils.boxLine(sharp, rows, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                ExifUtils.boxLine(rows, blurred, x, w, h, radius);
            }
        }

        // For example, bandCentre 0 and bandWidth 0.2 with h 600 give centre 300 and half 60.
        float centre = (bandCentre + 1) / 2 * h;
        float half = bandWidth * h / 2;
        // Beyond the band the blur grows over another half band, so the band has soft edges.
        float fade = Math.max(half, 1);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            // t is 0 inside the band, 1 past the fade, and linear in between. With centre 300 and
            // half 60, a row about 90 pixels from the centre gets about 0.5.
            float t = Math.min(Math.max((Math.abs(y + 0.5f - centre) - half) / fade, 0), 1);
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // The source alpha is dropped, and every output pixel is opaque.
                int r = mix((sharp[i] >> 16) & 255, (blurred[i] >> 16) & 255, t);
                int g = mix((sharp[i] >> 8) & 255, (blurred[i] >> 8) & 255, t);
                int b = mix(sharp[i] & 255, blurred[i] & 255, t);
                // Saturation moves each colour away from or towards the grey of the same
                // luminance, with the weights ColorMatrix.setSaturation uses.
                float grey = 0.213f * r + 0.715f * g + 0.072f * b;
                // The weights sum to 1, so saturation 1 gives r, g and b back. clamp holds each
                // channel to 0..255 when saturation pushes it past.
                out[i] = 0xff000000 | (clamp(grey + (r - grey) * saturation) << 16)
                        | (clamp(grey + (g - grey) * saturation) << 8) | clamp(grey + (b - grey) * saturation);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** NV21 (the preview's default format): a full-size luma plane, then V,U pairs for 2x2 blocks. */
    public static Bitmap decodeNV21(byte[] data, int w, int h) {
        // data must hold at least w*h*3/2 bytes for even w and h.
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            // The chroma row shared by luma rows y and y+1 starts after the w*h luma bytes; for
            // example, with w 4 and h 2 it starts at byte 8.
            int uv = w * h + (y >> 1) * w;
            for (int x = 0; x < w; x++) {
                // BT.601 video range, in fixed point with 10 fraction bits.
                int lum = Math.max((data[y * w + x] & 255) - 16, 0) * 1192;
                // x & ~1 picks the even column, so columns 4 and 5 share one pair, with V first.
                int v = (data[uv + (x & ~1)] & 255) - 128;
                int u = (data[uv + (x & ~1) + 1] & 255) - 128;
                argb[y * w + x] = 0xff000000 | (clamp((lum + 1634 * v) >> 10) << 16)
                        | (clamp((lum - 833 * v - 400 * u) >> 10) << 8) | clamp((lum + 2066 * u) >> 10);
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    public static int mix(int sharp, int blurred, float t) {
        // t 0 gives sharp and t 1 gives blurred; for example, 100 and 200 at t 0.25 give 125.
        return Math.round(sharp + (blurred - sharp) * t);
    }

    public static int clamp(float value) {
        // Rounds, then limits: -3.2 becomes 0 and 255.6 becomes 255.
        return Math.min(Math.max(Math.round(value), 0), 255);
    }
}
