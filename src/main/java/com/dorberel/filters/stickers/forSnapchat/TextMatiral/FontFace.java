/*
 * Loads the bundled fonts from the app's assets folder as Android Typeface objects, one static
 * method per file under "font/". Each method only forwards the Context's AssetManager and a fixed
 * path to Typeface.createFromAsset, so no instance is needed and nothing is stored or cached in
 * this class. Callers pick a font by calling the matching method, for example when filling the
 * list that FontList_Adapter shows.
 */
package com.dorberel.filters.stickers.forSnapchat.TextMatiral;

import android.content.Context;
import android.graphics.Typeface;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FontFace {

    // Asset paths are matched exactly, so the name and its extension must match the file in the
    // assets folder character for character.
    public static Typeface getTypefaceF2(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f2.ttf");
    }

    public static Typeface getTypefaceF3(Context context) {
        // This one and several others use the upper-case ".TTF" extension while others use ".ttf",
        // so each string must keep the case of its own file name.
        return Typeface.createFromAsset(context.getAssets(), "font/f3.TTF");
    }

    public static Typeface getTypefaceF4(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f4.TTF");
    }

    // Every method needs a Context only for getAssets(), so an Activity or the application Context
    // both work.
    public static Typeface getTypefaceF5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f5.ttf");
    }

    public static Typeface getTypefaceF6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f6.ttf");
    }

    public static Typeface getTypefaceF7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f7.ttf");
    }

    public static Typeface getTypefaceF8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f8.ttf");
    }

    public static Typeface getTypefaceF9(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f9.TTF");
    }

    public static Typeface getTypefaceF10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f10.TTF");
    }

    public static Typeface getTypefaceF11(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f11.ttf");
    }

    // The numbering jumps from F11 to F16, and F21 and F29 are also absent, so the suffixes cannot
    // be produced by counting through a range.
    public static Typeface getTypefaceF16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f16.ttf");
    }

    public static Typeface getTypefaceF17(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f17.TTF");
    }

    public static Typeface getTypefaceF18(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f18.TTF");
    }

    public static Typeface getTypefaceF19(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f19.TTF");
    }

    // The only ".otf" path in the set; createFromAsset is given the same kind of call as for the
    // TrueType files.
    public static Typeface getTypefaceF20(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f20.otf");
    }

    public static Typeface getTypefaceF22(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f22.TTF");
    }

    public static Typeface getTypefaceF23(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f23.ttf");
    }

    public static Typeface getTypefaceF24(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f24.TTF");
    }

    public static Typeface getTypefaceF25(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f25.ttf");
    }

    public static Typeface getTypefaceF26(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f26.TTF");
    }

    public static Typeface getTypefaceF27(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f27.TTF");
    }

    public static Typeface getTypefaceF28(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f28.TTF");
    }

    // Each call builds its Typeface from the asset again, so a caller that needs the same font
    // repeatedly has to hold on to the returned object itself.
    public static Typeface getTypefaceF30(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f30.TTF");
    }

    public static Typeface getTypefaceF31(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f31.TTF");
    }

    public static Typeface getTypefaceF32(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f32.TTF");
    }

    public static Typeface getTypefaceF33(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f33.ttf");
    }

    public static Typeface getTypefaceF34(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f34.ttf");
    }

    public static Typeface getTypefaceF35(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f35.ttf");
    }

    public static Typeface getTypefaceF36(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f36.ttf");
    }

    public static Typeface getTypefaceF37(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f37.ttf");
    }

    public static Typeface getTypefaceF38(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f38.ttf");
    }

    // The last method follows the same pattern, with the ".TTF" extension.
    public static Typeface getTypefaceF39(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f39.TTF");
    }
}
