/*
 * Chooses a streamer from the URI scheme. The injected OkHttpClient goes to the HTTP streamer, the
 * context's ContentResolver to the local one, and the URI alone to the file one.
 */
package com.brivivel.android.app.utils.images;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/** Picks how an image's bytes are read: over HTTP, from a file, or through the content resolver. */
public class ImageStreamerFactory {

    private final Context context;
    private final OkHttpClient okHttpClient;

    @Inject
    public ImageStreamerFactory(Context context, OkHttpClient okHttpClient) {
        this.context = context;
        this.okHttpClient = okHttpClient;
    }

    public ImageStreamer createImageStreamer(Uri imageUri) {
        String scheme = imageUri.getScheme();
        // The comparisons are exact and case-sensitive. A null scheme matches none of them.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new HttpImageStreamerImpl(okHttpClient, imageUri);
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            return new LocalImageStreamerImpl(context.getContentResolver(), imageUri);
        }
        // Any other scheme, including file or a null scheme, is handled as a file.
        return new FileImageStreamerImpl(imageUri);
    }
}
