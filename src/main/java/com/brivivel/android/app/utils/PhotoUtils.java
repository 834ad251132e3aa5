/*
 * Static helpers for choosing, validating, saving and deleting photos, and for remembering whether
 * camera or storage permission prompts were turned off. A static initializer reads the GL maximum
 * texture size once, when the class loads. checkFormatSupport finds an image's MIME type through
 * three fallbacks: the resolver's reported type, then sniffing the stream, then the URI's
 * extension. savePhoto compresses a bitmap to a file path, syncs it to disk and hands it to the
 * media scanner. The prompt flags are booleans in the default shared preferences under two keys;
 * the disable methods write them and the other prompt methods read them.
 */
package com.brivivel.android.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Single;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.brivivel.android.app.utils.Utils.permissionGranted;

public class PhotoUtils {

    /**
     * Request codes 62 to 65 are all distinct, so callers can tell permission results and activity
     * results apart by code.
     */
    public static final int REQUEST_PERMISSION_CAMERA = 64;
    public static final int REQUEST_PERMISSION_FILE_MANAGE = 65;

    public static final int REQUEST_IMAGE_PICK = 62;
    public static final int REQUEST_TAKE_PHOTO = 63;
    /**
     * Preference keys shared by the readers and writers below; changing a key orphans flags
     * already stored under the old one.
     */
    private static final String CAMERA_PERMISSION_DENIED = "CAMERA_PERMISSION_DENIED";
    private static final String STORAGE_PERMISSION_DENIED = "STORAGE_PERMISSION_DENIED";

    private static final String PHOTO_NAME_PREFIX = "Photo_";
    private static final String PHOTO_FILE_EXTENSION = ".jpg";
    private static final String PHOTO_MIME_TYPE = "image/jpeg";
    private static final String IMAGE_MIME_TYPE = "image/png";

    private static final int DEFAULT_MAX_TEXTURE_DIMENSION = 2048;

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. The pattern yields a
     * 15-character date_time stamp that sorts chronologically as plain text.
     */
    private static final SimpleDateFormat PHOTO_DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    private static int maxSupportedBitmapDimension;

