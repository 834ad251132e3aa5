/*
 * Reads a whole file, located by the path part of a Uri, into a byte array on the RxJava io
 * scheduler. The read runs lazily inside fromCallable each time the Single is subscribed, and any
 * failure closes the stream and is rethrown wrapped in a RuntimeException.
 */
package com.brivivel.android.app.utils.images;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class FileImageStreamerImpl implements ImageStreamer {
    private final Uri imageUri;

    FileImageStreamerImpl(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public Single<byte[]> getBytes() {
        // Nothing is opened until subscription, and each new subscriber opens and reads the file
        // again.
        return Single.fromCallable(() -> {
            InputStream is = null;
            try {
                is = new FileInputStream(imageUri.getPath());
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
