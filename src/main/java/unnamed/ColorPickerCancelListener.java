package unnamed;

import android.content.DialogInterface;

import com.dorberel.filters.stickers.forSnapchat.Activity.TextActivity;

/** The cancel button of TextActivity's colour picker: it closes the picker. */
public class ColorPickerCancelListener implements DialogInterface.OnClickListener {
    public final TextActivity activity;

    public ColorPickerCancelListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only closes the dialog. Colours shown by ColorChangedListener while picking stay on
        // the preview.
        dialog.dismiss();
    }
}
