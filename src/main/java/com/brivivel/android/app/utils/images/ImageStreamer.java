/*
 * Source of an image that delivers its whole content as a Single of bytes.
 */
package com.brivivel.android.app.utils.images;

import io.reactivex.Single;

public interface ImageStreamer {
    Single<byte[]> getBytes();
}
