// Stand-in for a colour-picker library's dialog builder: a dialog with a colour field and a row of swatches that reports the chosen colour.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builds an AlertDialog with a colour preview, an optional hex field and a row of density hues
 * plus white and black. A swatch tap writes its hex into the field, and the field's watcher parses
 * it and calls select. select updates the preview and the change listener. The positive button
 * reports the last selected colour.
 */
public class ColorPickerBuilder {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public interface OnColorPickedListener {
        void onColorPicked(DialogInterface dialog, int color);
    }

    public Context context;
    public int selectedColor = Color.WHITE;
    public PickerIconType.WheelType wheelType = PickerIconType.WheelType.FLOWER;
    public int density = 8;
    public boolean showColorEdit;
    public int colorEditTextColor = Color.BLACK;
    public OnColorChangedListener onColorChangedListener;
    public CharSequence positiveText, negativeText;
    public OnColorPickedListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public View preview;
    public EditText colorEdit;

    public ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerBuilder wheelType(PickerIconType.WheelType type) {
        wheelType = type;
        return this;
    }

    /** How many hues the swatch row offers. */
    public ColorPickerBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(CharSequence text, OnColorPickedListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * dp);
        layout.setPadding(pad, pad, pad, pad);

        preview = new View(context);
        preview.setBackgroundColor(selectedColor);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * dp)));

        colorEdit = new EditText(context);
        colorEdit.setSingleLine(true);
        colorEdit.setTextColor(colorEditTextColor);
        colorEdit.setText(toHex(selectedColor));
        colorEdit.addTextChangedListener(new ColorEditWatcher());
        colorEdit.setVisibility(showColorEdit ? View.VISIBLE : View.GONE);
        layout.addView(colorEdit);

        // Evenly spaced full hues, then white and black, as round swatches.
        LinearLayout swatches = new LinearLayout(context);
        for (int i = 0; i <= density + 1; i++) {
            int color = i == density ? Color.WHITE : i == density + 1 ? Color.BLACK
                    : Color.HSVToColor(new float[]{360f * i / density, 1, 1});
            View swatch = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            circle.setStroke(1, Color.GRAY);
            swatch.setBackground(circle);
            swatch.setOnClickListener(new SwatchClickListener(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (28 * dp), 1);
            params.setMargins(2, 2, 2, 2);
            swatches.addView(swatch, params);
        }
        layout.addView(swatches);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveListener != null)
                    positiveListener.onColorPicked(dialog, selectedColor);
            }
        });
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }

    public static String toHex(int color) {
        return String.format("#%08X", color);
    }

    public final void select(int color) {
        selectedColor = color;
        preview.setBackgroundColor(color);
        if (onColorChangedListener != null)
            onColorChangedListener.onColorChanged(color);
    }

    class SwatchClickListener implements View.OnClickListener {
        public final int color;

        SwatchClickListener(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            // The field's watcher then selects the colour.
            colorEdit.setText(toHex(color));
        }
    }

    class ColorEditWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Half-typed or unknown colours are ignored until they parse.
            try {
                select(Color.parseColor(s.toString().trim()));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                // not a colour yet
            }
        }
    }
}
