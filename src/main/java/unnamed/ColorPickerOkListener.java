package unnamed;

import android.content.DialogInterface;

import com.dorberel.filters.stickers.forSnapchat.Activity.TextActivity;

/** The OK button of TextActivity's colour picker: the chosen colour goes on the preview text. */
public class ColorPickerOkListener implements ColorPickerBuilder.OnColorPickedListener {
    public final TextActivity activity;

    public ColorPickerOkListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(DialogInterface dialog, int color) {
        // This repeats what ColorChangedListener does on each change, so pickerColor and the
        // preview end on the colour confirmed here.
        activity.pickerColor = color;
        // A gradient shader would paint over the text colour, so it is taken off first.
        TextActivity.previewText.getPaint().setShader(null);
        TextActivity.previewText.setTextColor(color);
    }
}
