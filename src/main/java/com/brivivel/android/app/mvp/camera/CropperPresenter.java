/*
 * Contract between an image-cropping screen and its presenter. The presenter is set up with a
 * photo and a replace mode, cropImage asks the view to crop within a size limit, and saveImage
 * takes the cropper library's result back.
 */
package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;
import com.theartofdev.edmodo.cropper.CropImageView;

public interface CropperPresenter extends Presenter<CropperPresenter.View> {

    void init(Uri photoUri, boolean replaceCroppedFile);

    void cropImage();

    void saveImage(CropImageView.CropResult cropResult);

    interface View {

        void onImageDisplay(Uri photoUri);

        void onImageSaved(String photoPath);

        void onImageCrop(int maxDimensionSize);

        void onImageSaveError();

        void onFormatNotSupported();
    }
}
