/*
 * Runs the crop flow for one photo. init stores the source Uri and whether the crop overwrites it,
 * and it must run before bindView, which reads both. bindView then shows the image, first checking
 * its format unless it is in overwrite mode. cropImage asks the view to crop within a size cap,
 * and saveImage writes the cropped bitmap and reports the saved path or an error back to the view.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.net.Uri;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CropperPresenterImpl extends BasePresenter<CropperPresenter.View>
        implements CropperPresenter {

    /**
     * Passed to the view as the largest dimension for the crop output.
     */
    private static final int MAX_IMAGE_DIMENSION = 4096;

    private final Context applicationContext;

    private CompositeSubscription innerSubscription;

    private Uri originPhotoUri;
    /**
     * True means the cropped image is written back over the original file's path instead of a new
     * default path.
     */
    private boolean replaceFile;

    public CropperPresenterImpl(Context context) {
        this.applicationContext = context;
    }

    @Override
    public void init(Uri photoUri, boolean replaceCroppedFile) {
        originPhotoUri = photoUri;
        replaceFile = replaceCroppedFile;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);

        // In replace mode the format check is skipped and the image is shown directly.
        if (replaceFile) {
            view.onImageDisplay(originPhotoUri);
        } else {
            // A failing check is mapped to false, so the view gets onFormatNotSupported rather
            // than an error; the result is observed on the main thread.
            subscription.add(PhotoUtils.checkFormatSupport(applicationContext, originPhotoUri)
                    .onErrorReturn(throwable -> false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<Boolean>) this::onImageFormatVerified));
        }
    }

    private void onImageFormatVerified(boolean isFormatSupported) {
        if (isFormatSupported) {
            withView(view -> view.onImageDisplay(originPhotoUri));
        } else {
            withView(CropperPresenter.View::onFormatNotSupported);
        }
    }

    @Override
    public void cropImage() {
        withView(view -> view.onImageCrop(MAX_IMAGE_DIMENSION));
    }

    @Override
    public void saveImage(CropImageView.CropResult cropResult) {
        // An unsuccessful crop result returns without notifying the view.
        if (cropResult.isSuccessful()) {
            String pathToCroppedImage = getCroppedFilePath();

            // innerSubscription is added to the bind subscription, so the save is tied to the
            // binding; no scheduler switch is applied here before the result callbacks.
            innerSubscription.add(PhotoUtils.savePhoto(applicationContext, pathToCroppedImage,
                    cropResult.getBitmap())
                    .subscribe(this::onPhotoSaved, this::onPhotoSaveError));
        }
    }

    private String getCroppedFilePath() {
        // Replace mode returns the original Uri's path so the crop overwrites it.
        if (replaceFile) {
            return originPhotoUri.getPath();
        }
        return PhotoUtils.createDefaultPhotoPath();
    }

    private void onPhotoSaved(File photoFile) {
        withView(view -> view.onImageSaved(photoFile.getAbsolutePath()));
    }

    private void onPhotoSaveError(Throwable throwable) {
        withView(CropperPresenter.View::onImageSaveError);
    }

}
