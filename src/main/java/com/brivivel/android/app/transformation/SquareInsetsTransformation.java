/*
 * Picasso transformation that centers a non-square bitmap on a transparent square canvas big
 * enough for its diagonal. The shared singleton has a constant key.
 */
package com.brivivel.android.app.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

public class SquareInsetsTransformation implements Transformation {

    public static final SquareInsetsTransformation instance = new SquareInsetsTransformation();

    private SquareInsetsTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Square input is returned unchanged and not recycled, as Picasso expects when the same
        // bitmap comes back.
        if (width == height) {
            return source;
        }
        // the square the image is inscribed in: a circle over it keeps the image's corners
        int size = (int) Math.ceil(Math.sqrt((double) width * width + (double) height * height));
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // For example, 300x400 gives size 500, and the source is drawn at offset (100, 50).
        canvas.drawBitmap(source, (size - width) / 2f, (size - height) / 2f, null);
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "squareInsets()";
    }
}