    static {
        // glGetIntegerv writes the limit into slot 0. The max below means the stored dimension is
        // never under 2048, so a zero read yields 2048.
        int[] maxSizes = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSizes, 0);
        maxSupportedBitmapDimension = Math.max(maxSizes[0], DEFAULT_MAX_TEXTURE_DIMENSION);
    }

    /**
     * GET_CONTENT with type image/jpeg asks the system picker to offer JPEG content only.
     */
    public static Intent createPhotoChooserIntent() {
        final Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/jpeg");
        return photoPickerIntent;
    }

    public static int getMaxSupportedBitmapDimension() {
        return maxSupportedBitmapDimension;
    }

    /**
     * Check if Camera permission has been granted
     *
     * @return true if permission has been granted. otherwise, false.
     */
    public static boolean isAbleToUseCamera(Context context) {
        return permissionGranted(context, CAMERA);
    }

    /**
     * Check if Storage permission has been granted
     *
     * @return true if permission has been granted. otherwise, false.
     */
    public static boolean isAbleToUseStorage(Context context) {
        return permissionGranted(context, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Check if Camera and Storage permissions have been granted
     *
     * @return true if permissions have been granted. otherwise, false.
     */
    public static boolean isAbleToTakePhoto(Context context) {
        return permissionGranted(context, CAMERA, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * @return file name and path for writable photo
     */
    public static String createDefaultPhotoPath() {
        // Builds DCIM/Photo_<stamp>.jpg. The stamp has one-second resolution, so two calls within
        // the same second return the same path.
        File outputDirectory = getDefaultPhotoDirectory();
        String nameGenerated = createDefaultPhotoName();
        String output = nameGenerated + PHOTO_FILE_EXTENSION;
        File destination = new File(outputDirectory, output);
        return destination.getAbsolutePath();
    }

    public static File getDefaultPhotoDirectory() {
        // The mkdirs result is ignored because it also returns false when the directory already
        // exists.
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //noinspection ResultOfMethodCallIgnored
        directory.mkdirs();
        return directory;
    }

    public static String createDefaultPhotoName() {
        return PHOTO_NAME_PREFIX + PHOTO_DATE_FORMATTER.format(new Date());
    }

    /**
     * Checks whether the image type is supported (JPEG or PNG).
     *
     * @return image is able to read.
     */
    public static Single<Boolean> checkFormatSupport(final Context context, final Uri uri) {
        // Subscribed on the io scheduler because the fallback path may open and read the image
        // stream.
        return Single.<Boolean>create(subscriber -> {
            ContentResolver cr = context.getContentResolver();

            String mimeType = cr.getType(uri);
            // A null resolver type triggers sniffing; a reported type is lowercased so the
            // comparison below ignores case.
            if (mimeType == null) {
                mimeType = guessMimeType(cr, uri);
            } else {
                mimeType = mimeType.toLowerCase();
            }

            // Only the exact strings image/jpeg or image/png pass. For example, "image/webp" or an
            // empty string gives false.
            boolean isSupported = PHOTO_MIME_TYPE.equals(mimeType)
                    || IMAGE_MIME_TYPE.equals(mimeType);

            subscriber.onSuccess(isSupported);
        }).subscribeOn(Schedulers.io());
    }

    private static String guessMimeType(ContentResolver cr, Uri uri) {
        String mimeType = null;
        InputStream is = null;

        try {
            is = cr.openInputStream(uri);
            if (is != null) {
                is = new BufferedInputStream(is);
                mimeType = URLConnection.guessContentTypeFromStream(is);
            }
        } catch (FileNotFoundException e) {
            Timber.w(e, "Can't find image file");
        } catch (IOException e) {
            Timber.w(e, "Unable to read image data");
        } catch (SecurityException e) {
            Timber.w(e, "Unable to access image data");
        } finally {
            // Closing the buffered wrapper also closes the resolver's stream underneath it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) { /*no-op*/}
            }
        }

        // The extension is used only when sniffing found nothing, including when opening or
        // reading the stream failed.
        if (mimeType == null) {
            mimeType = extractMimeFromExtension(uri);
        }

        // Never returns null. A type that cannot be found becomes "", which matches neither
        // supported type.
        return mimeType == null ? "" : mimeType.toLowerCase();
    }

    private static String extractMimeFromExtension(Uri uri) {
        String type = "";
        // Example: ".../Pic.PNG" is lowercased, the extension "png" is extracted, and the map
        // returns "image/png". An unknown extension returns null from the map, and the caller
        // handles that.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString().toLowerCase());
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        return type;
    }

    /**
     * @return single emitting the saved photo file
     */
    public static Single<File> savePhoto(final Context context,
                                         final String uri,
                                         final Bitmap bitmap) {
        // There is no subscribeOn here, so the blocking write runs on whatever thread subscribes.
        // The uri argument is a file system path. Only IOException reaches onError.
        return Single.create(subscriber -> {
            try {
                saveBitmapToFile(uri, bitmap);
                scanFile(context, uri);
                subscriber.onSuccess(new File(uri));
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    private static void saveBitmapToFile(String uri, Bitmap bitmap) throws IOException {
        FileOutputStream fos = new FileOutputStream(uri);
        BufferedOutputStream out = new BufferedOutputStream(fos);
        // A bitmap with alpha is written as PNG, which ignores the quality value; any other bitmap
        // is written as JPEG at the computed quality.
        bitmap.compress(bitmap.hasAlpha() ?
                        Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                defineBitmapQuality(bitmap),
                out);
        out.flush();
        // The flush pushes buffered bytes into fos, and sync then forces them to storage before
        // the media scan. Closing out also closes fos.
        fos.getFD().sync();
        out.close();
    }

    /**
     * Defines the quality of the bitmap based on how far its largest side exceeds the default texture dimension.
     */
    private static int defineBitmapQuality(Bitmap bitmap) {
        // Ratio of the longest side to 2048. For example, 4096 px gives 2.0, so 80; 3000 px gives
        // about 1.46, so 90; 2048 px or less gives 100.
        float quality = Math.max(bitmap.getWidth(), bitmap.getHeight()) / (float) DEFAULT_MAX_TEXTURE_DIMENSION;
        if (quality >= 2f) {
            return 80;
        }

        if (quality > 1f) {
            return 90;
        }

        return 100;
    }

    public static void scanFile(Context context, String uri) {
        String[] paths = {uri};
        String[] mimeTypes = {PhotoUtils.PHOTO_MIME_TYPE, PhotoUtils.IMAGE_MIME_TYPE};
        // Both supported MIME types are offered for the single path. The null callback means scan
        // completion is not reported.
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, mimeTypes, null);
    }

    public static boolean isFileUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }

        Drawable drawable;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                drawable = Drawable.createFromStream(stream, null);
            } catch (Exception e) {
                return false;
            }
        } else {
            drawable = Drawable.createFromPath(uri.getPath());
        }

        return drawable != null;
    }

    public static boolean removePhoto(Uri uri) {
        // Works only from the URI's path component. Returns false if no file exists at that path
        // or if the delete fails.
        File file = new File(uri.getPath());
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * @return true if the camera or the storage permission prompt was disabled
     */
    public static boolean takePhotoPromptDisabled(Context context) {
        // True if either flag is set. Both default to false when they have never been written.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(CAMERA_PERMISSION_DENIED, false)
                || sp.getBoolean(STORAGE_PERMISSION_DENIED, false);
    }

    public static boolean cameraAccessPromptDisabled(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(CAMERA_PERMISSION_DENIED, false);
    }

    public static boolean storageAccessPromptDisabled(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(STORAGE_PERMISSION_DENIED, false);
    }

    public static void disableCameraAccessPrompt(Context context, boolean disable) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(CAMERA_PERMISSION_DENIED, disable);
        // apply persists asynchronously. Reads through the same preferences instance in this
        // process see the new value immediately.
        editor.apply();
    }

    public static void disableStorageAccessPrompt(Context context, boolean disable) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(STORAGE_PERMISSION_DENIED, disable);
        editor.apply();
    }

    // UTILITY
    private PhotoUtils() {
    }
}
