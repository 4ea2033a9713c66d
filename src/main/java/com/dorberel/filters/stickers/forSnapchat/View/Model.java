package com.dorberel.filters.stickers.forSnapchat.View;

/**
 * One entry of the colour temperature table: the channel levels, 0..255, that the picture's
 * red, green and blue are scaled to.
 */
public class Model {
    /**
     * Stored as given, with no clamping to 0..255.
     */
    public int red;
    public int green;
    public int blue;

    public Model(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
