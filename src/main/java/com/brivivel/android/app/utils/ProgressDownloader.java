/*
 * Picasso Downloader decorator: it loads through the wrapped downloader, then wraps the response
 * stream in an Okio forwarding source that reports percent progress for the URI to the listener on
 * every read. shutdown is forwarded unchanged.
 */
package com.brivivel.android.app.utils;

import android.net.Uri;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressDownloader implements Downloader {

    private final Downloader delegate;
    private final ImageLoadingListener listener;

    public ProgressDownloader(Downloader delegate, ImageLoadingListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public Response load(final Uri uri, int networkPolicy) throws IOException {
        Response response = delegate.load(uri, networkPolicy);
        final long contentLength = response.getContentLength();
        Source source = Okio.source(response.getInputStream());
        BufferedSource bufferedSource = Okio.buffer(new ForwardingSource(source) {
            // A byte count for this one response, updated as the consumer reads.
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long cnt = super.read(sink, byteCount);
                // -1 marks the end of the stream, so 100 is reported there even when the length
                // was unknown.
                if (cnt == -1) {
                    listener.onLoadProgress(uri, 100);
                } else {
                    bytesRead += cnt;
                    // When the length is unknown (zero or less), no intermediate progress is sent.
                    // Example: 512 of 2048 bytes gives 25.
                    if (contentLength > 0) {
                        int percent = (int) ((bytesRead * 100) / contentLength);
                        listener.onLoadProgress(uri, percent);
                    }
                }
                return cnt;
            }
        });
        // The progress-reporting stream replaces the original one. The boolean passed is false,
        // and the delegate's content length is kept.
        return new Response(bufferedSource.inputStream(), false, contentLength);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    public interface ImageLoadingListener {
        void onLoadProgress(Uri uri, int progressInPercent);
    }
}
