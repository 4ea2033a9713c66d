// Stand-in for the Android design library's Snackbar: a bar with the message in a TextView
// (id snackbar_text) laid at the bottom of the screen, taken away after its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.R;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final FrameLayout bar;
    public final ViewGroup screen;
    public final int duration;

    public Snackbar(View view, CharSequence text, int duration) {
        this.screen = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        this.duration = duration;
        bar = new FrameLayout(view.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(view.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setPadding(24, 24, 24, 24);
        bar.addView(textView);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public View getView() {
        return bar;
    }

    public void show() {
        screen.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration but LENGTH_LONG hides after 1.5 s; the library keeps an indefinite bar.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                screen.removeView(bar);
            }
        }, duration == LENGTH_LONG ? 2750 : 1500);
    }
}
