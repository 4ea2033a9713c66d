package unnamed;

import com.dorberel.filters.stickers.forSnapchat.Activity.TextActivity;

/** Shows each colour picked in TextActivity's colour picker on the preview text as it changes. */
public class ColorChangedListener implements ColorPickerBuilder.OnColorChangedListener {
    public final TextActivity activity;

    public ColorChangedListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        // This runs on every change, so pickerColor holds the last colour touched even if the
        // picker is then cancelled.
        activity.pickerColor = color;
        // A gradient shader would paint over the text colour, so it is taken off first.
        TextActivity.previewText.getPaint().setShader(null);
        // previewText is static on TextActivity, so no instance is needed to reach it.
        TextActivity.previewText.setTextColor(color);
    }
}
