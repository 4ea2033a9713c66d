package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorberel.filters.stickers.forSnapchat.Activity.TextActivity;

/** The OK button of TextActivity's gradient hint: it only closes the hint. */
public class GradientHintOkListener implements DialogInterface.OnClickListener {
    public final TextActivity activity;
    public final AlertDialog dialog;

    public GradientHintOkListener(TextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * This closes the dialog given at construction; the one passed in as d is not touched.
     */
    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
