package com.dorberel.filters.stickers.forSnapchat.TextMatiral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Makes gradients of random colours spanning a box of the given size. The context is not used:
 * TextActivity hands over a field that is never set.
 */
public class GradientManager {

    /**
     * size is read on every call, so changes to this Point show up in the next gradient.
     */
    public Point size;
    public Random random = new Random();

    public GradientManager(Context context, Point size) {
        this.size = size;
    }

    public final int[] getRandomColors() {
        // Two or three colours, each channel 0..255; Color.rgb always makes them fully opaque.
        int[] colors = new int[2 + random.nextInt(2)];
        for (int i = 0; i < colors.length; i++)
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        return colors;
    }

    public Shader getRandomLinearGradient() {
        // A diagonal or a straight run, picked at random.
        boolean diagonal = random.nextBoolean();
        // MIRROR runs the colours back past the end point rather than jumping to the first colour
        // again.
        return new LinearGradient(0, 0, size.x, diagonal ? size.y : 0, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // A radius of 0 throws, and a preview not laid out yet is 0 by 0.
        float radius = Math.max(1, Math.max(size.x, size.y) / 2f);
        return new RadialGradient(size.x / 2f, size.y / 2f, radius, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        // With null positions the colours are spread evenly around the centre.
        return new SweepGradient(size.x / 2f, size.y / 2f, getRandomColors(), null);
    }
}
