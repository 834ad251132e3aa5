/*
 * Picasso transformation that blurs a bitmap with three box-blur passes, each horizontal then
 * vertical, over an int pixel array, optionally after shrinking each side to a quarter. It writes
 * the result into a new ARGB_8888 bitmap and recycles the inputs, because it returns a different
 * bitmap.
 */
package com.brivivel.android.app.transformation;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {

    private static final int RADIUS = 8;
    private static final int SCALE_DOWN = 4;

    private final boolean scaleDown;

    public BlurTransformation(boolean scaleDown) {
        this.scaleDown = scaleDown;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap scaled = source;
        // Scaling happens only when both sides exceed 4, so each divided side stays at least 1.
        // For example 400x300 becomes 100x75, and the output keeps that smaller size.
        if (scaleDown && width > SCALE_DOWN && height > SCALE_DOWN) {
            scaled = Bitmap.createScaledBitmap(source, width / SCALE_DOWN, height / SCALE_DOWN, true);
        }
        int w = scaled.getWidth();
        int h = scaled.getHeight();
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each pass blurs rows from pixels into buffer and columns from buffer back into pixels,
        // so pixels holds the result after every pass; repeating box blurs approximates a
        // Gaussian.
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, w, h, RADIUS);
            boxBlurVertical(buffer, pixels, w, h, RADIUS);
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        // The scaled copy is freed only when it is a separate bitmap from source.
        if (scaled != source) {
            scaled.recycle();
        }
        source.recycle();
        return output;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int radius) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped to the row, so with radius 8 the pixel at x=0 averages 9
                // pixels while interior pixels average 17.
                for (int i = Math.max(0, x - radius); i <= Math.min(w - 1, x + radius); i++) {
                    int c = in[row + i];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Each channel is summed and averaged separately, then repacked into ARGB order.
                out[row + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int radius) {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int i = Math.max(0, y - radius); i <= Math.min(h - 1, y + radius); i++) {
                    int c = in[i * w + x];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                out[y * w + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * The key includes scaleDown so that Picasso caches the two variants separately.
     */
    @Override
    public String key() {
        return "blur(scaleDown=" + scaleDown + ")";
    }
}
