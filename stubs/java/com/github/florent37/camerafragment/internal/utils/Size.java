// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: a width x height pair.
package com.github.florent37.camerafragment.internal.utils;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @SuppressWarnings("deprecation")
    public Size(android.hardware.Camera.Size size) {
        this(size.width, size.height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
