package com.dorberel.filters.stickers.forSnapchat.TextMatiral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.R;

/**
 * A movable sticker: its content sits inside a border, with a delete control on the top-left
 * corner and a handle on the bottom-right corner that scales and rotates it about its centre.
 * Dragging the content moves the sticker; a tap on it is a click.
 */
public abstract class DemoStickerView extends FrameLayout {

    public interface OnTouchSticker {
        void onStickerTouched();
    }

    /**
     * For example, density 2 gives 60-pixel controls and minSize 120.
     */
    public static final int BUTTON_SIZE_DP = 30;

    public View mainView;
    public ImageView deleteIcon, scaleIcon;
    public OnTouchSticker onTouchSticker;
    public boolean controlsHidden;
    public int buttonSize, minSize;
    public Paint borderPaint = new Paint();

    // Where the current gesture started: finger and sticker state at ACTION_DOWN.
    public float downX, downY, downTranslationX, downTranslationY, downDistance, downAngle, downRotation;
    public float centerX, centerY;
    public int downWidth, downHeight;
    public boolean moved;

    /**
     * getMainView runs inside this constructor, before any subclass field initialiser, so it must
     * not rely on the subclass's fields.
     */
    public DemoStickerView(Context context, OnTouchSticker onTouchSticker) {
        super(context);
        this.onTouchSticker = onTouchSticker;
        buttonSize = (int) (BUTTON_SIZE_DP * getResources().getDisplayMetrics().density);
        // No side shrinks below two controls, so both corner controls fit without overlapping.
        minSize = buttonSize * 2;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);

        // The content is inset by half a control so the controls can sit on its corners.
        mainView = getMainView();
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.setMargins(buttonSize / 2, buttonSize / 2, buttonSize / 2, buttonSize / 2);
        addView(mainView, contentParams);
        mainView.setOnTouchListener(new MoveTouchListener());

        // Controls are added after the content, so they draw and take touches above it.
        deleteIcon = addControl(R.drawable.sticker_delete, Gravity.TOP | Gravity.START);
        deleteIcon.setOnClickListener(new DeleteClickListener());
        scaleIcon = addControl(R.drawable.sticker_scale, Gravity.BOTTOM | Gravity.END);
        scaleIcon.setOnTouchListener(new ScaleTouchListener());

        // Starts as a square twice minSize on each side, centred, until setContentSize runs.
        setLayoutParams(new LayoutParams(minSize * 2, minSize * 2, Gravity.CENTER));
    }

    /** The view that shows the sticker's content. */
    public abstract View getMainView();

    public final ImageView addControl(int resId, int gravity) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(resId);
        control.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(control, new LayoutParams(buttonSize, buttonSize, gravity));
        return control;
    }

    /**
     * Sizes the sticker so its content is width by height, shrunk to fit the screen when it is
     * larger, since a sticker wider than the picture could not be grabbed by its handle.
     */
    public final void setContentSize(int width, int height) {
        // For example, a 1080-pixel screen with 60-pixel controls gives 1020, so 2040x1000 content
        // becomes 1020x500.
        int screenWidth = getResources().getDisplayMetrics().widthPixels - buttonSize;
        if (width > screenWidth) {
            height = height * screenWidth / width;
            width = screenWidth;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = Math.max(minSize, width + buttonSize);
        params.height = Math.max(minSize, height + buttonSize);
        setLayoutParams(params);
    }

    public void setControlItemsHidden(boolean hidden) {
        controlsHidden = hidden;
        // Hidden controls take no touches.
        deleteIcon.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        scaleIcon.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn under the controls, around the content.
        if (!controlsHidden) {
            float inset = buttonSize / 2f;
            // The inset matches the content's margin, so the border runs through the controls'
            // centres.
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
        // The border is drawn before super, so the children draw over it.
        super.dispatchDraw(canvas);
    }

    /** Remembers the finger and the sticker's size, turn and place when a gesture starts. */
    public final void startGesture(MotionEvent event) {
        // Raw screen coordinates, because the sticker moves and turns under the finger.
        downX = event.getRawX();
        downY = event.getRawY();
        downTranslationX = getTranslationX();
        downTranslationY = getTranslationY();
        downWidth = getWidth();
        downHeight = getHeight();
        downRotation = getRotation();
        // The centre is taken from the untransformed box, since rotation turns about it.
        View parent = (View) getParent();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // getX includes the translation; adding the parent's screen position gives the centre on
        // screen.
        centerX = location[0] + getX() + getWidth() / 2f;
        centerY = location[1] + getY() + getHeight() / 2f;
        downDistance = (float) Math.hypot(downX - centerX, downY - centerY);
        // Measured from the centre: a finger straight to the right is 0 degrees, straight below is
        // 90, because screen y grows downward.
        downAngle = (float) Math.toDegrees(Math.atan2(downY - centerY, downX - centerX));
        moved = false;
    }

    class MoveTouchListener implements OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startGesture(event);
                    if (onTouchSticker != null)
                        onTouchSticker.onStickerTouched();
                    // The touched sticker is raised above its siblings.
                    bringToFront();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Offsets count from ACTION_DOWN, so no drift builds up; with 60-pixel
                    // controls a tap may wander 15 pixels.
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // A few pixels of jitter still count as a tap.
                    if (Math.abs(dx) > buttonSize / 4f || Math.abs(dy) > buttonSize / 4f)
                        moved = true;
                    setTranslationX(downTranslationX + dx);
                    setTranslationY(downTranslationY + dy);
                    return true;
                case MotionEvent.ACTION_UP:
                    // A click happens only for a tap, never after a drag.
                    if (!moved)
                        performClick();
                    return true;
            }
            return false;
        }
    }

    class ScaleTouchListener implements OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startGesture(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // The size follows the finger's distance from the centre, the turn its angle.
                    float scale = downDistance == 0 ? 1 : (float) Math.hypot(x - centerX, y - centerY) / downDistance;
                    // A downDistance of 0 keeps scale 1 instead of dividing by zero; twice the
                    // starting distance doubles both sides.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Scaled from the size at the gesture's start, so moves do not compound.
                    params.width = Math.max(minSize, (int) (downWidth * scale));
                    params.height = Math.max(minSize, (int) (downHeight * scale));
                    setLayoutParams(params);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    // For example, a start turn of 10 with the finger angle going from 30 to 75
                    // gives 55 degrees.
                    setRotation(downRotation + angle - downAngle);
                    return true;
            }
            return false;
        }
    }

    class DeleteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Removes the sticker only while it is still attached.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null)
                parent.removeView(DemoStickerView.this);
        }
    }
}
