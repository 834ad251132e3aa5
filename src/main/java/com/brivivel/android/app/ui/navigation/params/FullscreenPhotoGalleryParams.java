/*
 * Value object for opening a photo gallery feature full screen at a chosen position.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FullscreenPhotoGalleryParams implements BaseFullscreenGalleryParams {

    public abstract PhotoGalleryFeature photoGalleryFeature();
    public static FullscreenPhotoGalleryParams create(int openPosition, PhotoGalleryFeature photoGalleryFeature) {
        // openPosition goes to the constructor ahead of the feature and fills a property this
        // class does not declare, taken from BaseFullscreenGalleryParams.
        return new AutoValue_FullscreenPhotoGalleryParams(openPosition, photoGalleryFeature);
    }
}
