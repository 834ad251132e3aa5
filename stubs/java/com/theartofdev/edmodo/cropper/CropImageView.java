// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), not served here: an image with a
// crop window the user can move and resize, cropped in the background.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    /** Largest side of the decoded image, to stay within memory and texture limits. */
    private static final int MAX_DECODE_SIZE = 2048;

    /**
     * Holds one value where the library also offers NONE, SAMPLING, RESIZE_FIT and RESIZE_EXACT.
     */
    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Exposes only the bitmap and the success flag; the library's result also gives the error, the
     * crop rectangle, the rotation and the original and saved URIs.
     */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CropView cropView;
    private final ProgressBar progressBar;
    private boolean showProgressBar = true;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private int loadGeneration;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropView = new CropView(context);
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        if (!showProgressBar) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Only stores the ratio, which takes effect once setFixedAspectRatio(true) is called; the
     * library's setAspectRatio also turns the fixed ratio on.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        cropView.aspectRatio = aspectRatioX / (float) aspectRatioY;
        cropView.resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        cropView.fixedAspectRatio = fixAspectRatio;
        cropView.resetCropWindow();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    /**
     * Unlike the library, which reports the window in the source image's own pixels, this gives it
     * in the decoded bitmap, which decode may have downsampled and rotated: a 4000×3000 photo
     * decodes with sample size 2 to 2000×1500, so these coordinates are half of the original's.
     */
    public Rect getCropRect() {
        return cropView.getCropRectInImage();
    }

    public void setImageUriAsync(final Uri uri) {
        final int generation = ++loadGeneration;
        cropView.setBitmap(null);
        showProgress(true);
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Bitmap decoded;
            try {
                decoded = decode(context, uri);
            } catch (Exception e) {
                decoded = null;
            }
            final Bitmap bitmap = decoded;
            mainHandler.post(() -> {
                if (generation != loadGeneration) {
                    return;
                }
                showProgress(false);
                cropView.setBitmap(bitmap);
            });
        }, "CropImageView-load").start();
    }

    /**
     * options is ignored and the crop is always shrunk to fit inside reqWidth by reqHeight with
     * its ratio kept; the library skips resizing for sizes of 0, but here an 800×600 crop with 0×0
     * gives scale 0 and a 1×1 bitmap.
     */
    public void getCroppedImageAsync(final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        final Bitmap source = cropView.bitmap;
        final Rect cropRect = cropView.getCropRectInImage();
        showProgress(true);
        new Thread(() -> {
            CropResult result;
            try {
                if (source == null || cropRect == null || cropRect.isEmpty()) {
                    throw new IllegalStateException("No image to crop");
                }
                Bitmap cropped = Bitmap.createBitmap(source, cropRect.left, cropRect.top,
                        cropRect.width(), cropRect.height());
                result = new CropResult(resizeInside(cropped, reqWidth, reqHeight), null);
            } catch (Exception | OutOfMemoryError e) {
                result = new CropResult(null, e instanceof Exception ? (Exception) e : new RuntimeException(e));
            }
            final CropResult finalResult = result;
            mainHandler.post(() -> {
                showProgress(false);
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(CropImageView.this, finalResult);
                }
            });
        }, "CropImageView-crop").start();
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show && showProgressBar ? VISIBLE : GONE);
    }

    private static Bitmap resizeInside(Bitmap bitmap, int reqWidth, int reqHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= reqWidth && height <= reqHeight) {
            return bitmap;
        }
        float scale = Math.min(reqWidth / (float) width, reqHeight / (float) height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + uri);
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException | RuntimeException ignored) {
            // no EXIF data: keep the image as decoded
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    private static final class CropView extends View {
        private static final int NONE = 0;
        private static final int MOVE = 1;
        private static final int RESIZE = 2;

        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float touchRadius;
        private final float minSize;

        Bitmap bitmap;
        float aspectRatio = 1f;
        boolean fixedAspectRatio;

        private final RectF imageRect = new RectF();
        private final RectF cropRect = new RectF();
        private int mode = NONE;
        private float fixedCornerX;
        private float fixedCornerY;
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            touchRadius = 24 * density;
            minSize = 48 * density;
            shadePaint.setColor(Color.argb(0x88, 0, 0, 0));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * density);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            layoutImage();
            resetCropWindow();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutImage();
            resetCropWindow();
        }

        private void layoutImage() {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                imageRect.setEmpty();
                return;
            }
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2f;
            float top = (getHeight() - h) / 2f;
            imageRect.set(left, top, left + w, top + h);
        }

        void resetCropWindow() {
            if (imageRect.isEmpty()) {
                cropRect.setEmpty();
            } else if (fixedAspectRatio) {
                float w = imageRect.width();
                float h = w / aspectRatio;
                if (h > imageRect.height()) {
                    h = imageRect.height();
                    w = h * aspectRatio;
                }
                cropRect.set(imageRect.centerX() - w / 2f, imageRect.centerY() - h / 2f,
                        imageRect.centerX() + w / 2f, imageRect.centerY() + h / 2f);
            } else {
                cropRect.set(imageRect);
            }
            invalidate();
        }

        Rect getCropRectInImage() {
            if (bitmap == null || imageRect.isEmpty() || cropRect.isEmpty()) {
                return null;
            }
            float scale = bitmap.getWidth() / imageRect.width();
            int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
            int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
            int right = clamp(Math.round((cropRect.right - imageRect.left) * scale), left + 1, bitmap.getWidth());
            int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) * scale), top + 1, bitmap.getHeight());
            return new Rect(left, top, right, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || imageRect.isEmpty()) {
                return;
            }
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect, borderPaint);
        }

        /**
         * Only the four corners resize the window and its inside moves it; the library's overlay
         * also lets each edge be dragged on its own.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (cropRect.isEmpty()) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mode = NONE;
                    float[][] corners = {
                            {cropRect.left, cropRect.top, cropRect.right, cropRect.bottom},
                            {cropRect.right, cropRect.top, cropRect.left, cropRect.bottom},
                            {cropRect.left, cropRect.bottom, cropRect.right, cropRect.top},
                            {cropRect.right, cropRect.bottom, cropRect.left, cropRect.top}};
                    for (float[] corner : corners) {
                        if (Math.hypot(x - corner[0], y - corner[1]) <= touchRadius) {
                            mode = RESIZE;
                            fixedCornerX = corner[2];
                            fixedCornerY = corner[3];
                            break;
                        }
                    }
                    if (mode == NONE && cropRect.contains(x, y)) {
                        mode = MOVE;
                    }
                    lastX = x;
                    lastY = y;
                    if (mode != NONE) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return mode != NONE;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MOVE) {
                        float dx = clamp(x - lastX, imageRect.left - cropRect.left, imageRect.right - cropRect.right);
                        float dy = clamp(y - lastY, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom);
                        cropRect.offset(dx, dy);
                    } else if (mode == RESIZE) {
                        resizeTo(x, y);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mode = NONE;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                default:
                    return mode != NONE;
            }
        }

        private void resizeTo(float x, float y) {
            float dirX = x >= fixedCornerX ? 1 : -1;
            float dirY = y >= fixedCornerY ? 1 : -1;
            float maxW = dirX > 0 ? imageRect.right - fixedCornerX : fixedCornerX - imageRect.left;
            float maxH = dirY > 0 ? imageRect.bottom - fixedCornerY : fixedCornerY - imageRect.top;
            float w = Math.min(Math.max(Math.abs(x - fixedCornerX), minSize), maxW);
            float h = Math.min(Math.max(Math.abs(y - fixedCornerY), minSize), maxH);
            if (fixedAspectRatio) {
                w = Math.max(w, h * aspectRatio);
                if (w > maxW) {
                    w = maxW;
                }
                h = w / aspectRatio;
                if (h > maxH) {
                    h = maxH;
                    w = h * aspectRatio;
                }
            }
            float otherX = fixedCornerX + dirX * w;
            float otherY = fixedCornerY + dirY * h;
            cropRect.set(Math.min(fixedCornerX, otherX), Math.min(fixedCornerY, otherY),
                    Math.max(fixedCornerX, otherX), Math.max(fixedCornerY, otherY));
        }

        private static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
