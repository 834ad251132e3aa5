/*
 * Uploads an image to a remote file service and yields the URL the service reports for it. upload
 * first gets an ImageStreamer for the Uri to read the bytes. It then runs the POST inside
 * AccessManager.withSession so the request carries session headers, and finally parses the
 * location field from the JSON reply. isUploadedImageUrl uses a prefix match to tell whether a URL
 * points at one of the service's download locations.
 */
package com.brivivel.android.app.utils.images;

import android.net.Uri;

import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.session.DefaultSessionUpdater;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Single;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ImageUploader {
    private static final String URL_IMAGE_UPLOAD = "https://files.example/m/photo/upload";
    private static final String URL_IMAGE_DOWNLOAD = "https://files.example/download";
    private static final String URL_IMAGE_DOWNLOAD_OLD = "https://legacy-photos.example/";

    public static boolean isUploadedImageUrl(String url) {
        return url != null && (url.startsWith(URL_IMAGE_DOWNLOAD)
                || url.startsWith(URL_IMAGE_DOWNLOAD_OLD));
    }

    private final ImageStreamerFactory imageStreamerFactory;
    private final OkHttpClient okHttpClient;
    private final RpcHeaders headers;
    private final AccessManager accessManager;
    private final ObjectMapper mapper;

    ImageUploader(ImageStreamerFactory imageStreamerFactory,
                  OkHttpClient okHttpClient,
                  RpcHeaders headers,
                  AccessManager accessManager,
                  ObjectMapper mapper) {
        this.imageStreamerFactory = imageStreamerFactory;
        this.okHttpClient = okHttpClient;
        this.headers = headers;
        this.accessManager = accessManager;
        this.mapper = mapper;
    }

    /**
     * @return location (url) of uploaded image
     */
    public Single<String> upload(Uri imageUri) {
        // The session step starts only after the bytes are read, so a read failure never reaches
        // the AccessManager. The lambda converts the session headers to OkHttp Headers for the
        // request.
        return getImageBytes(imageUri)
                .flatMap(bytes -> accessManager.withSession(
                        headers, new DefaultSessionUpdater(),
                        sessionHeaders -> upload(sessionHeaders.toHttpHeaders(), bytes)));
    }

    private Single<byte[]> getImageBytes(final Uri imageUri) {
        return imageStreamerFactory.createImageStreamer(imageUri).getBytes();
    }

    /**
     * Executes the request synchronously on whatever thread calls it and returns an already
     * completed Single. Failures are thrown as IllegalStateException rather than returned as an
     * error Single.
     */
    private Single<String> upload(Headers headers, byte[] bytes) {
        // Sends the bytes as a multipart form field named image, always with a fixed file name and
        // JPEG type, whatever the source format.
        final Request request = new Request.Builder()
                .url(URL_IMAGE_UPLOAD)
                .post(new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("image", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                        .build())
                .headers(headers)
                .build();

        try {
            final Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // success
                final String json = response.body().string();
                final JsonNode jsonNode = mapper.readTree(json);
                // path never returns null, so a reply without a location field does not raise an
                // error here.
                final String location = jsonNode.path("location").asText();
                return Single.just(location);
            } else {
                throw new IllegalStateException("Http request failed with status code "
                        + response.code() + " - " + response.message());
            }
        } catch (Exception ex) {
            // This catch also wraps the non-2xx IllegalStateException above, so callers get that
            // status message as the cause.
            throw new IllegalStateException("Image uploading failed", ex);
        }
    }
}
