/*
 * Reads an image referenced by a Uri through the Android ContentResolver, so it handles content
 * URIs as well as files, and delivers all the bytes in a Single. The stream is opened and read
 * lazily on each subscription, on the io scheduler. Any failure closes the stream and is rethrown
 * wrapped in a RuntimeException.
 */
package com.brivivel.android.app.utils.images;

import android.content.ContentResolver;
import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class LocalImageStreamerImpl implements ImageStreamer {
    private final ContentResolver contentResolver;
    private final Uri imageUri;

    LocalImageStreamerImpl(ContentResolver contentResolver, Uri imageUri) {
        this.imageUri = imageUri;
        this.contentResolver = contentResolver;
    }

    @Override
    public Single<byte[]> getBytes() {
        return Single.fromCallable(() -> {
            InputStream is = null;
            // The whole Uri goes to the resolver, which decides how to open it; the file streamer
            // instead uses only the Uri's path.
            try {
                is = contentResolver.openInputStream(imageUri);
                byte[] bytes = Okio.buffer(Okio.source(is)).readByteArray();
                is.close();
                return bytes;
            } catch (Exception ex) {
                //Ignore is closing error
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignore) {
                    }
                }
                // The Single reports the wrapped exception to its subscriber as an error.
                throw new RuntimeException(ex);
            }
        }).subscribeOn(Schedulers.io());
    }
}
