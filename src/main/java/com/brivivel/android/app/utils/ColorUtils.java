/*
 * Static color helpers: darken a color through its HSV value, set alpha, parse
 * "#RRGGBB"/"#AARRGGBB" strings, and judge whether a color or bitmap is dark. Bitmap darkness
 * flows from the region overload to the whole-bitmap overload to the point overload. The point
 * overload builds a three-color Palette and averages swatch luminance weighted by population. When
 * the palette yields no swatch, it falls back to the luminance of one pixel.
 */
package com.brivivel.android.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.palette.graphics.Palette;

import java.util.List;

public final class ColorUtils {

    public static int darkerColor(int color) {
        // Keeps 80% of the HSV value, so a color with value 1.0 comes back with value 0.8 and
        // unchanged hue and saturation.
        return dimmedColor(color, 0.2f);
    }

    public static int dimmedColor(int color, float percent) {
        if (percent < 0 && percent > 1)
            throw new IllegalArgumentException("Percent value has to be in bounds [0;1]");

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only brightness is scaled: percent 0.25 turns value 0.8 into 0.6, while hue and
        // saturation stay as they were.
        hsv[2] *= (1 - percent);

        return Color.HSVToColor(hsv);
    }

    public static boolean isDark(Bitmap bitmap, Rect region) {
        // Left and top are clamped to the last pixel and width and height to what remains, so the
        // crop stays inside the bitmap. For a 100-pixel-wide bitmap with region.left 90 and width
        // 30, the crop width is min(30, 10) = 10.
        int left = Math.min(bitmap.getWidth() - 1, region.left);
        int top = Math.min(bitmap.getHeight() - 1, region.top);
        return isDark(Bitmap.createBitmap(bitmap,
                        left,
                        top,
                        Math.min(region.width(), bitmap.getWidth() - left),
                        Math.min(region.height(), bitmap.getHeight() - top)
        ));
    }

    public static boolean isDark(Bitmap bitmap) {
        return isDark(bitmap, new Point(bitmap.getWidth()/2, bitmap.getHeight()/2));
    }

    public static boolean isDark(Bitmap bitmap, Point pixel) {
        // At most three swatches keep palette generation cheap; their population-weighted
        // luminance decides the result.
        Palette palette = Palette.from(bitmap).maximumColorCount(3).generate();
        if (palette.getSwatches().size() > 0) {
            return isDark(palette);
        } else {
            // The sample point is clamped to the last row and column, so an out-of-range point
            // reads an edge pixel instead of throwing.
            return isDark(bitmap.getPixel(Math.min(pixel.x, bitmap.getWidth() - 1), Math.min(pixel.y, bitmap.getHeight() - 1)));
        }
    }

    private static boolean isDark(Palette palette) {
        if (palette == null) {
            return false;
        }

        final List<Palette.Swatch> swatches = palette.getSwatches();
        final double[] luminances = new double[swatches.size()];

        final int[] weights = new int[swatches.size()];
        double mean = 0;
        // The sum starts at 1, so the weighted mean's denominator is population plus one and is
        // never zero, even with no swatches. For swatches of luminance 0.2 (population 3) and 0.9
        // (population 1), the mean is (0.6 + 0.9) / 5 = 0.3, which counts as dark.
        int sum = 1;

        for (int i = 0; i < swatches.size(); i++) {
            final Palette.Swatch swatch = swatches.get(i);
            luminances[i] = androidx.core.graphics.ColorUtils.calculateLuminance(swatch.getRgb());
            weights[i] = swatch.getPopulation();
            sum += weights[i];
        }

        for (int i = 0; i < weights.length; i++) {
            mean += luminances[i] * weights[i] / (double)sum;
        }

        // Luminance runs from 0 to 1, so dark means below the midpoint; a null palette was already
        // treated as not dark.
        return mean < 0.500000;
    }

    public static boolean isDark(final int color) {
        return  androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static int alpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int parseColor(String colorString) {
        if (colorString.charAt(0) == '#') {
            // The hex digits are parsed before the length check, so non-hex text throws
            // NumberFormatException, while a short valid string like "#12" parses and then hits
            // the "Unknown color" branch.
            long color = Long.parseLong(colorString.substring(1), 16);
            // Seven characters means "#RRGGBB" with no alpha, so full opacity is forced: "#336699"
            // becomes 0xff336699. Nine characters are taken as given ARGB.
            if (colorString.length() == 7) {
                color |= 0x00000000ff000000;
            } else if (colorString.length() != 9) {
                throw new IllegalArgumentException("Unknown color");
            }
            return (int) color;
        }
        throw new IllegalArgumentException("Unknown color");
    }

    private ColorUtils() { }
}
